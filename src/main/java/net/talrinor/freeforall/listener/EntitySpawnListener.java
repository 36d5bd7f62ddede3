/*
 * Cancels each spawn event for an entity that is not a player, letting only player spawns through.
 */
package net.talrinor.freeforall.listener;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntitySpawnEvent;

public class EntitySpawnListener implements Listener {

	@EventHandler
	public void onSpawn(EntitySpawnEvent e) {
		
		if(!(e.getEntity() instanceof Player)) {
			e.setCancelled(true);
		}
		
	}
}
