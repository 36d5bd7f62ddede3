/*
 * Blocks clicks in the achievement view and clicks on barrier items in the Inv.SetInventory view,
 * matching each view by its colour-converted config title.
 */
package net.talrinor.freeforall.listener;

import net.talrinor.freeforall.Main;

import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class InventoryClickListener implements Listener {

	@EventHandler
    public void onClick(InventoryClickEvent e) {
		// Any exception from these checks is caught and ignored, leaving that click uncancelled.
		try {
		if(e.getInventory().getName().equals(Main.getInstance().getConfig().getString("Inv.Achievement").replaceAll("&", "§"))) {
			e.setCancelled(true);
		} else if (e.getInventory().getName().equals(Main.getInstance().getConfig().getString("Inv.SetInventory").replaceAll("&", "§")) && e.getCurrentItem().getType().equals(Material.BARRIER)) {
			e.setCancelled(true);
		}
		} catch (Exception e1) {}
	}
	
}
