// Stand-in for the Minecraft server (Bukkit 1.8.8 API): only what FreeForAll calls.
package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.command.Command;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

/** The server: one world, the players online, the plug-ins in plugins/ and the tick. */
public class Server {
    private final File folder;
    private final World world = new World("world");
    private final Map<String, CraftPlayer> online = new LinkedHashMap<>();
    private final Set<String> ops = new HashSet<>();
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final ScoreboardManager scoreboardManager = new ScoreboardManager();

    public Server(File folder) {
        this.folder = folder;
        Bukkit.server = this;
    }

    /** Loads and enables every plug-in: each plugin.yml on the class path, then each jar in plugins/. */
    public void start() throws Exception {
        ClassLoader loader = Server.class.getClassLoader();
        // Bukkit reads plug-ins only from jars in plugins/, but here every plugin.yml on the class
        // path is loaded as well.
        for (URL yml : Collections.list(loader.getResources("plugin.yml"))) {
            load(yml, loader);
        }
        File[] jars = new File(folder, "plugins").listFiles((dir, name) -> name.endsWith(".jar"));
        if (jars == null) {
            jars = new File[0];
        }
        Arrays.sort(jars);
        for (File jar : jars) {
            URLClassLoader jarLoader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, loader);
            load(jarLoader.findResource("plugin.yml"), jarLoader);
        }
        System.out.println("Done: one line per action, \"stop\" to end");
    }

    private void load(URL yml, ClassLoader loader) throws Exception {
        PluginDescriptionFile description;
        try (InputStream in = yml.openStream()) {
            description = new PluginDescriptionFile(in);
        }
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader).getDeclaredConstructor().newInstance();
        plugin.init(this, description, new File(folder, "plugins/" + description.getName()));
        // Each plug-in is enabled as soon as it is loaded, in file-name order for the jars. A
        // Bukkit server first loads every plug-in, orders them by depend and softdepend, and only
        // then enables them.
        pluginManager.enablePlugin(plugin);
    }

    public void stop() {
        for (CraftPlayer p : new ArrayList<>(online.values())) {
            p.kickPlayer("Server closed");
        }
        pluginManager.getPlugins().forEach(pluginManager::disablePlugin);
        System.out.println("Server stopped");
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public ScoreboardManager getScoreboardManager() {
        return scoreboardManager;
    }

    /** A snapshot: players who leave meanwhile stay in it. */
    public Collection<? extends Player> getOnlinePlayers() {
        return new ArrayList<>(online.values());
    }

    /**
     * Only an exact, case-sensitive name is found here, while Bukkit's getPlayer(String) also
     * matches an online name that starts with the text, ignoring case.
     */
    public CraftPlayer getPlayer(String name) {
        return online.get(name);
    }

    public Player getPlayer(UUID uuid) {
        return online.values().stream().filter(p -> p.getUniqueId().equals(uuid)).findFirst().orElse(null);
    }

    public World getWorld(String name) {
        if (name == null) {
            throw new IllegalArgumentException("Name cannot be null");
        }
        // The name is compared case-sensitively here, whereas CraftBukkit looks worlds up by their
        // lowercased name.
        return world.getName().equals(name) ? world : null;
    }

    public World getWorld() {
        return world;
    }

    public void op(String name) {
        ops.add(name);
    }

    public boolean isOp(String name) {
        return ops.contains(name);
    }

    public void broadcast(String message) {
        for (CraftPlayer p : new ArrayList<>(online.values())) {
            p.sendMessage(message);
        }
    }

    public void join(String name) {
        CraftPlayer p = new CraftPlayer(this, name, world.getSpawnLocation());
        online.put(name, p);
        PlayerJoinEvent event = new PlayerJoinEvent(p, name + " joined the game");
        pluginManager.callEvent(event);
        if (event.getJoinMessage() != null) {
            broadcast(event.getJoinMessage());
        }
    }

    public void quit(CraftPlayer p) {
        if (online.get(p.getName()) != p) {
            return;
        }
        p.closeInventory();
        PlayerQuitEvent event = new PlayerQuitEvent(p, p.getName() + " left the game");
        pluginManager.callEvent(event);
        online.remove(p.getName());
        if (event.getQuitMessage() != null) {
            broadcast(event.getQuitMessage());
        }
    }

    /** Runs a registered command as the player, or answers that there is none. */
    public boolean dispatchCommand(CraftPlayer sender, String line) {
        String[] words = line.split(" ");
        Command command = pluginManager.getCommand(words[0].toLowerCase());
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        try {
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        } catch (Throwable t) {
            System.err.println("Unhandled exception executing command \"" + line + "\"");
            t.printStackTrace();
            sender.sendMessage("An internal error occurred while attempting to perform this command");
        }
        return true;
    }
}
