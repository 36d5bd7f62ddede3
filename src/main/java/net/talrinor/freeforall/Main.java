/*
 * Entry point of a Bukkit plugin for a free-for-all mode, whose startup in onEnable runs in a
 * fixed order. loadConfig writes defaults and saves the config. The static instance is then set so
 * later getInstance() calls work. Settings are copied into fields and MapSwitch, a map is picked,
 * the countdown, listeners and the "ffa" command start, and a DatabaseManager is built from the
 * MongoDB section. Last, FileManager saves and registers regions. Other classes reach the shared
 * region list, per-player location maps, kill-streak map and map-switch value through
 * getInstance() or the public fields, and the getters hand out the live objects.
 */
package net.talrinor.freeforall;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.TimeZone;

import net.talrinor.freeforall.commands.FFA_Command;
import net.talrinor.freeforall.countdown.Countdown;
import net.talrinor.freeforall.listener.ArchivmentListener;
import net.talrinor.freeforall.listener.BlockListener;
import net.talrinor.freeforall.listener.ChatListener;
import net.talrinor.freeforall.listener.DamageListener;
import net.talrinor.freeforall.listener.DeathListener;
import net.talrinor.freeforall.listener.DestroyWeedListener;
import net.talrinor.freeforall.listener.DropListener;
import net.talrinor.freeforall.listener.EntitySpawnListener;
import net.talrinor.freeforall.listener.FoodListener;
import net.talrinor.freeforall.listener.HotbarListener;
import net.talrinor.freeforall.listener.InteractListener;
import net.talrinor.freeforall.listener.InventoryClickListener;
import net.talrinor.freeforall.listener.InventoryCloseListener;
import net.talrinor.freeforall.listener.JoinListener;
import net.talrinor.freeforall.listener.PlayerMoveListener;
import net.talrinor.freeforall.listener.ProjectileHitListener;
import net.talrinor.freeforall.listener.QuitListener;
import net.talrinor.freeforall.listener.RespawnListener;
import net.talrinor.freeforall.listener.WeatherListener;
import net.talrinor.freeforall.mongodb.DatabaseManager;
import net.talrinor.freeforall.utils.Cuboid;
import net.talrinor.freeforall.utils.FileManager;
import net.talrinor.freeforall.utils.MapSwitch;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    /**
     * Singleton handle; it stays null until onEnable assigns it, so getInstance() must not be used
     * before then.
     */
    static Main instance;

    /**
     * Built in onEnable with the pattern "dd.MM.yyyy HH:mm:ss" and pinned to one time zone, so
     * formatted times do not depend on the host's zone.
     */
    SimpleDateFormat dateFormat;

    /**
     * Stays null until init() runs near the end of onEnable; getDatabaseManager() returns null
     * before that.
     */
    DatabaseManager dbm;

    /**
     * The plugin as the plugin manager knows it under this plugin's own description name, looked
     * up once at enable.
     */
    public Plugin pl;

    /**
     * Chat prefix with every '&' already turned into '§', so it can be put before messages as is.
     */
    String prefix;

    /**
     * Shared, mutable list that the getter returns without copying, so every caller sees and
     * changes the same regions.
     */
    public ArrayList<Cuboid> regions = new ArrayList<>();

    /**
     * Keyed by the Player object; an entry stays until some code removes it. The getter returns
     * this map itself, not a copy.
     */
    public HashMap<Player, Location> pos1 = new HashMap<>();
    public HashMap<Player, Location> pos2 = new HashMap<>();

    /**
     * Per-player kill count with no getter, so other classes change this public map directly.
     */
    public HashMap<Player, Integer> killstreak = new HashMap<>();

    /**
     * Read once from Settings.MapSwitch, whose default is 15 × 60 = 900; other code may overwrite
     * it through setMapSwitch.
     */
    int mapswitch;

    @Override
    public void onEnable() {
        // Runs before instance is set, which works because loadConfig uses this.getConfig() and
        // not getInstance().
        loadConfig();
        instance = this;
        pl = Bukkit.getPluginManager().getPlugin(this.getDescription().getName());
        // Must come after instance is assigned. replaceAll treats "&" as a regex that matches only
        // itself, so the default "&dFFA &8❘ " becomes "§dFFA §8❘ ". Because loadConfig registered
        // a default, the key resolves even when the file lacks it.
        prefix = getInstance().getConfig().getString("Settings.Prefix").replaceAll("&", "§");

        mapswitch = getInstance().getConfig().getInt("Settings.MapSwitch");

        // Replaces MapSwitch.arenas with the configured "Maps" list. This is only after loadConfig
        // has already used the old value as that key's default.
        MapSwitch.arenas = getInstance().getConfig().getStringList("Maps");
        dateFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");
        dateFormat.setTimeZone(TimeZone.getTimeZone("Europe/Berlin"));

        // An exception from pickWinner is caught and dropped, so the countdown, listeners, command
        // and database setup below still run.
        try {
            // Gets the count of configured maps read just above.
            MapSwitch.pickWinner(MapSwitch.arenas.size());
        }catch (Exception e){

        }

        Countdown.start();
        registerEvents();
        registerCommands();
        init();
        FileManager.saveCFG();
        FileManager.registerRegions();
    }

    /**
     * Registers each listener with this plugin as owner, so Bukkit ties their handlers to this
     * plugin. A listener missing from this list gets no events.
     */
    public void registerEvents() {
        PluginManager manager = Bukkit.getPluginManager();
        manager.registerEvents(new ArchivmentListener(), this);
        manager.registerEvents(new BlockListener(), this);
        manager.registerEvents(new ChatListener(), this);
        manager.registerEvents(new DamageListener(), this);
        manager.registerEvents(new DeathListener(), this);
        manager.registerEvents(new DestroyWeedListener(), this);
        manager.registerEvents(new DropListener(), this);
        manager.registerEvents(new EntitySpawnListener(), this);
        manager.registerEvents(new FoodListener(), this);
        manager.registerEvents(new HotbarListener(), this);
        manager.registerEvents(new InteractListener(), this);
        manager.registerEvents(new InventoryClickListener(), this);
        manager.registerEvents(new InventoryCloseListener(), this);
        manager.registerEvents(new JoinListener(), this);
        manager.registerEvents(new PlayerMoveListener(), this);
        manager.registerEvents(new ProjectileHitListener(), this);
        manager.registerEvents(new QuitListener(), this);
        manager.registerEvents(new RespawnListener(), this);
        manager.registerEvents(new WeatherListener(), this);
    }

    public void registerCommands() {
        // getCommand returns the "ffa" command only if it is declared in the plugin's descriptor;
        // otherwise this line throws a NullPointerException during enable.
        this.getCommand("ffa").setExecutor(new FFA_Command());
    }

    /**
     * Connection settings come from the MongoDB section; without a user file they fall back to the
     * defaults in loadConfig, for example port 27017 and database "ffa".
     */
    private void init() {
        this.dbm = new DatabaseManager(getInstance().getConfig().getString("MongoDB.Host"),
                getInstance().getConfig().getString("MongoDB.Username"),
                getInstance().getConfig().getString("MongoDB.Password"),
                getInstance().getConfig().getString("MongoDB.Database"),
                getInstance().getConfig().getInt("MongoDB.Port"));
    }

    public void loadConfig() {
        // The same FileConfiguration object that getConfig() later returns, so defaults added here
        // are visible to every later read.
        final FileConfiguration cfg = this.getConfig();
        // With copyDefaults on, saveConfig writes every default key the file lacks. Values already
        // in the file are kept.
        cfg.options().copyDefaults(true);
        // Written as a comment block at the top of the saved file. It tells admins to restart and
        // not reload the server, and to leave the PlayInv, Maps and Spawns sections unchanged.
        cfg.options().header(
                "||=======================================================================================||\n" +
                        "||                                                                                       ||\n" +
                        "||      ////////////////////       ////////////////////             /////////            ||\n" +
                        "||      ////////////////////       ////////////////////            ///////////           ||\n" +
                        "||      ////                       ////                           ////     ////          ||\n" +
                        "||      ////                       ////                          ////       ////         ||\n" +
                        "||      ////                       ////                         ////         ////        ||\n" +
                        "||      ////                       ////                        ////           ////       ||\n" +
                        "||      ////////////               ////////////               /////////////////////      ||\n" +
                        "||      ////////////               ////////////               /////////////////////      ||\n" +
                        "||      ////   2.5.5               ////                       ////             ////      ||\n" +
                        "||      ////                       ////                       ////             ////      ||\n" +
                        "||      ////                       ////                       ////             ////      ||\n" +
                        "||      ////                       ////                       ////             ////      ||\n" +
                        "||      ////                       ////                       ////             ////      ||\n" +
                        "||                                                                   MADE BY NORVIK      ||\n" +
                        "||                                                                                       ||\n" +
                        "||=======================================================================================||\n" +
                        "\n" +
                        "WICHTIG:\n" +
                        "Der Server darf nicht RELOADEN, sonden muss RESTARTEN.\n" +
                        "Es könnten Fehler der Datenbank auftreten.\n" +
                        "Bitte ändere die Punkte 'PlayInv, Maps, Spawns' nicht!\n" +
                        "\n" +
                        "Permssions:\n" +
                        "  - ffa.setup\n"
        );

        // '&' colour codes in these strings stay raw in the file. Only the prefix is translated in
        // onEnable; any other string is translated where it is read.
        cfg.addDefault("Settings.Prefix", "&dFFA &8❘ ");
        cfg.addDefault("Settings.Hub_Command", "hub");
        // Stored as the product 900, not as text, and read with getInt.
        cfg.addDefault("Settings.MapSwitch", 15 * 60);
        cfg.addDefault("Settings.Falldamage", false);

        // Default connection values read by init().
        cfg.addDefault("MongoDB.Host", "127.0.0.1");
        cfg.addDefault("MongoDB.Username", "username");
        cfg.addDefault("MongoDB.Password", "password");
        cfg.addDefault("MongoDB.Database", "ffa");
        cfg.addDefault("MongoDB.Port", 27017);

        // Titles in the Inv section and item names in the Items section, given as raw strings with
        // '&' codes.
        cfg.addDefault("Inv.Inventory", "&cOrdne dein Inventar");
        cfg.addDefault("Inv.Achievement", "&aErfolge");
        cfg.addDefault("Inv.SetInventory", "&eErstelle dein eigenes Kit");

        cfg.addDefault("Items.Inventory", "&bInventar");
        cfg.addDefault("Items.Achievement", "&aErfolge");
        cfg.addDefault("Items.Leave", "&cVerlassen");
        cfg.addDefault("Items.ComingSoon", "&4Kommen bald...");

        cfg.addDefault("Items.SetInventory.Helmet", "&cHelm &8➟");
        cfg.addDefault("Items.SetInventory.Chestplate", "&cBrustplatte &8➟");
        cfg.addDefault("Items.SetInventory.Leggings", "&cHose &8➟");
        cfg.addDefault("Items.SetInventory.Boots", "&cSchuhe &8➟");

        // Each entry under the "Achivement" spelling has a NoComplete name, a Complete name and a
        // Lore line. Code reading them must use this exact spelling.
        cfg.addDefault("Achivement.FirstDeath.NoComplete", "&cErster Tod");
        cfg.addDefault("Achivement.FirstDeath.Complete", "&aErster Tod");
        cfg.addDefault("Achivement.FirstDeath.Lore", "&7Du bist das erste Mal gestorben");

        cfg.addDefault("Achivement.FirstKill.NoComplete", "&cErster Kill");
        cfg.addDefault("Achivement.FirstKill.Complete", "&aErster Kill");
        cfg.addDefault("Achivement.FirstKill.Lore", "&7Du hast das erste Mal einen Spieler getötet");

        cfg.addDefault("Achivement.MaxKillstreak.NoComplete", "&cMax Killstreak");
        cfg.addDefault("Achivement.MaxKillstreak.Complete", "&aMax Killstreak");
        cfg.addDefault("Achivement.MaxKillstreak.Lore", "&7Du hast eine Killstreak von 35 erreicht");

        cfg.addDefault("Achivement.OwnInventory.NoComplete", "&cEigenes Inventar");
        cfg.addDefault("Achivement.OwnInventory.Complete", "&aEigenes Inventar");
        cfg.addDefault("Achivement.OwnInventory.Lore", "&7Du hast dein eigenes Inventar sortiert");

        cfg.addDefault("Achivement.Sniper.NoComplete", "&cSniper");
        cfg.addDefault("Achivement.Sniper.Complete", "&aSniper");
        cfg.addDefault("Achivement.Sniper.Lore", "&7Du hast ein Spieler über eine Distance von 50 Blöcken getroffen");

        cfg.addDefault("Achivement.FairPlay.NoComplete", "&cFairPlay");
        cfg.addDefault("Achivement.FairPlay.Complete", "&aFairPlay");
        cfg.addDefault("Achivement.FairPlay.Lore", "&7Du hast &eGG &7in den Chat geschreiben");

        cfg.addDefault("Achivement.Terminator.NoComplete", "&cTerminator");
        cfg.addDefault("Achivement.Terminator.Complete", "&aTerminator");
        cfg.addDefault("Achivement.Terminator.Lore", "&7Du hast eine 15 Killstreak erreicht");

        cfg.addDefault("Achivement.FearofDeath.NoComplete", "&cAngst vom Tod");
        cfg.addDefault("Achivement.FearofDeath.Complete", "&aAngst vom Tod");
        cfg.addDefault("Achivement.FearofDeath.Lore", "&7Du hast mit einem halben Herz überlebt");

        cfg.addDefault("Achivement.Overpowered.NoComplete", "&cZerberster");
        cfg.addDefault("Achivement.Overpowered.Complete", "&aZerberster");
        cfg.addDefault("Achivement.Overpowered.Lore", "&7Du hast 50 Kills erreicht");

        // Several messages contain tokens in percent signs, such as %TIME%, %KILLER% or %HEALTH%.
        // In this file they are plain text.
        cfg.addDefault("Messages.NoSpawnRegion", "&cDu bist nicht in der Spawn-Region!");
        cfg.addDefault("Messages.UseError", "&cDie Anwendung ist falsch!");
        cfg.addDefault("Messages.RegionConfirm", "&aDu hast erfolgreich die Region gesetzt!");
        cfg.addDefault("Messages.PosSelectError", "&cSetze erst alle Positionen!");
        cfg.addDefault("Messages.NoPermssion", "&cDu hast keine Rechte.");
        cfg.addDefault("Messages.OnlyPlayer", "&cDiesen Befehl können nur Spieler ausführen!");
        cfg.addDefault("Messages.LocationCreate", "&aDu hast die Location erfolgreich gesetzt!");
        cfg.addDefault("Messages.Countdown", "&7Es wird eine neue Map in &e%TIME% &7gewählt!");
        cfg.addDefault("Messages.MapSwitch", "&cEs wird auf der Map &e%MAP% &cgespielt!");
        cfg.addDefault("Messages.DeathMessage", "&7Du bist gestorben!");
        cfg.addDefault("Messages.DeathMessagebyPlayer", "&7Du wurdest von &e%KILLER% &7getötet! &8[&c%HEALTH%❤&8]");
        cfg.addDefault("Messages.DeathMessagekillPlayer", "&7Du hast &e%NAME% &7getötet! &8[&c%HEALTH%❤&8]");
        cfg.addDefault("Messages.Pos1", "&7Du hast die &eERSTE LOCATION &7gesetzt!");
        cfg.addDefault("Messages.Pos2", "&7Du hast die &eZWEITE LOCATION &7gesetzt!");
        cfg.addDefault("Messages.RegionCreate", "&bDu hast nun eine Region gesetzt!");
        cfg.addDefault("Messages.SaveInventory", "&aDu hast dein Inventar erfolgreich gespeichert!");
        cfg.addDefault("Messages.NoSaveInventory", "&cDein Inventar konnte nicht gespeichert werden!");
        cfg.addDefault("Messages.Killstreak", "&7Der Spieler &e%NAME% &7hat eine &a%KILLSTREAK% &7Killstreak!");
        cfg.addDefault("Messages.GetArchivement", "&7Du hast den Erfolg &e%ACHIVEMENT% &7erhalten!");
        cfg.addDefault("Messages.ArenaExist", "&cDie Arena &e%EXIST% &cexistiert bereits!");
        cfg.addDefault("Messages.ReloadConfig", "&aDu hast die Configuration erfolgreich neugeladen!");
        cfg.addDefault("Messages.ReloadInventory", "&cEs wird gerade ein neues Inventar geladen. Bitte join neu!");

        // Hotbar slots 0 to 8 each get Item, Amount and Data set to 0, and Amount as a whole is
        // also 0.
        cfg.addDefault("PlayInv.Amount", 0);
        cfg.addDefault("PlayInv.Slot.0.Item", 0);
        cfg.addDefault("PlayInv.Slot.0.Amount", 0);
        cfg.addDefault("PlayInv.Slot.0.Data", 0);
        cfg.addDefault("PlayInv.Slot.1.Item", 0);
        cfg.addDefault("PlayInv.Slot.1.Amount", 0);
        cfg.addDefault("PlayInv.Slot.1.Data", 0);
        cfg.addDefault("PlayInv.Slot.2.Item", 0);
        cfg.addDefault("PlayInv.Slot.2.Amount", 0);
        cfg.addDefault("PlayInv.Slot.2.Data", 0);
        cfg.addDefault("PlayInv.Slot.3.Item", 0);
        cfg.addDefault("PlayInv.Slot.3.Amount", 0);
        cfg.addDefault("PlayInv.Slot.3.Data", 0);
        cfg.addDefault("PlayInv.Slot.4.Item", 0);
        cfg.addDefault("PlayInv.Slot.4.Amount", 0);
        cfg.addDefault("PlayInv.Slot.4.Data", 0);
        cfg.addDefault("PlayInv.Slot.5.Item", 0);
        cfg.addDefault("PlayInv.Slot.5.Amount", 0);
        cfg.addDefault("PlayInv.Slot.5.Data", 0);
        cfg.addDefault("PlayInv.Slot.6.Item", 0);
        cfg.addDefault("PlayInv.Slot.6.Amount", 0);
        cfg.addDefault("PlayInv.Slot.6.Data", 0);
        cfg.addDefault("PlayInv.Slot.7.Item", 0);
        cfg.addDefault("PlayInv.Slot.7.Amount", 0);
        cfg.addDefault("PlayInv.Slot.7.Data", 0);
        cfg.addDefault("PlayInv.Slot.8.Item", 0);
        cfg.addDefault("PlayInv.Slot.8.Amount", 0);
        cfg.addDefault("PlayInv.Slot.8.Data", 0);

        // Armour slots get only Item and Data, with no Amount key, unlike the numbered slots.
        cfg.addDefault("PlayInv.Slot.helmet.Item", 0);
        cfg.addDefault("PlayInv.Slot.helmet.Data", 0);
        cfg.addDefault("PlayInv.Slot.chestplate.Item", 0);
        cfg.addDefault("PlayInv.Slot.chestplate.Data", 0);
        cfg.addDefault("PlayInv.Slot.leggings.Item", 0);
        cfg.addDefault("PlayInv.Slot.leggings.Data", 0);
        cfg.addDefault("PlayInv.Slot.boots.Item", 0);
        cfg.addDefault("PlayInv.Slot.boots.Data", 0);

        // Uses MapSwitch.arenas as it is before onEnable replaces it, so the stored default is
        // that earlier list.
        cfg.addDefault("Maps", MapSwitch.arenas);

        // Writes the merged config to disk so the file shows every default key.
        this.saveConfig();
    }

    public static Main getInstance() {
        return instance;
    }

    public String getPrefix() {
        return prefix;
    }

    /**
     * Returns the value last set, either read from the config at enable or given to setMapSwitch.
     */
    public int getMapSwitch() {
        return mapswitch;
    }

    /**
     * Changes only the in-memory value; the config file keeps its Settings.MapSwitch entry.
     */
    public void setMapSwitch(int mapSwitch) {
        this.mapswitch = mapSwitch;
    }

    public DatabaseManager getDatabaseManager() {
        return dbm;
    }

    public SimpleDateFormat getDateFormat() {
        return dateFormat;
    }

    /**
     * Returns the live list, so adding to or removing from it changes the plugin's region state
     * directly.
     */
    public ArrayList<Cuboid> getRegions() {
        return regions;
    }

    /**
     * Both position getters return the live maps, so changes made through them are seen by every
     * other user.
     */
    public HashMap<Player, Location> getPos1() {
        return pos1;
    }

    public HashMap<Player, Location> getPos2() {
        return pos2;
    }
}
