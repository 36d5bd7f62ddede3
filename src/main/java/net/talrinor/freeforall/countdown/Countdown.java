/*
 * Runs a once-a-second countdown over the shared map-switch counter in Main. Each tick refreshes
 * every online player's scoreboard while the counter is zero or more, announces selected seconds
 * with a chat message and sound, calls MapSwitch.switchMap at zero, and then decrements the
 * counter. Each call to start schedules another timer, so two calls would decrement the counter
 * twice per second.
 */
package net.talrinor.freeforall.countdown;

import net.talrinor.freeforall.Main;
import net.talrinor.freeforall.utils.CreateScoreboard;
import net.talrinor.freeforall.utils.MapSwitch;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class Countdown {
	
	public static void start() {
		// Delay and period are both 20 ticks, one second at the normal tick rate.
		new BukkitRunnable() {

			@Override
			public void run() {
				if(Main.getInstance().getMapSwitch() >= 0) {
					for(Player player: Bukkit.getOnlinePlayers()) {
						CreateScoreboard.updateScoreboard(player);
					}		
				}

				// For example, at 3 the message reads 3 Sekunden and the counter then drops to 2;
				// the value 1 uses the singular form below.
				if(Main.getInstance().getMapSwitch() == 60 || Main.getInstance().getMapSwitch() == 50 || Main.getInstance().getMapSwitch() == 40 || Main.getInstance().getMapSwitch() == 30 || Main.getInstance().getMapSwitch() == 20 || Main.getInstance().getMapSwitch() == 10 || Main.getInstance().getMapSwitch() == 5 || Main.getInstance().getMapSwitch() == 4 || Main.getInstance().getMapSwitch() == 3 || Main.getInstance().getMapSwitch() == 2 ) {
					for(Player player: Bukkit.getOnlinePlayers()) {
						player.sendMessage(Main.getInstance().getPrefix() + Main.getInstance().getConfig().getString("Messages.Countdown").replaceAll("%TIME%", Main.getInstance().getMapSwitch() + " Sekunden").replaceAll("&", "§"));
						player.playSound(player.getLocation(), Sound.NOTE_PLING, 1, 1);
					}
				}else if(Main.getInstance().getMapSwitch() == 1) {
					for(Player player: Bukkit.getOnlinePlayers()) {
						player.sendMessage(Main.getInstance().getPrefix() + Main.getInstance().getConfig().getString("Messages.Countdown").replaceAll("%TIME%", "1 Sekunde").replaceAll("&", "§"));
						player.playSound(player.getLocation(), Sound.NOTE_PLING, 1, 1);
					}					
				}else if(Main.getInstance().getMapSwitch() == 0) {
					MapSwitch.switchMap();
				}

				// The decrement runs on every tick, so after 0 the counter goes negative and every
				// branch is skipped until something else raises it.
				Main.getInstance().setMapSwitch(Main.getInstance().getMapSwitch() - 1);
			}
			
		}.runTaskTimer(Main.getInstance(), 20, 20);
	}

}
