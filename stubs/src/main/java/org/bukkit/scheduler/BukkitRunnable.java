// Stand-in for the Minecraft server (Bukkit 1.8.8 API): only what FreeForAll calls.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {
    long next, period;

    /**
     * Plugin is ignored, and Bukkit would also throw if already scheduled.
     */
    public BukkitRunnable runTaskTimer(Plugin plugin, long delay, long period) {
        Bukkit.getScheduler().schedule(this, delay, period);
        return this;
    }

    public BukkitRunnable runTaskLater(Plugin plugin, long delay) {
        return runTaskTimer(plugin, delay, 0);
    }

    public void cancel() {
        Bukkit.getScheduler().cancel(this);
    }
}
