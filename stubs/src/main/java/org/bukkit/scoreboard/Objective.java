// Stand-in for the Minecraft server (Bukkit 1.8.8 API): only what FreeForAll calls.
package org.bukkit.scoreboard;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Objective {
    private final Map<String, Score> scores = new LinkedHashMap<>();
    private String displayName;
    private DisplaySlot displaySlot;

    public Objective(String name) {
        this.displayName = name;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public DisplaySlot getDisplaySlot() {
        return displaySlot;
    }

    public void setDisplaySlot(DisplaySlot slot) {
        displaySlot = slot;
    }

    public Score getScore(String entry) {
        // Any entry asked for is kept and listed by lines at 0; in Bukkit only a set score shows.
        return scores.computeIfAbsent(entry, k -> new Score());
    }

    /** The entries as the sidebar shows them, highest score first: "score entry". */
    public List<String> lines() {
        List<String> out = new ArrayList<>();
        scores.entrySet().stream().sorted((a, b) -> b.getValue().getScore() - a.getValue().getScore())
                .forEach(e -> out.add(e.getValue().getScore() + " " + e.getKey()));
        return out;
    }
}
