/*
 * Dispatches /ffa by argument count: two arguments for setspawn and forcemap, one for region and
 * setinv, none for the help list, and more than two for a usage error. Setspawn stores a location
 * through LocationAPI and keeps MapSwitch.arenas in step with the Maps config list, which forcemap
 * then reads. Region turns the sender's two stored corner positions from Main into a Cuboid, kept
 * both in memory and through FileManager. Configured messages have & turned into § colour codes
 * before they are sent.
 */
package net.talrinor.freeforall.commands;

import net.talrinor.freeforall.Main;
import net.talrinor.freeforall.utils.CreateItem;
import net.talrinor.freeforall.utils.Cuboid;
import net.talrinor.freeforall.utils.FileManager;
import net.talrinor.freeforall.utils.LocationAPI;
import net.talrinor.freeforall.utils.MapSwitch;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

/**
 * Handles the /ffa subcommands, which only players can run. Every branch requires the ffa.setup
 * permission; without it only the NoPermssion message is sent.
 */
public class FFA_Command implements CommandExecutor {
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		if(!(sender instanceof Player)) {
			sender.sendMessage(Main.getInstance().getPrefix() + Main.getInstance().getConfig().getString("Messages.OnlyPlayer").replaceAll("&", "§"));
			return true;
		}
		Player p = (Player)sender;
		
		if(p.hasPermission("ffa.setup")) {
			if(args.length == 2) {
				if(args[0].equalsIgnoreCase("setspawn")) {
					// The location is stored before the duplicate check, so rerunning setspawn for
					// an existing arena still calls setLoc with the player's current position;
					// only the list update is skipped.
					LocationAPI.setLoc(args[1].toLowerCase(),p);
					p.sendMessage(Main.getInstance().getPrefix() + Main.getInstance().getConfig().getString("Messages.LocationCreate").replaceAll("&","§"));
					
					// Arena names are kept lower-case, so Arena1 and arena1 count as one name; the
					// whole list is written back to Maps and saved only when a new name is added.
					if(!MapSwitch.arenas.contains(args[1].toLowerCase())){
						MapSwitch.arenas.add(args[1].toLowerCase());
						Main.getInstance().getConfig().set("Maps", MapSwitch.arenas);
						Main.getInstance().saveConfig();
					}else{
						// %EXIST% is replaced with the upper-cased name before the & codes are
						// converted.
						p.sendMessage(Main.getInstance().getPrefix() + Main.getInstance().getConfig().getString("Messages.ArenaExist").replaceAll("%EXIST%", args[1].toUpperCase()).replaceAll("&","§"));
					}
					return true;
					
				}else if(args[0].equalsIgnoreCase("forcemap")) {
					// The literal maps is checked first, so an arena named maps can only be
					// listed, never forced.
					if(args[1].equalsIgnoreCase("maps")) {
						p.sendMessage(" ");
						for(String map : MapSwitch.arenas) {
							p.sendMessage(Main.getInstance().getPrefix() + "§8➥ §e" + map.toUpperCase());
						}
						p.sendMessage(" ");
						return true;
					}else if(MapSwitch.arenas.contains(args[1].toLowerCase())){
						MapSwitch.forceMap(args[1]);
						p.sendMessage(Main.getInstance().getPrefix() + "§7Du hast die Map §9" + args[1].toUpperCase() + " §7geforcemapt!");
						return true;
					}
				}
			}else if(args.length == 1) {
				if(args[0].equalsIgnoreCase("region")){
					// Both corners must already be stored for this player in Main's pos1 and pos2
					// maps; the same two corners go to the in-memory region list and to
					// FileManager.
					if(Main.getInstance().getPos1().containsKey(p) && Main.getInstance().getPos2().containsKey(p)) {
						Main.getInstance().getRegions().add(new Cuboid(Main.getInstance().getPos1().get(p),Main.getInstance().getPos2().get(p)));
						
						FileManager.addRegion(Main.getInstance().getPos1().get(p), Main.getInstance().getPos2().get(p));
						
						p.sendMessage(Main.getInstance().getPrefix() + Main.getInstance().getConfig().getString("Messages.RegionConfirm").replaceAll("&", "§"));
						return true;
					}else{
						p.sendMessage(Main.getInstance().getPrefix() + Main.getInstance().getConfig().getString("Messages.PosSelectError").replaceAll("&", "§"));
					}
				}else if(args[0].equalsIgnoreCase("setinv")) {
					
				     // Builds an 18-slot, two-row inventory with no holder; barriers fill slots 9,
				     // 11, 13, 15 and 17 of the second row, named from the Items.SetInventory keys
				     // for helmet, chestplate, leggings and boots, and the last one named only by
				     // a colour code.
				     Inventory inv = Bukkit.createInventory(null, 18, Main.getInstance().getConfig().getString("Inv.SetInventory").replaceAll("&", "§"));
				     
				     inv.setItem(9,CreateItem.citemid(Material.BARRIER, Main.getInstance().getConfig().getString("Items.SetInventory.Helmet").replaceAll("&", "§"), 1, 0));
				     inv.setItem(11,CreateItem.citemid(Material.BARRIER, Main.getInstance().getConfig().getString("Items.SetInventory.Chestplate").replaceAll("&", "§"), 1, 0));
				     inv.setItem(13,CreateItem.citemid(Material.BARRIER, Main.getInstance().getConfig().getString("Items.SetInventory.Leggings").replaceAll("&", "§"), 1, 0));
				     inv.setItem(15,CreateItem.citemid(Material.BARRIER, Main.getInstance().getConfig().getString("Items.SetInventory.Boots").replaceAll("&", "§"), 1, 0));
				     inv.setItem(17,CreateItem.citemid(Material.BARRIER, "§c", 1, 0));	     
				     
				     p.openInventory(inv);
				     return true;
				
					
				}
			}else if(args.length == 0) {
				
				sendHelp(p);
				return true;
				
			}else{
				// Reached for three or more arguments.
				p.sendMessage(Main.getInstance().getPrefix() + Main.getInstance().getConfig().getString("Messages.UseError").replaceAll("&", "§"));
			}
		}else{
			p.sendMessage(Main.getInstance().getPrefix() + Main.getInstance().getConfig().getString("Messages.NoPermssion").replaceAll("&", "§"));
		}
		
		// Every path that did not run a subcommand returns false, so Bukkit also shows the command's usage text.
		return false;
	}
	
	public void sendHelp(Player p) {
		p.sendMessage(Main.getInstance().getPrefix() + "§f§m----------[§c FFA §f§m]----------");
		p.sendMessage(Main.getInstance().getPrefix() + "§f   §8➟ §c/ffa setspawn [Arena]");
		p.sendMessage(Main.getInstance().getPrefix() + "§f   §8➟ §c/ffa region");
		p.sendMessage(Main.getInstance().getPrefix() + "§f   §8➟ §c/ffa setinv");
		p.sendMessage(Main.getInstance().getPrefix() + "§f   §8➟ §c/ffa forcemap maps");
		p.sendMessage(Main.getInstance().getPrefix() + "§f   §8➟ §c/ffa forcemap [Mapname]");
		p.sendMessage(Main.getInstance().getPrefix() + "§f§m----------[§c FFA §f§m]----------");
		
	}
	

}
