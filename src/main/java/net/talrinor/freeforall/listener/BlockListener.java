/*
 * Cancels block breaks and placements by any player not in creative mode, so the arena's blocks
 * cannot be changed in any other game mode.
 */
package net.talrinor.freeforall.listener;

import org.bukkit.GameMode;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;

public class BlockListener implements Listener {

	@EventHandler
	public void onBreak(BlockBreakEvent e) {
		// Only players in creative mode may change the arena.
		if(e.getPlayer().getGameMode() != GameMode.CREATIVE) {
			e.setCancelled(true);
		}
	}

	@EventHandler
	public void onPlace(BlockPlaceEvent e) {
		// Placing follows the same rule, and cancelling it keeps the block from appearing.
		if(e.getPlayer().getGameMode() != GameMode.CREATIVE) {
			e.setCancelled(true);
		}
	}
}
