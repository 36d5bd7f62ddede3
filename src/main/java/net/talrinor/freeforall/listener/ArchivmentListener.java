/*
 * Cancels every achievement award, so players never receive vanilla achievements.
 */
package net.talrinor.freeforall.listener;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerAchievementAwardedEvent;

public class ArchivmentListener implements Listener{
	
	@EventHandler
	public void onArch(PlayerAchievementAwardedEvent e) {
		e.setCancelled(true);
	}

}
