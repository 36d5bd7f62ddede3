/*
 * Swaps a player's items when they cross the region boundary, using the amount map as a two-state
 * marker: 99 means spawn items and kitAmount means the other set.
 */
package net.talrinor.freeforall.listener;

import java.io.File;
import java.util.HashMap;

import net.talrinor.freeforall.Main;
import net.talrinor.freeforall.utils.PlayerMethoden;

import org.bukkit.GameMode;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class PlayerMoveListener implements Listener {
	
	public static HashMap<Player, Integer> amount = new HashMap<Player, Integer>();
	
	File f = new File(Main.getInstance().getDataFolder(), "config.yml");
	FileConfiguration cfg = YamlConfiguration.loadConfiguration(f);
	/**
	 * Read once from config.yml on disk when the listener is built, so later in-memory changes to
	 * PlayInv.Amount are not seen here.
	 */
	int kitAmount = cfg.getInt("PlayInv.Amount");
	
	
	@EventHandler
	public void onMove(PlayerMoveEvent e) {
		// Creative players keep their items in any location.
		if(e.getPlayer().getGameMode() != GameMode.CREATIVE) {
			try {
				if(!PlayerMethoden.isInRegion(e.getPlayer().getLocation())) {
					// Each swap flips the marker, so repeated move events on the same side of the
					// boundary do nothing.
					if(amount.get(e.getPlayer()) == 99) {
						PlayerMethoden.resetPlayer(e.getPlayer());
						PlayerMethoden.setItems(e.getPlayer());
						amount.put(e.getPlayer(), kitAmount);
					}
				}else{
					if(amount.get(e.getPlayer()) == kitAmount) {
						PlayerMethoden.resetPlayer(e.getPlayer());
						PlayerMethoden.setSpawnItems(e.getPlayer());
						amount.put(e.getPlayer(), 99);
					}
				}
			}catch (Exception ex) {
				// players without an entry in amount are skipped
			}
		}
	}
	
}
