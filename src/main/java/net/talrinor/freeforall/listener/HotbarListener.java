/*
 * Plays a note-stick sound at volume 1 and pitch 3 at the player's location each time they change
 * their held hotbar slot.
 */
package net.talrinor.freeforall.listener;

import org.bukkit.Sound;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerItemHeldEvent;

public class HotbarListener implements Listener {
	
	@EventHandler
	public void onRotate(PlayerItemHeldEvent e) {
		e.getPlayer().playSound(e.getPlayer().getLocation(), Sound.NOTE_STICKS, 1, 3);
	}
}
