// Stand-in for the Minecraft server (Bukkit 1.8.8 API): only what FreeForAll calls.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final List<Object[]> handlers = new ArrayList<>();

    public void enablePlugin(JavaPlugin plugin) {
        plugins.add(plugin);
        String name = plugin.getName() + " v" + plugin.getDescription().getVersion();
        System.out.println("[" + plugin.getName() + "] Enabling " + name);
        try {
            plugin.onEnable();
            System.out.println("[" + plugin.getName() + "] " + name + " is enabled");
        } catch (Throwable t) {
            System.err.println("Error occurred while enabling " + name);
            t.printStackTrace();
            disablePlugin(plugin);
        }
    }

    public void disablePlugin(JavaPlugin plugin) {
        System.out.println("[" + plugin.getName() + "] Disabling " + plugin.getName());
        plugin.onDisable();
        plugins.remove(plugin);
        handlers.removeIf(h -> h[2] == plugin);
    }

    public List<JavaPlugin> getPlugins() {
        return new ArrayList<>(plugins);
    }

    public Plugin getPlugin(String name) {
        return plugins.stream().filter(p -> p.getName().equals(name)).findFirst().orElse(null);
    }

    public Command getCommand(String label) {
        return plugins.stream().map(p -> p.getCommand(label)).filter(c -> c != null).findFirst().orElse(null);
    }

    /** Every public method marked @EventHandler that takes one event becomes a handler. */
    public void registerEvents(Listener listener, Plugin plugin) {
        // Only public methods are scanned and a plugin that is not enabled is not refused, while
        // Bukkit also takes non-public handler methods and throws for a plugin that is not
        // enabled.
        for (Method m : listener.getClass().getMethods()) {
            if (m.isAnnotationPresent(EventHandler.class) && m.getParameterCount() == 1
                    && Event.class.isAssignableFrom(m.getParameterTypes()[0])) {
                handlers.add(new Object[] {listener, m, plugin});
            }
        }
    }

    /** Hands the event to every handler whose parameter type it is an instance of. */
    public void callEvent(Event event) {
        // Handlers run in registration order; Bukkit runs them by EventPriority.
        for (Object[] h : new ArrayList<>(handlers)) {
            Method m = (Method) h[1];
            if (m.getParameterTypes()[0].isInstance(event)) {
                try {
                    m.invoke(h[0], event);
                } catch (InvocationTargetException e) {
                    System.err.println("Could not pass event " + event.getClass().getSimpleName() + " to " + ((Plugin) h[2]).getName());
                    e.getCause().printStackTrace();
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
