/*
 * On each player death, the broadcast death message is hidden, drops are cleared, the player is
 * respawned through PlayerMethoden and first-death flag 0 is granted. Without a killer, only a
 * death is counted. With a killer, both players are told the killer's remaining health, the killer
 * gets a short regeneration effect, kills, deaths and the in-memory killstreak map are updated,
 * and the killer's flags 1, 8 and 7 are checked. Both scoreboards are then sent and updated.
 */
package net.talrinor.freeforall.listener;

import net.talrinor.freeforall.Main;
import net.talrinor.freeforall.mongodb.CreateAchivements;
import net.talrinor.freeforall.mongodb.CreatePlayer;
import net.talrinor.freeforall.utils.CreateScoreboard;
import net.talrinor.freeforall.utils.PlayerMethoden;

import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class DeathListener implements Listener {
	
	@EventHandler
	public void onDeath(PlayerDeathEvent e) {
		
		e.setDeathMessage(null);
		
		Player p = e.getEntity();
		Player k = e.getEntity().getKiller();
		
		// Clearing the drops keeps the dead player's items from landing in the world.
		e.getDrops().clear();
		
		PlayerMethoden.respawnPlayer(p);
		
		CreateAchivements ca = new CreateAchivements(p.getUniqueId().toString());
		
		if(!ca.getAchivments(0)) {
			ca.setAchivement(
					true,
					ca.getAchivments(1),
					ca.getAchivments(2),
					ca.getAchivments(3),
					ca.getAchivments(4),
					ca.getAchivments(5),
					ca.getAchivments(6),
					ca.getAchivments(7),
					ca.getAchivments(8));
			p.sendMessage("§5");
			p.sendMessage(Main.getInstance().getPrefix() + Main.getInstance().getConfig().getString("Messages.GetArchivement").replaceAll("%ACHIVEMENT%",Main.getInstance().getConfig().getString("Achivement.FirstDeath.Complete")).replaceAll("&", "§"));
			p.sendMessage("§5");
			p.playSound(p.getLocation(), Sound.FIREWORK_TWINKLE, 1, 1);
		}
		
		if(k == null) {
			p.sendMessage(Main.getInstance().getPrefix() + Main.getInstance().getConfig().getString("Messages.DeathMessage").replaceAll("&", "§"));
			
			// Only the death counter changes here; no kill is credited to anyone.
			CreatePlayer cp = new CreatePlayer(p.getUniqueId().toString());
			cp.addDeaths(1);
			
			Main.getInstance().killstreak.put(p, 0);
			
			CreateScoreboard.sendScoreboard(p);
			CreateScoreboard.updateScoreboard(p);
			
		}else {
			// %HEALTH% works out to floor(health)/2 hearts. For health 13.0: (int)14.0 is 14,
			// times 10 is 140, divided by 20.0 is 7.0, minus 0.5 gives 6.5. For health 7.4 the
			// steps give 8, 80, 4.0 and 3.5. Both messages use the killer's health.
			p.sendMessage(Main.getInstance().getPrefix() + Main.getInstance().getConfig().getString("Messages.DeathMessagebyPlayer").replaceAll("%KILLER%", k.getDisplayName()).replaceAll("%HEALTH%", "" + (Math.round((int) (k.getHealth()+1)*10) / 20.0 - 0.5)).replaceAll("&", "§"));
			k.sendMessage(Main.getInstance().getPrefix() + Main.getInstance().getConfig().getString("Messages.DeathMessagekillPlayer").replaceAll("%NAME%", p.getDisplayName()).replaceAll("%HEALTH%", "" + (Math.round((int) (k.getHealth()+1)*10) / 20.0 - 0.5)).replaceAll("&", "§"));
			// 100 ticks is five seconds at the normal tick rate, with amplifier 100 and the
			// ambient and particle flags both false.
			k.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 100, 100, false, false));
			
			CreatePlayer cpk = new CreatePlayer(k.getUniqueId().toString());
			CreatePlayer cp = new CreatePlayer(p.getUniqueId().toString());
			
			cpk.addKills(1);
			cp.addDeaths(1);
			
			// Expects k to already have an entry in killstreak, because the stored Integer is
			// unboxed for the increment; PlayerMethoden.killstreak then sees the new count.
			Main.getInstance().killstreak.put(k, Main.getInstance().killstreak.get(k) + 1);
			Main.getInstance().killstreak.put(p, 0);
			
			PlayerMethoden.killstreak(k);
			
			CreateAchivements cak = new CreateAchivements(k.getUniqueId().toString());
			
			if(!cak.getAchivments(1)) {
				cak.setAchivement(
						cak.getAchivments(0),
						true,
						cak.getAchivments(2),
						cak.getAchivments(3),
						cak.getAchivments(4),
						cak.getAchivments(5),
						cak.getAchivments(6),
						cak.getAchivments(7),
						cak.getAchivments(8));
				k.sendMessage("§5");
				k.sendMessage(Main.getInstance().getPrefix() + Main.getInstance().getConfig().getString("Messages.GetArchivement").replaceAll("%ACHIVEMENT%",Main.getInstance().getConfig().getString("Achivement.FirstKill.Complete")).replaceAll("&", "§"));
				k.sendMessage("§5");
				k.playSound(k.getLocation(), Sound.FIREWORK_TWINKLE, 1, 1);
			}
			
			// This check runs after addKills and uses exact equality, so the flag is granted only
			// when the kill count read back is exactly 50.
			if(cpk.getKills() == 50 && !cak.getAchivments(8)) {
				cak.setAchivement(
						cak.getAchivments(0),
						cak.getAchivments(1),
						cak.getAchivments(2),
						cak.getAchivments(3),
						cak.getAchivments(4),
						cak.getAchivments(5),
						cak.getAchivments(6),
						cak.getAchivments(7),
						true);
				k.sendMessage("§5");
				k.sendMessage(Main.getInstance().getPrefix() + Main.getInstance().getConfig().getString("Messages.GetArchivement").replaceAll("%ACHIVEMENT%",Main.getInstance().getConfig().getString("Achivement.Overpowered.Complete")).replaceAll("&", "§"));
				k.sendMessage("§5");
				k.playSound(k.getLocation(), Sound.FIREWORK_TWINKLE, 1, 1);
			}
			
			// Exact comparison with 1.0, half a heart, so a killer on 1.5 health does not qualify.
			if(k.getHealth() == 1.0 && !cak.getAchivments(7)) {
				cak.setAchivement(
						cak.getAchivments(0),
						cak.getAchivments(1),
						cak.getAchivments(2),
						cak.getAchivments(3),
						cak.getAchivments(4),
						cak.getAchivments(5),
						cak.getAchivments(6),
						 true,
						cak.getAchivments(8));
				k.sendMessage("§5");
				k.sendMessage(Main.getInstance().getPrefix() + Main.getInstance().getConfig().getString("Messages.GetArchivement").replaceAll("%ACHIVEMENT%",Main.getInstance().getConfig().getString("Achivement.FearofDeath.Complete")).replaceAll("&", "§"));
				k.sendMessage("§5");
				k.playSound(k.getLocation(), Sound.FIREWORK_TWINKLE, 1, 1);
			}
			
			CreateScoreboard.sendScoreboard(k);
			CreateScoreboard.sendScoreboard(p);	
			
			CreateScoreboard.updateScoreboard(k);
			CreateScoreboard.updateScoreboard(p);		
		}	
	}
}
