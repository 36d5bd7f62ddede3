package net.talrinor.freeforall.listener;

import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class DestroyWeedListener implements Listener {

	@EventHandler
	public void onTrample(PlayerInteractEvent e) {
		// Stepping on farmland would trample it, so the crops on it stay.
		if(e.getAction() == Action.PHYSICAL && e.getClickedBlock().getType() == Material.SOIL) {
			e.setCancelled(true);
		}
	}
}
