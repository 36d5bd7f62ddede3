// Stand-in for the Minecraft server (CraftBukkit 1.8.8): only what FreeForAll calls.
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Objects;
import java.util.concurrent.LinkedBlockingQueue;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftArrow;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftEntity;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Entity;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.EntitySpawnEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerAchievementAwardedEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemHeldEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.weather.WeatherChangeEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.projectiles.ProjectileSource;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;

/**
 * Starts the server in this folder and reads one console line per action from standard input,
 * running each on the tick thread (20 ticks a second). Each player action fires the event a 1.8
 * server fires for it, then does what the server does unless the event was cancelled.
 */
public class Main {
    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."));
        server.start();
        LinkedBlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
                for (String line; (line = in.readLine()) != null; ) {
                    lines.add(line);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            lines.add("stop");
        });
        reader.setDaemon(true);
        reader.start();
        long hold = 0;
        while (true) {
            long start = System.currentTimeMillis();
            while (hold == 0 && !lines.isEmpty()) {
                String line = lines.poll().trim();
                if (line.equals("stop")) {
                    server.stop();
                    System.exit(0);
                }
                if (line.startsWith("wait ")) {
                    hold = Long.parseLong(line.substring(5).trim());
                } else {
                    run(server, line);
                }
            }
            hold = Math.max(0, hold - 1);
            server.getScheduler().tick();
            Thread.sleep(Math.max(0, 50 - (System.currentTimeMillis() - start)));
        }
    }

    /** Runs one console line now; "wait N" runs N ticks at once. */
    public static void run(Server server, String line) {
        String[] a = line.trim().split(" +");
        try {
            if (a[0].equals("wait")) {
                for (int i = Integer.parseInt(a[1]); i > 0; i--) {
                    server.getScheduler().tick();
                }
            } else if (!a[0].isEmpty()) {
                action(server, a, line.trim());
            }
        } catch (Exception e) {
            System.err.println("Console line failed: " + line);
            e.printStackTrace();
        }
    }

    private static void action(Server server, String[] a, String line) {
        World world = server.getWorld();
        CraftPlayer p = a.length > 1 ? server.getPlayer(a[1]) : null;
        switch (a[0]) {
            case "op":
                server.op(a[1]);
                System.out.println("Made " + a[1] + " a server operator");
                return;
            case "join":
                server.join(a[1]);
                return;
            case "weather":
                done(event(server, new WeatherChangeEvent()), "weather change to rain");
                return;
            case "arrow":
                CraftArrow arrow = new CraftArrow(null, at(world, a, 1), true);
                event(server, new ProjectileHitEvent(arrow));
                System.out.println(arrow.isRemoved() ? "arrow removed" : "arrow stays");
                return;
            case "hit":
            case "shoot":
                // NAME or TARGET that is not online is a mob of that type, standing where the other one stands.
                CraftPlayer by = server.getPlayer(a[1]), target = server.getPlayer(a[2]);
                Entity attacker = by != null ? by : new CraftEntity(a[1].toUpperCase(), target.getLocation(), true);
                Entity damagee = target != null ? target : new CraftEntity(a[2].toUpperCase(), by.getLocation(), true);
                boolean hit = a[0].equals("hit");
                EntityDamageByEntityEvent damage = new EntityDamageByEntityEvent(hit ? attacker
                        : new CraftArrow((ProjectileSource) attacker, attacker.getLocation(), false), damagee,
                        hit ? DamageCause.ENTITY_ATTACK : DamageCause.PROJECTILE, Double.parseDouble(a[3]));
                if (target != null) {
                    target.damage(damage, by);
                } else {
                    done(event(server, damage), damagee + " damaged");
                }
                return;
            case "spawn":
                Entity entity = a[1].equalsIgnoreCase("PLAYER") ? new CraftPlayer(server, a[1], at(world, a, 2))
                        : new CraftEntity(a[1].toUpperCase(), at(world, a, 2), true);
                done(event(server, new EntitySpawnEvent(entity)), a[1].toUpperCase() + " spawned");
                return;
            default:
        }
        if (p == null) {
            System.out.println(a.length > 1 ? a[1] + " is not online" : "Unknown console line: " + line);
            return;
        }
        switch (a[0]) {
            case "quit":
                server.quit(p);
                break;
            case "chat":
                String text = line.substring(line.indexOf(a[1]) + a[1].length()).trim();
                if (text.startsWith("/")) {
                    p.performCommand(text.substring(1));
                } else if (!event(server, new AsyncPlayerChatEvent(p, text)).isCancelled()) {
                    server.broadcast("<" + p.getName() + "> " + text);
                }
                break;
            case "look":
                look(p);
                break;
            case "give":
                p.getInventory().addItem(item(a, 2));
                break;
            case "slot":
                int slot = Integer.parseInt(a[2]);
                if (!done(event(server, new PlayerItemHeldEvent(p)), p + " holds slot " + slot)) {
                    p.getInventory().setHeldItemSlot(slot);
                }
                break;
            case "gamemode":
                p.setGameMode(GameMode.valueOf(a[2].toUpperCase()));
                break;
            case "click":
                boolean left = a[2].equals("left");
                Block block = a.length > 5 ? world.getBlockAt(Integer.parseInt(a[3]), Integer.parseInt(a[4]), Integer.parseInt(a[5])) : null;
                Action action = block == null ? (left ? Action.LEFT_CLICK_AIR : Action.RIGHT_CLICK_AIR)
                        : (left ? Action.LEFT_CLICK_BLOCK : Action.RIGHT_CLICK_BLOCK);
                done(event(server, new PlayerInteractEvent(p, action, block)), p + " " + action);
                break;
            case "trample":
                Block soil = block(world, a);
                soil.setType(Material.SOIL);
                if (!done(event(server, new PlayerInteractEvent(p, Action.PHYSICAL, soil)), p + " tramples farmland")) {
                    soil.setType(Material.DIRT);
                }
                break;
            case "move":
                Location to = at(world, a, 2);
                to = new Location(world, to.getX(), to.getY(), to.getZ(), p.getLocation().getYaw(), p.getLocation().getPitch());
                // The player moves to the console location whatever a listener does, whereas
                // Bukkit sends the player to the event's getTo() when a listener changed it.
                if (!done(event(server, new PlayerMoveEvent(p)), p + " moves")) {
                    p.teleport(to);
                }
                break;
            case "put":
                Inventory open = p.getOpenInventory();
                if (open == null) {
                    System.out.println(p + " has no inventory open");
                    break;
                }
                int index = Integer.parseInt(a[2]);
                if (!done(event(server, new InventoryClickEvent(p, open, open.getItem(index))), p + " click on slot " + index)) {
                    open.setItem(index, item(a, 3));
                }
                break;
            case "close":
                p.closeInventory();
                break;
            case "fall":
                p.damage(new EntityDamageEvent(p, DamageCause.FALL, Double.parseDouble(a[2])), null);
                break;
            case "respawn":
                p.respawn();
                break;
            case "drop":
                ItemStack held = p.getInventory().getItem(p.getInventory().getHeldItemSlot());
                // The whole held stack is cleared and no item entity appears, while Minecraft's
                // drop key throws just one item of the stack.
                if (held != null && !done(event(server, new PlayerDropItemEvent(p)), p + " drops " + held)) {
                    p.getInventory().setItem(p.getInventory().getHeldItemSlot(), null);
                }
                break;
            case "hunger":
                // Only the event fires here, and no food level is lowered, whether it is cancelled
                // or not.
                done(event(server, new FoodLevelChangeEvent(p)), p + " food level lowered");
                break;
            case "achievement":
                // No achievement is granted either way; only the event fires.
                done(event(server, new PlayerAchievementAwardedEvent(p)), p + " achievement awarded");
                break;
            case "break":
                Block broken = block(world, a);
                // The block simply turns to AIR and no item drops, unlike an uncancelled survival
                // break in Bukkit.
                if (!done(event(server, new BlockBreakEvent(p)), p + " breaks " + broken.getType())) {
                    broken.setType(Material.AIR);
                }
                break;
            case "place":
                Block placed = block(world, a);
                Material type = Material.valueOf(a[5].toUpperCase());
                // The block is set only after the event and no item is taken from the hand. In
                // CraftBukkit the block is already placed when BlockPlaceEvent fires and is put
                // back if the event is cancelled.
                if (!done(event(server, new BlockPlaceEvent(p)), p + " places " + type)) {
                    placed.setType(type);
                }
                break;
            default:
                System.out.println("Unknown console line: " + line);
        }
    }

    private static Event event(Server server, Event event) {
        server.getPluginManager().callEvent(event);
        return event;
    }

    /** Prints what happened, or that it was cancelled; true when cancelled. */
    private static boolean done(Event event, String what) {
        System.out.println(what + (event.isCancelled() ? ": cancelled" : ""));
        return event.isCancelled();
    }

    private static Location at(World world, String[] a, int from) {
        return new Location(world, Double.parseDouble(a[from]), Double.parseDouble(a[from + 1]), Double.parseDouble(a[from + 2]));
    }

    private static Block block(World world, String[] a) {
        Location l = at(world, a, 2);
        return world.getBlockAt(l.getBlockX(), l.getBlockY(), l.getBlockZ());
    }

    /** MATERIAL [AMOUNT [DATA]] from a[from] on. */
    private static ItemStack item(String[] a, int from) {
        return new ItemStack(Material.valueOf(a[from].toUpperCase()), a.length > from + 1 ? Integer.parseInt(a[from + 1]) : 1,
                a.length > from + 2 ? Short.parseShort(a[from + 2]) : 0);
    }

    private static void look(CraftPlayer p) {
        String who = "[" + p + "] ";
        System.out.println(who + "at " + p.getLocation() + ", " + p.getGameMode() + ", health " + p.getHealth()
                + (p.isDead() ? ", dead" : "") + ", effects " + p.getActivePotionEffects());
        System.out.println(who + "hotbar " + p.getInventory().describe().subList(0, 9));
        ItemStack[] worn = p.getInventory().getArmorContents();
        System.out.println(who + "armour helmet " + Objects.toString(worn[3], "-") + ", chestplate " + Objects.toString(worn[2], "-")
                + ", leggings " + Objects.toString(worn[1], "-") + ", boots " + Objects.toString(worn[0], "-"));
        Inventory open = p.getOpenInventory();
        if (open != null) {
            System.out.println(who + "open \"" + open.getName() + "\" " + open.describe());
        }
        Objective sidebar = p.getScoreboard().getObjective(DisplaySlot.SIDEBAR);
        if (sidebar != null) {
            System.out.println(who + "sidebar \"" + sidebar.getDisplayName() + "\"");
            sidebar.lines().forEach(l -> System.out.println(who + "  " + l));
        }
    }
}
