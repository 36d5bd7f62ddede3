/*
 * Removes an arrow when its hit event fires while it is already on the ground; other projectiles,
 * and arrows that hit while airborne, are left alone.
 */
package net.talrinor.freeforall.listener;

import org.bukkit.entity.Arrow;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.ProjectileHitEvent;

public class ProjectileHitListener implements Listener {

    @EventHandler
    public void onHit(ProjectileHitEvent e) {
        if(e.getEntity() instanceof Arrow) {
            if(e.getEntity().isOnGround()) {
                e.getEntity().remove();
            }
        }
    }

}
