/*
 * Handles the closing of two configured inventory screens, which are matched by title after & is
 * turned into § in the config strings. Closing the player layout screen reads hotbar slots 0 to 8.
 * If the player stands in the region and the number of filled slots equals PlayInv.Amount, those
 * slots are stored through CreateInventory.setSlots. Closing the template editor reads slots 0 to
 * 8 plus armor from slots 10, 12, 14 and 16, writes them under PlayInv in the plugin config, saves
 * the config 20 ticks later and kicks every online player. Both save paths may grant achievement
 * 3, and the player's items are rebuilt afterwards on every path except a template save.
 */
package net.talrinor.freeforall.listener;

import net.talrinor.freeforall.Main;
import net.talrinor.freeforall.mongodb.CreateAchivements;
import net.talrinor.freeforall.mongodb.CreateInventory;
import net.talrinor.freeforall.utils.PlayerMethoden;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.scheduler.BukkitRunnable;

public class InventoryCloseListener implements Listener {
	
	/**
	 * Type ids read from slots 0 to 8 by both branches of onClose. As instance fields they keep
	 * the last close's values between events.
	 */
	int slot0;
	int slot1;
	int slot2;
	int slot3;
	int slot4;
	int slot5;
	int slot6;
	int slot7;
	int slot8;
	
	/**
	 * Stack sizes for the template branch, written under PlayInv.Slot.N.Amount.
	 */
	int slot0amount;
	int slot1amount;
	int slot2amount;
	int slot3amount;
	int slot4amount;
	int slot5amount;
	int slot6amount;
	int slot7amount;
	int slot8amount;
	
	/**
	 * Data values, the byte from getData().getData(), for the template branch, written under
	 * PlayInv.Slot.N.Data.
	 */
	int slot0data;
	int slot1data;
	int slot2data;
	int slot3data;
	int slot4data;
	int slot5data;
	int slot6data;
	int slot7data;
	int slot8data;
	
	/**
	 * Stack sizes for the layout branch, passed on to setSlots. The template branch leaves them
	 * untouched.
	 */
	int switchslot0amount;
	int switchslot1amount;
	int switchslot2amount;
	int switchslot3amount;
	int switchslot4amount;
	int switchslot5amount;
	int switchslot6amount;
	int switchslot7amount;
	int switchslot8amount;
	
	/**
	 * Data values for the layout branch, passed on to setSlots after the amounts.
	 */
	int switchslot0data;
	int switchslot1data;
	int switchslot2data;
	int switchslot3data;
	int switchslot4data;
	int switchslot5data;
	int switchslot6data;
	int switchslot7data;
	int switchslot8data;
	
	/**
	 * Armor type ids read from slots 10, 12, 14 and 16, in that order helmet, chestplate,
	 * leggings, boots. They have data values but no amounts.
	 */
	int slot9;
	int slot10;
	int slot11;
	int slot12;
	
	int slot9data;
	int slot10data;
	int slot11data;
	int slot12data;
	
