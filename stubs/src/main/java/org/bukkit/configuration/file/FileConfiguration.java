// Stand-in for the Minecraft server (Bukkit 1.8.8 API): only what FreeForAll calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Values under dotted paths, kept as nested sections; a value missing from the file comes from the defaults. */
public abstract class FileConfiguration {
    protected Map<String, Object> root = new LinkedHashMap<>();
    private final Map<String, Object> defaults = new LinkedHashMap<>();
    private final Options options = new Options();

    public class Options {
        boolean copyDefaults;
        String header;

        /** With copyDefaults on, save writes every default the file does not have. */
        public Options copyDefaults(boolean value) {
            copyDefaults = value;
            return this;
        }

        public Options header(String value) {
            header = value;
            return this;
        }
    }

    public Options options() {
        return options;
    }

    public void addDefault(String path, Object value) {
        put(defaults, path, value);
    }

    /** A null value removes the path. */
    public void set(String path, Object value) {
        put(root, path, value);
    }

    public Object get(String path) {
        Object value = find(root, path);
        return value != null ? value : find(defaults, path);
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public int getInt(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public double getDouble(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).doubleValue() : 0;
    }

    public boolean getBoolean(String path) {
        Object value = get(path);
        return value instanceof Boolean && (Boolean) value;
    }

    /** A new, changeable list; empty when the path holds none. */
    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        Object value = get(path);
        if (value instanceof List) {
            for (Object o : (List<?>) value) {
                // Every element becomes text here, a null one as "null", while Bukkit's
                // getStringList keeps only strings and primitive wrappers and skips everything
                // else.
                list.add(String.valueOf(o));
            }
        }
        return list;
    }

    public abstract void save(File file) throws IOException;

    protected String header() {
        return options.header;
    }

    /** The values to write: those set, and with copyDefaults the missing defaults too. */
    protected Map<String, Object> values() {
        if (options.copyDefaults) {
            // The merge writes the defaults into root itself, so after a save they count as stored
            // values. Bukkit's copyDefaults only adds them to the map it saves.
            merge(defaults, root);
        }
        return root;
    }

    @SuppressWarnings("unchecked")
    private static void merge(Map<String, Object> from, Map<String, Object> into) {
        for (Map.Entry<String, Object> e : from.entrySet()) {
            Object have = into.get(e.getKey());
            if (have == null) {
                into.put(e.getKey(), e.getValue() instanceof Map ? copy((Map<String, Object>) e.getValue()) : e.getValue());
            } else if (have instanceof Map && e.getValue() instanceof Map) {
                merge((Map<String, Object>) e.getValue(), (Map<String, Object>) have);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> copy(Map<String, Object> map) {
        Map<String, Object> out = new LinkedHashMap<>();
        merge(map, out);
        return out;
    }

    @SuppressWarnings("unchecked")
    private static Object find(Map<String, Object> map, String path) {
        String[] keys = path.split("\\.");
        Object at = map;
        for (String key : keys) {
            if (!(at instanceof Map)) {
                return null;
            }
            at = ((Map<String, Object>) at).get(key);
        }
        return at;
    }

    @SuppressWarnings("unchecked")
    private static void put(Map<String, Object> map, String path, Object value) {
        String[] keys = path.split("\\.");
        for (int i = 0; i < keys.length - 1; i++) {
            Object next = map.get(keys[i]);
            if (!(next instanceof Map)) {
                if (value == null) {
                    return;
                }
                next = new LinkedHashMap<String, Object>();
                map.put(keys[i], next);
            }
            map = (Map<String, Object>) next;
        }
        if (value == null) {
            map.remove(keys[keys.length - 1]);
        } else {
            map.put(keys[keys.length - 1], value);
        }
    }
}
