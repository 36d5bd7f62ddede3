/*
 * Controls player damage by location and rewards long arrow shots. onDamage cancels all damage to
 * players inside a region as decided by PlayerMethoden; outside one it clears any cancellation
 * and, depending on config, blocks fall damage. onDamagebyEntity grants flag 4 of the shooter's
 * stored achievements.
 */
package net.talrinor.freeforall.listener;

import net.talrinor.freeforall.Main;
import net.talrinor.freeforall.mongodb.CreateAchivements;
import net.talrinor.freeforall.utils.PlayerMethoden;

import org.bukkit.Sound;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;

public class DamageListener implements Listener {
	
	@EventHandler
	public void onDamage(EntityDamageEvent e) {
		// Only players are protected; other entities take damage as usual.
		if(!(e.getEntity() instanceof Player)) {
			return;
		}
		Player p = (Player)e.getEntity();
		
		if(PlayerMethoden.isInRegion(p.getLocation())) {
			e.setCancelled(true);
		}else{
			// Setting false undoes a cancellation made by any handler that ran earlier, so outside
			// a region damage goes through unless the fall rule below applies.
			e.setCancelled(false);	
			
			// With Settings.Falldamage false, only FALL damage is blocked; every other cause still
			// applies.
			if(!Main.getInstance().getConfig().getBoolean("Settings.Falldamage")) {
				if(e.getCause().equals(EntityDamageEvent.DamageCause.FALL)) {
					e.setCancelled(true);
				}
			}
			
		}		
	}

	@EventHandler
	public void onDamagebyEntity(EntityDamageByEntityEvent e) {
		
		// Only an arrow that a player shoots at another player counts.
		if(e.getDamager() instanceof Arrow && e.getEntity() instanceof Player && ((Arrow) e.getDamager()).getShooter() instanceof Player){
			Arrow arrow = (Arrow) e.getDamager();
			Player p = (Player) e.getEntity();
			Player shooter = (Player) arrow.getShooter();
			
			// The reference comparison excludes a player hitting themselves with their own arrow.
			if(p != shooter) {
				// Flag 4 is granted for an arrow hit on another player from 50 blocks or more.
				if((shooter.getLocation().distance(p.getLocation())) >= 50) {
					
					// The distance is taken between the two players' positions when the hit lands,
					// not from where the arrow was shot, and this handler does not check whether
					// onDamage cancelled the hit.
					CreateAchivements ca = new CreateAchivements(shooter.getUniqueId().toString());
					
					if(!ca.getAchivments(4)) {
						ca.setAchivement(
								ca.getAchivments(0),
								ca.getAchivments(1),
								ca.getAchivments(2),
								ca.getAchivments(3),
								 true,
								ca.getAchivments(5),
								ca.getAchivments(6),
								ca.getAchivments(7),
								ca.getAchivments(8));
						shooter.sendMessage("§5");
						shooter.sendMessage(Main.getInstance().getPrefix() + Main.getInstance().getConfig().getString("Messages.GetArchivement").replaceAll("%ACHIVEMENT%",Main.getInstance().getConfig().getString("Achivement.Sniper.Complete")).replaceAll("&", "§"));
						shooter.sendMessage("§5");
						shooter.playSound(shooter.getLocation(), Sound.FIREWORK_TWINKLE, 1, 1);
					}
				}
			}
		}
	}

}
