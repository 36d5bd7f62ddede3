// Stand-in for the Minecraft server (Bukkit 1.8.8 API): only what FreeForAll calls.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.projectiles.ProjectileSource;

/** Any entity that is not a player: its type name, where it is, whether it lies on the ground. Mobs shoot, as a skeleton does. */
public class CraftEntity implements Entity, ProjectileSource {
    private final String type;
    private final Location location;
    private final boolean onGround;
    private boolean removed;

    public CraftEntity(String type, Location location, boolean onGround) {
        this.type = type;
        this.location = location;
        this.onGround = onGround;
    }

    @Override
    public Location getLocation() {
        return location;
    }

    @Override
    public boolean isOnGround() {
        return onGround;
    }

    @Override
    public void remove() {
        removed = true;
    }

    public boolean isRemoved() {
        return removed;
    }

    @Override
    public String toString() {
        return type;
    }
}
