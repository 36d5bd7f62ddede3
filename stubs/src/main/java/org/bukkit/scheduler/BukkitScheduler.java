// Stand-in for the Minecraft server (Bukkit 1.8.8 API): only what FreeForAll calls.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

/** Runs tasks on the server tick; an exception out of a task is printed and the server goes on. */
public class BukkitScheduler {
    private final List<BukkitRunnable> tasks = new ArrayList<>();
    private long tick;

    public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
        new BukkitRunnable() {
            @Override
            public void run() {
                task.run();
            }
        }.runTaskLater(plugin, delay);
        return 0;
    }

    void schedule(BukkitRunnable task, long delay, long period) {
        task.next = tick + Math.max(1, delay);
        task.period = period;
        tasks.add(task);
    }

    void cancel(BukkitRunnable task) {
        tasks.remove(task);
    }

    /** One server tick: every task that is due runs. */
    public void tick() {
        tick++;
        for (BukkitRunnable task : new ArrayList<>(tasks)) {
            if (task.next != tick || !tasks.contains(task)) {
                continue;
            }
            if (task.period > 0) {
                task.next += task.period;
            } else {
                tasks.remove(task);
            }
            try {
                task.run();
            } catch (Throwable t) {
                System.err.println("Task threw an exception");
                t.printStackTrace();
            }
        }
    }
}
