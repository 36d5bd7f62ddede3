// Stand-in for the Minecraft server (Bukkit 1.8.8 API): only what FreeForAll calls.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import org.bukkit.Location;
import org.bukkit.entity.Arrow;
import org.bukkit.projectiles.ProjectileSource;

public class CraftArrow extends CraftEntity implements Arrow {
    private final ProjectileSource shooter;

    public CraftArrow(ProjectileSource shooter, Location location, boolean onGround) {
        super("ARROW", location, onGround);
        this.shooter = shooter;
    }

    @Override
    public ProjectileSource getShooter() {
        return shooter;
    }
}
