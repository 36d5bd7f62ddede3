/*
 * Normalises two corner locations into minimum and maximum block coordinates per axis once, when
 * it is built, so containsLocation needs only a world check and six inclusive comparisons.
 */
package net.talrinor.freeforall.utils;

import org.bukkit.Location;
import org.bukkit.World;

/**
 * A box of blocks between two corners, both included, whichever order the corners come in.
 */
public class Cuboid {
    private final World world;
    private final int minX, minY, minZ, maxX, maxY, maxZ;

    public Cuboid(Location pos1, Location pos2) {
        this.world = pos1.getWorld();
        // getBlockX floors the coordinate, so corners at 110.9 and 90 give minX 90 and maxX 110,
        // and a location at x 110.5 still counts as inside.
        this.minX = Math.min(pos1.getBlockX(), pos2.getBlockX());
        this.minY = Math.min(pos1.getBlockY(), pos2.getBlockY());
        this.minZ = Math.min(pos1.getBlockZ(), pos2.getBlockZ());
        this.maxX = Math.max(pos1.getBlockX(), pos2.getBlockX());
        this.maxY = Math.max(pos1.getBlockY(), pos2.getBlockY());
        this.maxZ = Math.max(pos1.getBlockZ(), pos2.getBlockZ());
    }

    public boolean containsLocation(Location loc) {
        return world.equals(loc.getWorld())
                && loc.getBlockX() >= minX && loc.getBlockX() <= maxX
                && loc.getBlockY() >= minY && loc.getBlockY() <= maxY
                && loc.getBlockZ() >= minZ && loc.getBlockZ() <= maxZ;
    }
}
