// Stand-in for the Minecraft server (Bukkit 1.8.8 API): only what FreeForAll calls.
package org.bukkit;

public enum Sound { NOTE_PLING, NOTE_STICKS, FIREWORK_BLAST, FIREWORK_TWINKLE }
