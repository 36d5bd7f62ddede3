/*
 * Prepares each joining player by hiding the join message, teleporting them to the location stored
 * for the current winning map, and making sure the player, inventory and achievement records exist
 * in the database. A missing inventory record is seeded from the PlayInv template in the plugin
 * config. Afterwards the player is marked as holding spawn items for PlayerMoveListener, given a
 * kill streak of 0, reset with spawn items and shown the scoreboard.
 */
package net.talrinor.freeforall.listener;

import net.talrinor.freeforall.Main;
import net.talrinor.freeforall.mongodb.CreateAchivements;
import net.talrinor.freeforall.mongodb.CreateInventory;
import net.talrinor.freeforall.mongodb.CreatePlayer;
import net.talrinor.freeforall.utils.CreateScoreboard;
import net.talrinor.freeforall.utils.LocationAPI;
import net.talrinor.freeforall.utils.MapSwitch;
import net.talrinor.freeforall.utils.PlayerMethoden;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class JoinListener implements Listener {
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		e.setJoinMessage(null);
		// The teleport happens before any database access, so it still runs when the database
		// calls fail.
		p.teleport(LocationAPI.getLoc(MapSwitch.winner.toLowerCase()));
		// Any exception from the three database records is printed, and the join goes on with the
		// rest of the setup.
		try {
			CreatePlayer cp = new CreatePlayer(p.getUniqueId().toString());
			CreateInventory inventory = new CreateInventory(p.getUniqueId().toString());
			CreateAchivements ca = new CreateAchivements(p.getUniqueId().toString());
			if(!cp.exists()) {
				cp.create();
			}
			if(!inventory.exists()) {
				// Arguments follow this config order: items 0 to 8, amounts 0 to 8, data 0 to 8,
				// then armor items helmet to boots and armor data helmet to boots. Keys that are
				// missing read as 0.
				inventory.create(Main.getInstance().getConfig().getInt("PlayInv.Slot.0.Item"),
						Main.getInstance().getConfig().getInt("PlayInv.Slot.1.Item"),
						Main.getInstance().getConfig().getInt("PlayInv.Slot.2.Item"),
						Main.getInstance().getConfig().getInt("PlayInv.Slot.3.Item"),
						Main.getInstance().getConfig().getInt("PlayInv.Slot.4.Item"),
						Main.getInstance().getConfig().getInt("PlayInv.Slot.5.Item"),
						Main.getInstance().getConfig().getInt("PlayInv.Slot.6.Item"),
						Main.getInstance().getConfig().getInt("PlayInv.Slot.7.Item"),
						Main.getInstance().getConfig().getInt("PlayInv.Slot.8.Item"),
						Main.getInstance().getConfig().getInt("PlayInv.Slot.0.Amount"),
						Main.getInstance().getConfig().getInt("PlayInv.Slot.1.Amount"),
						Main.getInstance().getConfig().getInt("PlayInv.Slot.2.Amount"),
						Main.getInstance().getConfig().getInt("PlayInv.Slot.3.Amount"),
						Main.getInstance().getConfig().getInt("PlayInv.Slot.4.Amount"),
						Main.getInstance().getConfig().getInt("PlayInv.Slot.5.Amount"),
						Main.getInstance().getConfig().getInt("PlayInv.Slot.6.Amount"),
						Main.getInstance().getConfig().getInt("PlayInv.Slot.7.Amount"),
						Main.getInstance().getConfig().getInt("PlayInv.Slot.8.Amount"),
						Main.getInstance().getConfig().getInt("PlayInv.Slot.0.Data"),
						Main.getInstance().getConfig().getInt("PlayInv.Slot.1.Data"),
						Main.getInstance().getConfig().getInt("PlayInv.Slot.2.Data"),
						Main.getInstance().getConfig().getInt("PlayInv.Slot.3.Data"),
						Main.getInstance().getConfig().getInt("PlayInv.Slot.4.Data"),
						Main.getInstance().getConfig().getInt("PlayInv.Slot.5.Data"),
						Main.getInstance().getConfig().getInt("PlayInv.Slot.6.Data"),
						Main.getInstance().getConfig().getInt("PlayInv.Slot.7.Data"),
						Main.getInstance().getConfig().getInt("PlayInv.Slot.8.Data"),
						Main.getInstance().getConfig().getInt("PlayInv.Slot.helmet.Item"),
						Main.getInstance().getConfig().getInt("PlayInv.Slot.chestplate.Item"),
						Main.getInstance().getConfig().getInt("PlayInv.Slot.leggings.Item"),
						Main.getInstance().getConfig().getInt("PlayInv.Slot.boots.Item"),
						Main.getInstance().getConfig().getInt("PlayInv.Slot.helmet.Data"),
						Main.getInstance().getConfig().getInt("PlayInv.Slot.chestplate.Data"),
						Main.getInstance().getConfig().getInt("PlayInv.Slot.leggings.Data"),
						Main.getInstance().getConfig().getInt("PlayInv.Slot.boots.Data"));
			}
			if(!ca.exists()) {
				ca.create();
			}
		}catch (Exception ex) {
			System.err.println("PLEASE CONNECT MONGODB");
			ex.printStackTrace();
		}
		// 99 marks the player as holding spawn items, the state PlayerMoveListener checks before
		// handing out items when they leave the region.
		PlayerMoveListener.amount.put(e.getPlayer(), 99);
		Main.getInstance().killstreak.put(p, 0);
		PlayerMethoden.resetPlayer(p);
		// Spawn items are given on every join, matching the 99 marker set above.
		PlayerMethoden.setSpawnItems(p);
		
		CreateScoreboard.sendScoreboard(p);
		CreateScoreboard.updateScoreboard(p);
	}
	
}
