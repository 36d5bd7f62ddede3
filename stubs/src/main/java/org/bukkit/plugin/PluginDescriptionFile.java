// Stand-in for the Minecraft server (Bukkit 1.8.8 API): only what FreeForAll calls.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.yaml.snakeyaml.Yaml;

/** What plugin.yml says: name, version, main class and the commands with their usage. */
public class PluginDescriptionFile {
    private final String name, version, main;
    private final Map<String, Command> commands = new LinkedHashMap<>();

    public PluginDescriptionFile(InputStream in) {
        Map<?, ?> yml = new Yaml().load(in);
        // A missing key becomes the string "null"; Bukkit throws InvalidDescriptionException
        // instead.
        name = String.valueOf(yml.get("name"));
        version = String.valueOf(yml.get("version"));
        main = String.valueOf(yml.get("main"));
        if (yml.get("commands") instanceof Map) {
            ((Map<?, ?>) yml.get("commands")).forEach((k, v) -> {
                Object usage = v instanceof Map ? ((Map<?, ?>) v).get("usage") : null;
                commands.put(k.toString(), new Command(k.toString(), usage == null ? "/" + k : usage.toString()));
            });
        }
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    public String getMain() {
        return main;
    }

    public Map<String, Command> getCommands() {
        return commands;
    }
}
