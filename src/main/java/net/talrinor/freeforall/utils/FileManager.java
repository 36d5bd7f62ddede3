package net.talrinor.freeforall.utils;

import java.io.File;
import java.io.IOException;

import net.talrinor.freeforall.Main;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Keeps the regions in regions.yml in the data folder: Regions.Amount, and the two corners of each
 * region under Regions.<number>.Pos1 and Pos2, so regions survive a restart.
 */
public class FileManager {
    static FileConfiguration cfg;

    static File getFile() {
        return new File(Main.getInstance().getDataFolder(), "regions.yml");
    }

    /**
     * Reads the regions file and saves it, which creates it on the first start.
     */
    public static void saveCFG() {
        cfg = YamlConfiguration.loadConfiguration(getFile());
        save();
    }

    static void save() {
        try {
            cfg.save(getFile());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void addRegion(Location pos1, Location pos2) {
        int id = cfg.getInt("Regions.Amount");
        setLoc("Regions." + id + ".Pos1", pos1);
        setLoc("Regions." + id + ".Pos2", pos2);
        cfg.set("Regions.Amount", id + 1);
        save();
    }

    /**
     * Adds every saved region to the plugin's region list.
     */
    public static void registerRegions() {
        for (int id = 0; id < cfg.getInt("Regions.Amount"); id++) {
            Main.getInstance().getRegions().add(new Cuboid(getLoc("Regions." + id + ".Pos1"), getLoc("Regions." + id + ".Pos2")));
        }
    }

    static void setLoc(String path, Location loc) {
        cfg.set(path + ".world", loc.getWorld().getName());
        cfg.set(path + ".x", loc.getX());
        cfg.set(path + ".y", loc.getY());
        cfg.set(path + ".z", loc.getZ());
    }

    static Location getLoc(String path) {
        return new Location(Bukkit.getWorld(cfg.getString(path + ".world")), cfg.getDouble(path + ".x"), cfg.getDouble(path + ".y"), cfg.getDouble(path + ".z"));
    }
}
