/*
 * Grants flag 5 of the player's stored achievements, announced as the FairPlay achievement, the
 * first time that player's whole chat message is gg in any letter case.
 */
package net.talrinor.freeforall.listener;

import net.talrinor.freeforall.Main;
import net.talrinor.freeforall.mongodb.CreateAchivements;

import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class ChatListener implements Listener{

	@EventHandler
	public void onChat(AsyncPlayerChatEvent e) {
		
		if(e.getPlayer() instanceof Player) {
			if(e.getMessage().equalsIgnoreCase("gg")) {
				
				// This event usually fires off the main server thread, so the achievement lookup
				// and write happen there as well.
				CreateAchivements ca = new CreateAchivements(e.getPlayer().getUniqueId().toString());
				
				if(!ca.getAchivments(5)) {
					// setAchivement takes all nine flags, so each other flag is read and passed
					// back unchanged and only index 5 is set to true.
					ca.setAchivement(
							ca.getAchivments(0),
							ca.getAchivments(1),
							ca.getAchivments(2),
							ca.getAchivments(3),
							ca.getAchivments(4),
					 true,
							ca.getAchivments(6),
							ca.getAchivments(7),
							ca.getAchivments(8));
					e.getPlayer().sendMessage("§5");
					e.getPlayer().sendMessage(Main.getInstance().getPrefix() + Main.getInstance().getConfig().getString("Messages.GetArchivement").replaceAll("%ACHIVEMENT%",Main.getInstance().getConfig().getString("Achivement.FairPlay.Complete")).replaceAll("&", "§"));
					e.getPlayer().sendMessage("§5");
					e.getPlayer().playSound(e.getPlayer().getLocation(), Sound.FIREWORK_TWINKLE, 1, 1);
				}
			}
		}
	}
}
