/*
 * Saves and loads named spawn points in the plugin config under Spawns.<name>. setLoc copies the
 * player's world name, coordinates, pitch and yaw into six keys and writes the config to disk, and
 * getLoc reads the same keys back into a Location. Names are used exactly as given, while
 * MapSwitch and PlayerMethoden look spawns up with the lowercased map name, so map spawns have to
 * be saved under lowercase names to be found.
 */
package net.talrinor.freeforall.utils;

import net.talrinor.freeforall.Main;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;

public class LocationAPI {
    public static void setLoc(String LocName, Player player) {
        Main.getInstance().getConfig().set("Spawns." + LocName + ".world", player.getWorld().getName());
        Main.getInstance().getConfig().set("Spawns." + LocName + ".x", player.getLocation().getX());
        Main.getInstance().getConfig().set("Spawns." + LocName + ".y", player.getLocation().getY());
        Main.getInstance().getConfig().set("Spawns." + LocName + ".z", player.getLocation().getZ());
        Main.getInstance().getConfig().set("Spawns." + LocName + ".pitch", player.getLocation().getPitch());
        Main.getInstance().getConfig().set("Spawns." + LocName + ".yaw", player.getLocation().getYaw());
        // Writes to disk at once, so the spawn survives a restart.
        Main.getInstance().saveConfig();
    }

    public static Location getLoc(String LocName) {
        // Missing keys read as 0.0, so a name that was never saved yields coordinates 0, 0, 0.
        double x = Main.getInstance().getConfig().getDouble("Spawns." + LocName + ".x");
        double y = Main.getInstance().getConfig().getDouble("Spawns." + LocName + ".y");
        double z = Main.getInstance().getConfig().getDouble("Spawns." + LocName + ".z");
        double pitch = Main.getInstance().getConfig().getDouble("Spawns." + LocName + ".pitch");
        double yaw = Main.getInstance().getConfig().getDouble("Spawns." + LocName + ".yaw");
        String world = Main.getInstance().getConfig().getString("Spawns." + LocName + ".world");
        // Bukkit.getWorld returns null when no loaded world has this name.
        World w = Bukkit.getWorld(world);

        // The Location constructor takes yaw before pitch, the reverse of the order they were read
        // above.
        return new Location(w, x, y, z, (float)yaw, (float)pitch);
    }
}