	@EventHandler
	public void onClose(InventoryCloseEvent e){
		Player p = (Player)e.getPlayer();
		// The title is compared with the config value after & becomes §. A screen with any other
		// title falls through both branches and nothing happens.
		if(e.getInventory().getName().equals(Main.getInstance().getConfig().getString("Inv.Inventory").replaceAll("&", "§"))) {
			// Created before the slots are read, but only used if the layout is accepted.
			CreateInventory ci = new CreateInventory(e.getPlayer().getUniqueId().toString());
			// Counts how many of slots 0 to 8 held an item. An empty slot returns null from
			// getItem, so the chained call throws and the catch records zeros without
			// incrementing. Example: items only in slots 0, 2 and 5 give i = 3.
			int i = 0;
			try {
				// Each slot is read in its own try, so one empty slot does not stop the reading of
				// the others.
				slot0 = e.getInventory().getItem(0).getTypeId();
				switchslot0amount = e.getInventory().getItem(0).getAmount();
				switchslot0data = e.getInventory().getItem(0).getData().getData();
				i++;
			}catch (Exception ex) {
				slot0 = 0;
				switchslot0amount = 0;
				switchslot0data = 0;
			}
			try {
				slot1 = e.getInventory().getItem(1).getTypeId();
				switchslot1amount = e.getInventory().getItem(1).getAmount();
				switchslot1data = e.getInventory().getItem(1).getData().getData();
				i++;
			}catch (Exception ex) {
				slot1 = 0;
				switchslot1amount = 0;
				switchslot1data = 0;
			}
			try {
				slot2 = e.getInventory().getItem(2).getTypeId();
				switchslot2amount = e.getInventory().getItem(2).getAmount();
				switchslot2data = e.getInventory().getItem(2).getData().getData();
				i++;
			}catch (Exception ex) {
				slot2 = 0;
				switchslot2amount = 0;
				switchslot2data = 0;
			}
			try {
				slot3 = e.getInventory().getItem(3).getTypeId();
				switchslot3amount = e.getInventory().getItem(3).getAmount();
				switchslot3data = e.getInventory().getItem(3).getData().getData();
				i++;
			}catch (Exception ex) {
				slot3 = 0;
				switchslot3amount = 0;
				switchslot3data = 0;
			}
			try {
				slot4 = e.getInventory().getItem(4).getTypeId();
				switchslot4amount = e.getInventory().getItem(4).getAmount();
				switchslot4data = e.getInventory().getItem(4).getData().getData();
				i++;
			}catch (Exception ex) {
				slot4 = 0;
				switchslot4amount = 0;
				switchslot4data = 0;
			}
			try {
				slot5 = e.getInventory().getItem(5).getTypeId();
				switchslot5amount = e.getInventory().getItem(5).getAmount();
				switchslot5data = e.getInventory().getItem(5).getData().getData();
				i++;
			}catch (Exception ex) {
				slot5 = 0;
				switchslot5amount = 0;
				switchslot5data = 0;
			}
			try {
				slot6 = e.getInventory().getItem(6).getTypeId();
				switchslot6amount = e.getInventory().getItem(6).getAmount();
				switchslot6data = e.getInventory().getItem(6).getData().getData();
				i++;
			}catch (Exception ex) {
				slot6 = 0;
				switchslot6amount = 0;
				switchslot6data = 0;
			}
			try {
				slot7 = e.getInventory().getItem(7).getTypeId();
				switchslot7amount = e.getInventory().getItem(7).getAmount();
				switchslot7data = e.getInventory().getItem(7).getData().getData();
				i++;
			}catch (Exception ex) {
				slot7 = 0;
				switchslot7amount = 0;
				switchslot7data = 0;
			}
			try {
				slot8 = e.getInventory().getItem(8).getTypeId();
				switchslot8amount = e.getInventory().getItem(8).getAmount();
				switchslot8data = e.getInventory().getItem(8).getData().getData();
				i++;
			}catch (Exception ex) {
				slot8 = 0;
				switchslot8amount = 0;
				switchslot8data = 0;
			}
			// Only a player standing in the region can save. Outside it the layout is discarded
			// and the player gets items from setItems instead of the spawn items.
			if(PlayerMethoden.isInRegion(p.getLocation())) {
				// Requires as many filled hotbar slots as the template had when it was saved. A
				// template of 5 items with 5 filled slots is accepted, while 4 is rejected, since
				// a stack moved out of slots 0 to 8 or split in two changes the count.
				if(i == Main.getInstance().getConfig().getInt("PlayInv.Amount")) {
					// Type ids come from slot0 to slot8, which the template branch also writes,
					// while amounts and data come from the switch fields.
					ci.setSlots(slot0, slot1, slot2, slot3, slot4, slot5, slot6, slot7, slot8, 
							switchslot0amount, switchslot1amount, switchslot2amount, switchslot3amount, switchslot4amount, switchslot5amount, switchslot6amount, switchslot7amount, switchslot8amount,
							switchslot0data, switchslot1data, switchslot2data, switchslot3data, switchslot4data, switchslot5data, switchslot6data, switchslot7data, switchslot8data);
					e.getPlayer().sendMessage(Main.getInstance().getPrefix() + Main.getInstance().getConfig().getString("Messages.SaveInventory").replaceAll("&", "§"));
					// After a save the inventory is rebuilt from spawn items, the same as after a
					// rejected layout inside the region.
					PlayerMethoden.resetPlayer(p);
					PlayerMethoden.setSpawnItems(p);
					CreateAchivements ca = new CreateAchivements(p.getUniqueId().toString());
					// Achievement index 3 is granted once. setAchivement takes all nine flags, so
					// the other eight are read back and passed unchanged, and only index 3 is set
					// true.
					if(!ca.getAchivments(3)) {
						ca.setAchivement(ca.getAchivments(0), ca.getAchivments(1), ca.getAchivments(2), true, ca.getAchivments(4), ca.getAchivments(5), ca.getAchivments(6), ca.getAchivments(7), ca.getAchivments(8));
						// Lines made only of a color code show as blank lines around the
						// announcement.
						p.sendMessage("§5");
						// %ACHIVEMENT% is replaced with the configured achievement name before &
						// codes are converted, so codes inside that name are converted too.
						p.sendMessage(Main.getInstance().getPrefix() + Main.getInstance().getConfig().getString("Messages.GetArchivement").replaceAll("%ACHIVEMENT%", Main.getInstance().getConfig().getString("Achivement.OwnInventory.Complete")).replaceAll("&", "§"));
						p.sendMessage("§5");
						p.playSound(p.getLocation(), Sound.FIREWORK_TWINKLE, 1, 1);
					}
				}else {
					e.getPlayer().sendMessage(Main.getInstance().getPrefix() + Main.getInstance().getConfig().getString("Messages.NoSaveInventory").replaceAll("&", "§"));
					PlayerMethoden.resetPlayer(p);
					PlayerMethoden.setSpawnItems(p);
				}
			}else {
				e.getPlayer().sendMessage(Main.getInstance().getPrefix() + Main.getInstance().getConfig().getString("Messages.NoSaveInventory").replaceAll("&", "§"));
				PlayerMethoden.resetPlayer(p);
				PlayerMethoden.setItems(p);
			}
		}else if(e.getInventory().getName().equals(Main.getInstance().getConfig().getString("Inv.SetInventory").replaceAll("&", "§"))) {
			// Same counting as in the layout branch, but amounts and data land in the slotNamount
			// and slotNdata fields, and this count becomes PlayInv.Amount.
			int i = 0;
			try {
				slot0 = e.getInventory().getItem(0).getTypeId();
				slot0amount = e.getInventory().getItem(0).getAmount();
				slot0data = e.getInventory().getItem(0).getData().getData();
				i++;
			}catch (Exception ex) {
				slot0 = 0;
				slot0amount = 0;
				slot0data = 0;
			}
			try {
				slot1 = e.getInventory().getItem(1).getTypeId();
				slot1amount = e.getInventory().getItem(1).getAmount();
				slot1data = e.getInventory().getItem(1).getData().getData();
				i++;
			}catch (Exception ex) {
				slot1 = 0;
				slot1amount = 0;
				slot1data = 0;
			}
			try {
				slot2 = e.getInventory().getItem(2).getTypeId();
				slot2amount = e.getInventory().getItem(2).getAmount();
				slot2data = e.getInventory().getItem(2).getData().getData();
				i++;
			}catch (Exception ex) {
				slot2 = 0;
				slot2amount = 0;
				slot2data = 0;
			}
			try {
				slot3 = e.getInventory().getItem(3).getTypeId();
				slot3amount = e.getInventory().getItem(3).getAmount();
				slot3data = e.getInventory().getItem(3).getData().getData();
				i++;
			}catch (Exception ex) {
				slot3 = 0;
				slot3amount = 0;
				slot3data = 0;
			}
			try {
				slot4 = e.getInventory().getItem(4).getTypeId();
				slot4amount = e.getInventory().getItem(4).getAmount();
				slot4data = e.getInventory().getItem(4).getData().getData();
				i++;
			}catch (Exception ex) {
				slot4 = 0;
				slot4amount = 0;
				slot4data = 0;
			}
			try {
				slot5 = e.getInventory().getItem(5).getTypeId();
				slot5amount = e.getInventory().getItem(5).getAmount();
				slot5data = e.getInventory().getItem(5).getData().getData();
				i++;
			}catch (Exception ex) {
				slot5 = 0;
				slot5amount = 0;
				slot5data = 0;
			}
			try {
				slot6 = e.getInventory().getItem(6).getTypeId();
				slot6amount = e.getInventory().getItem(6).getAmount();
				slot6data = e.getInventory().getItem(6).getData().getData();
				i++;
			}catch (Exception ex) {
				slot6 = 0;
				slot6amount = 0;
				slot6data = 0;
			}
			try {
				slot7 = e.getInventory().getItem(7).getTypeId();
				slot7amount = e.getInventory().getItem(7).getAmount();
				slot7data = e.getInventory().getItem(7).getData().getData();
				i++;
			}catch (Exception ex) {
				slot7 = 0;
				slot7amount = 0;
				slot7data = 0;
			}
			try {
				slot8 = e.getInventory().getItem(8).getTypeId();
				slot8amount = e.getInventory().getItem(8).getAmount();
				slot8data = e.getInventory().getItem(8).getData().getData();
				i++;
			}catch (Exception ex) {
				slot8 = 0;
				slot8amount = 0;
				slot8data = 0;
			}
			try {
				// Armor is read from slots 10, 12, 14 and 16 without incrementing i, so
				// PlayInv.Amount counts hotbar items only.
				slot9 = e.getInventory().getItem(10).getTypeId();
				slot9data = e.getInventory().getItem(10).getData().getData();
			}catch (Exception ex) {
				slot9 = 0;
				slot9data = 0;
			}
			try {
				slot10 = e.getInventory().getItem(12).getTypeId();
				slot10data = e.getInventory().getItem(12).getData().getData();
			}catch (Exception ex) {
				slot10 = 0;
				slot10data = 0;
			}
			try {
				slot11 = e.getInventory().getItem(14).getTypeId();
				slot11data = e.getInventory().getItem(14).getData().getData();
			}catch (Exception ex) {
				slot11 = 0;
				slot11data = 0;
			}
			try {
				slot12 = e.getInventory().getItem(16).getTypeId();
				slot12data = e.getInventory().getItem(16).getData().getData();
			}catch (Exception ex) {
				slot12 = 0;
				slot12data = 0;
			}
			// The template is saved only when the editor stands in the region. Otherwise no config
			// key is written.
			if(PlayerMethoden.isInRegion(p.getLocation())) {
				// The database reset is issued before any PlayInv key changes.
				CreateInventory.resetDatabase();
				// Stores the hotbar count that the layout branch and PlayerMoveListener compare
				// against. With items in 6 hotbar slots this writes 6.
				Main.getInstance().getConfig().set("PlayInv.Amount", i);
				Main.getInstance().getConfig().set("PlayInv.Slot.0.Item", slot0);
				Main.getInstance().getConfig().set("PlayInv.Slot.0.Amount", slot0amount);
				Main.getInstance().getConfig().set("PlayInv.Slot.0.Data", slot0data);
				Main.getInstance().getConfig().set("PlayInv.Slot.1.Item", slot1);
				Main.getInstance().getConfig().set("PlayInv.Slot.1.Amount", slot1amount);
				Main.getInstance().getConfig().set("PlayInv.Slot.1.Data", slot1data);
				Main.getInstance().getConfig().set("PlayInv.Slot.2.Item", slot2);
				Main.getInstance().getConfig().set("PlayInv.Slot.2.Amount", slot2amount);
				Main.getInstance().getConfig().set("PlayInv.Slot.2.Data", slot2data);
				Main.getInstance().getConfig().set("PlayInv.Slot.3.Item", slot3);
				Main.getInstance().getConfig().set("PlayInv.Slot.3.Amount", slot3amount);
				Main.getInstance().getConfig().set("PlayInv.Slot.3.Data", slot3data);
				Main.getInstance().getConfig().set("PlayInv.Slot.4.Item", slot4);
				Main.getInstance().getConfig().set("PlayInv.Slot.4.Amount", slot4amount);
				Main.getInstance().getConfig().set("PlayInv.Slot.4.Data", slot4data);
				Main.getInstance().getConfig().set("PlayInv.Slot.5.Item", slot5);
				Main.getInstance().getConfig().set("PlayInv.Slot.5.Amount", slot5amount);
				Main.getInstance().getConfig().set("PlayInv.Slot.5.Data", slot5data);
				Main.getInstance().getConfig().set("PlayInv.Slot.6.Item", slot6);
				Main.getInstance().getConfig().set("PlayInv.Slot.6.Amount", slot6amount);
				Main.getInstance().getConfig().set("PlayInv.Slot.6.Data", slot6data);
				Main.getInstance().getConfig().set("PlayInv.Slot.7.Item", slot7);
				Main.getInstance().getConfig().set("PlayInv.Slot.7.Amount", slot7amount);
				Main.getInstance().getConfig().set("PlayInv.Slot.7.Data", slot7data);
				Main.getInstance().getConfig().set("PlayInv.Slot.8.Item", slot8);
				Main.getInstance().getConfig().set("PlayInv.Slot.8.Amount", slot8amount);
				Main.getInstance().getConfig().set("PlayInv.Slot.8.Data", slot8data);
				// Armor is stored under named keys rather than numbered slots, and has no Amount
				// entry.
				Main.getInstance().getConfig().set("PlayInv.Slot.helmet.Item", slot9);
				Main.getInstance().getConfig().set("PlayInv.Slot.helmet.Data", slot9data);
				Main.getInstance().getConfig().set("PlayInv.Slot.chestplate.Item", slot10);
				Main.getInstance().getConfig().set("PlayInv.Slot.chestplate.Data", slot10data);
				Main.getInstance().getConfig().set("PlayInv.Slot.leggings.Item", slot11);
				Main.getInstance().getConfig().set("PlayInv.Slot.leggings.Data", slot11data);
				Main.getInstance().getConfig().set("PlayInv.Slot.boots.Item", slot12);
				Main.getInstance().getConfig().set("PlayInv.Slot.boots.Data", slot12data);
				
				// The config changes in memory at once but is written to disk 20 ticks later by a
				// scheduled task, after the kicks below have already happened.
				new BukkitRunnable() {
					
					@Override
					public void run() {
						Main.getInstance().saveConfig();
					}
				}.runTaskLater(Main.getInstance(), 20);
				e.getPlayer().sendMessage(Main.getInstance().getPrefix() + Main.getInstance().getConfig().getString("Messages.SaveInventory").replaceAll("&", "§"));
				CreateAchivements ca = new CreateAchivements(p.getUniqueId().toString());
				if(!ca.getAchivments(3)) {
					ca.setAchivement(ca.getAchivments(0), ca.getAchivments(1), ca.getAchivments(2), true, ca.getAchivments(4), ca.getAchivments(5), ca.getAchivments(6), ca.getAchivments(7), ca.getAchivments(8));
					p.sendMessage("§5");
					p.sendMessage(Main.getInstance().getPrefix() + Main.getInstance().getConfig().getString("Messages.GetArchivement").replaceAll("%ACHIVEMENT%", Main.getInstance().getConfig().getString("Achivement.OwnInventory.Complete")).replaceAll("&", "§"));
					p.sendMessage("§5");
					p.playSound(p.getLocation(), Sound.FIREWORK_TWINKLE, 1, 1);
				}
				// Every online player, the editor included, is kicked with the reload message.
				for(Player player : Bukkit.getOnlinePlayers()) {
						player.kickPlayer(Main.getInstance().getConfig().getString("Messages.ReloadInventory").replaceAll("&", "§"));
				}
			}else {
				e.getPlayer().sendMessage(Main.getInstance().getPrefix() + Main.getInstance().getConfig().getString("Messages.NoSaveInventory").replaceAll("&", "§"));
				PlayerMethoden.resetPlayer(p);
				if(PlayerMethoden.isInRegion(p.getLocation())) {
					PlayerMethoden.setSpawnItems(p);
				}else {
					PlayerMethoden.setItems(p);
				}
			}
		}
	}

}
