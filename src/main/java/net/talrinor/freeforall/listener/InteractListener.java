/*
 * Handles a player's clicks according to the item held: an ink sack records two region corners, a
 * chest opens a nine-slot copy of the player's stored layout, a book opens an achievement
 * overview, and a slime ball runs the configured hub command. Corners go into the per-player
 * position maps held by the Main instance, and message texts, titles and names come from the
 * plugin config with '&' turned into '§' formatting codes. The branches are separate ifs but all
 * test the same held item, so normally only one acts per click.
 */
package net.talrinor.freeforall.listener;

import net.talrinor.freeforall.Main;
import net.talrinor.freeforall.mongodb.CreateAchivements;
import net.talrinor.freeforall.mongodb.CreateInventory;
import net.talrinor.freeforall.utils.CreateItem;
import net.talrinor.freeforall.utils.PlayerMethoden;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;

public class InteractListener implements Listener {

	/**
	 * Runs on every interact event, including clicks in air and with an empty hand. Each branch
	 * reads the held item again, so the chest branch, which clears the inventory, leaves nothing
	 * for the later checks to match.
	 */
	@EventHandler
	public void onDefine(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		// The event is cancelled for any ink sack click, so placing or breaking with it is blocked
		// even when no corner is stored.
		if (p.getItemInHand().getType() == Material.INK_SACK) {
			e.setCancelled(true);
			if (e.getAction() == Action.LEFT_CLICK_BLOCK) {
				// Keyed by the Player object, so a new left click replaces the old first corner
				// rather than adding one.
				Main.getInstance().getPos1().put(p, e.getClickedBlock().getLocation());
				p.sendMessage(
						Main.getInstance().getPrefix()
								+ Main.getInstance().getConfig().getString("Messages.Pos1").replaceAll("&", "§"));
			} else if (e.getAction() == Action.RIGHT_CLICK_BLOCK) {
				Main.getInstance().getPos2().put(p, e.getClickedBlock().getLocation());
				p.sendMessage(
						Main.getInstance().getPrefix()
								+ Main.getInstance().getConfig().getString("Messages.Pos2").replaceAll("&", "§"));
			}
			// Checked after every ink sack click, so once both corners exist each further click
			// repeats the message. For example, a left click on block A stores pos1, then a right
			// click on block B stores pos2 and sends both the Pos2 and the RegionCreate texts.
			if (Main.getInstance().getPos1().containsKey(p) && Main.getInstance().getPos2().containsKey(p)) {
				p.sendMessage(
						Main.getInstance().getPrefix()
								+ Main.getInstance().getConfig().getString("Messages.RegionCreate").replaceAll("&", "§"));
			}
		}
		// Only right clicks open the layout, whether aimed at air or at a block.
		if (p.getItemInHand().getType() == Material.CHEST
				&& (e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK)) {
			// The test uses where the player stands, not the clicked block; outside the region the
			// player gets only the NoSpawnRegion message.
			if (PlayerMethoden.isInRegion(p.getLocation())) {
				// Hotbar, storage and armour are emptied before the stored layout is shown.
				p.getInventory().clear();
				p.getInventory().setArmorContents(null);
				// Loads the stored layout by the player's UUID string, and slot i of the view is
				// built from getSlots(i), getSlotsAmount(i) and getSlotsData(i).
				CreateInventory inv = new CreateInventory(p.getUniqueId().toString());
				// A holder of null and a size of nine give one row, matching slots 0 to 8 filled
				// below.
				Inventory sortinv = Bukkit.createInventory(null, 9,
						Main.getInstance().getConfig().getString("Inv.Inventory").replaceAll("&", "§"));
				sortinv.setItem(0,
						CreateItem.citemidid(inv.getSlots(0), inv.getSlotsAmount(0), inv.getSlotsData(0)));
				sortinv.setItem(1,
						CreateItem.citemidid(inv.getSlots(1), inv.getSlotsAmount(1), inv.getSlotsData(1)));
				sortinv.setItem(2,
						CreateItem.citemidid(inv.getSlots(2), inv.getSlotsAmount(2), inv.getSlotsData(2)));
				sortinv.setItem(3,
						CreateItem.citemidid(inv.getSlots(3), inv.getSlotsAmount(3), inv.getSlotsData(3)));
				sortinv.setItem(4,
						CreateItem.citemidid(inv.getSlots(4), inv.getSlotsAmount(4), inv.getSlotsData(4)));
				sortinv.setItem(5,
						CreateItem.citemidid(inv.getSlots(5), inv.getSlotsAmount(5), inv.getSlotsData(5)));
				sortinv.setItem(6,
						CreateItem.citemidid(inv.getSlots(6), inv.getSlotsAmount(6), inv.getSlotsData(6)));
				sortinv.setItem(7,
						CreateItem.citemidid(inv.getSlots(7), inv.getSlotsAmount(7), inv.getSlotsData(7)));
				sortinv.setItem(8,
						CreateItem.citemidid(inv.getSlots(8), inv.getSlotsAmount(8), inv.getSlotsData(8)));
				// The view opens only after all nine slots are set.
				p.openInventory(sortinv);
			} else {
			p.sendMessage(
					Main.getInstance().getPrefix()
							+ Main.getInstance().getConfig().getString("Messages.NoSpawnRegion").replaceAll("&", "§"));
			}
		}
		if (p.getItemInHand().getType() == Material.BOOK
				&& (e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK)) {
			// Built again on every right click from the current stored flags, so the view always
			// matches the stored state at opening time.
			Inventory inv = Bukkit.createInventory(null, 9,
					Main.getInstance().getConfig().getString("Inv.Achievement").replaceAll("&", "§"));
			// Loads the achievement flags by the player's UUID string; index i is shown in slot i.
			CreateAchivements ca = new CreateAchivements(p.getUniqueId().toString());
			// For each of the nine achievements an unset flag gives a pane with the NoComplete
			// name, and a set flag gives a pane with the Complete name plus its Lore line. Slot
			// order is FirstDeath, FirstKill, MaxKillstreak, OwnInventory, Sniper, FairPlay,
			// Terminator, FearofDeath, Overpowered.
			if (ca.getAchivments(0) == false) {
				inv.setItem(0,
						CreateItem.citemid(Material.STAINED_GLASS_PANE,
								Main.getInstance().getConfig().getString("Achivement.FirstDeath.NoComplete")
										.replaceAll("&", "§"),
								0, 8));
			} else {
				inv.setItem(0,
						CreateItem.cloreitemid(Material.STAINED_GLASS_PANE,
								Main.getInstance().getConfig().getString("Achivement.FirstDeath.Complete")
										.replaceAll("&", "§"),
								1,
								Main.getInstance().getConfig().getString("Achivement.FirstDeath.Lore").replaceAll("&",
										"§"),
								5));
			}
			if (ca.getAchivments(1) == false) {
				inv.setItem(1,
						CreateItem.citemid(Material.STAINED_GLASS_PANE,
								Main.getInstance().getConfig().getString("Achivement.FirstKill.NoComplete")
										.replaceAll("&", "§"),
								0, 8));
			} else {
				inv.setItem(1,
						CreateItem.cloreitemid(Material.STAINED_GLASS_PANE,
								Main.getInstance().getConfig().getString("Achivement.FirstKill.Complete")
										.replaceAll("&", "§"),
								1,
								Main.getInstance().getConfig().getString("Achivement.FirstKill.Lore").replaceAll("&",
										"§"),
								5));
			}
			if (ca.getAchivments(2) == false) {
				inv.setItem(2,
						CreateItem.citemid(Material.STAINED_GLASS_PANE,
								Main.getInstance().getConfig().getString("Achivement.MaxKillstreak.NoComplete")
										.replaceAll("&", "§"),
								0, 8));
			} else {
				inv.setItem(2,
						CreateItem.cloreitemid(Material.STAINED_GLASS_PANE,
								Main.getInstance().getConfig().getString("Achivement.MaxKillstreak.Complete")
										.replaceAll("&", "§"),
								1,
								Main.getInstance().getConfig().getString("Achivement.MaxKillstreak.Lore")
										.replaceAll("&", "§"),
								5));
			}
			if (ca.getAchivments(3) == false) {
				inv.setItem(3,
						CreateItem.citemid(Material.STAINED_GLASS_PANE,
								Main.getInstance().getConfig().getString("Achivement.OwnInventory.NoComplete")
										.replaceAll("&", "§"),
								0, 8));
			} else {
				inv.setItem(3,
						CreateItem.cloreitemid(Material.STAINED_GLASS_PANE,
								Main.getInstance().getConfig().getString("Achivement.OwnInventory.Complete")
										.replaceAll("&", "§"),
								1,
								Main.getInstance().getConfig().getString("Achivement.OwnInventory.Lore").replaceAll("&",
										"§"),
								5));
			}
			if (ca.getAchivments(4) == false) {
				inv.setItem(4,
						CreateItem.citemid(Material.STAINED_GLASS_PANE,
								Main.getInstance().getConfig().getString("Achivement.Sniper.NoComplete")
										.replaceAll("&", "§"),
								0, 8));
			} else {
				inv.setItem(4,
						CreateItem.cloreitemid(Material.STAINED_GLASS_PANE,
								Main.getInstance().getConfig().getString("Achivement.Sniper.Complete").replaceAll("&",
										"§"),
								1,
								Main.getInstance().getConfig().getString("Achivement.Sniper.Lore").replaceAll("&", "§"),
								5));
			}
			if (ca.getAchivments(5) == false) {
				inv.setItem(5,
						CreateItem.citemid(Material.STAINED_GLASS_PANE,
								Main.getInstance().getConfig().getString("Achivement.FairPlay.NoComplete")
										.replaceAll("&", "§"),
								0, 8));
			} else {
				inv.setItem(5,
						CreateItem.cloreitemid(Material.STAINED_GLASS_PANE,
								Main.getInstance().getConfig().getString("Achivement.FairPlay.Complete")
										.replaceAll("&", "§"),
								1,
								Main.getInstance().getConfig().getString("Achivement.FairPlay.Lore").replaceAll("&",
										"§"),
								5));
			}
			if (ca.getAchivments(6) == false) {
				inv.setItem(6,
						CreateItem.citemid(Material.STAINED_GLASS_PANE,
								Main.getInstance().getConfig().getString("Achivement.Terminator.NoComplete")
										.replaceAll("&", "§"),
								0, 8));
			} else {
				inv.setItem(6,
						CreateItem.cloreitemid(Material.STAINED_GLASS_PANE,
								Main.getInstance().getConfig().getString("Achivement.Terminator.Complete")
										.replaceAll("&", "§"),
								1,
								Main.getInstance().getConfig().getString("Achivement.Terminator.Lore").replaceAll("&",
										"§"),
								5));
			}
			if (ca.getAchivments(7) == false) {
				inv.setItem(7,
						CreateItem.citemid(Material.STAINED_GLASS_PANE,
								Main.getInstance().getConfig().getString("Achivement.FearofDeath.NoComplete")
										.replaceAll("&", "§"),
								0, 8));
			} else {
				inv.setItem(7,
						CreateItem.cloreitemid(Material.STAINED_GLASS_PANE,
								Main.getInstance().getConfig().getString("Achivement.FearofDeath.Complete")
										.replaceAll("&", "§"),
								1,
								Main.getInstance().getConfig().getString("Achivement.FearofDeath.Lore").replaceAll("&",
										"§"),
								5));
			}
			if (ca.getAchivments(8) == false) {
				inv.setItem(8,
						CreateItem.citemid(Material.STAINED_GLASS_PANE,
								Main.getInstance().getConfig().getString("Achivement.Overpowered.NoComplete")
										.replaceAll("&", "§"),
								0, 8));
			} else {
				inv.setItem(8,
						CreateItem.cloreitemid(Material.STAINED_GLASS_PANE,
								Main.getInstance().getConfig().getString("Achivement.Overpowered.Complete")
										.replaceAll("&", "§"),
								1,
								Main.getInstance().getConfig().getString("Achivement.Overpowered.Lore").replaceAll("&",
										"§"),
								5));
			}
			// Clicks in this view are cancelled by InventoryClickListener, which matches it by the
			// same Inv.Achievement title.
			p.openInventory(inv);
		}
		// Right clicks in air or on a block both run the command, and the event is not cancelled.
		if (p.getItemInHand().getType() == Material.SLIME_BALL
				&& (e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK)) {
			// The command string is run as if the player typed it, so it is given without a
			// leading slash.
			p.performCommand(Main.getInstance().getConfig().getString("Settings.Hub_Command"));
		}
	}
}
