/*
 * Static helpers that set up and reward players in the free-for-all. resetPlayer empties a player
 * and restores survival mode and health, setItems then loads their saved kit from the stored
 * inventory, and setSpawnItems places the three lobby items. killstreak reads the streak from
 * Main's killstreak map and, at fixed milestones, broadcasts it, may grant an achievement and
 * calls addRandomWin for a random item. respawnPlayer forces a respawn and teleports the player to
 * the spawn of MapSwitch.winner, and isInRegion checks a location against Main's cuboid regions.
 */
package net.talrinor.freeforall.utils;

import java.util.Random;

import net.minecraft.server.v1_8_R3.PacketPlayInClientCommand;
import net.talrinor.freeforall.Main;
import net.talrinor.freeforall.mongodb.CreateAchivements;
import net.talrinor.freeforall.mongodb.CreateInventory;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;

public class PlayerMethoden {
    /**
     * Clears inventory, armour and potion effects, then restores survival mode and 20 health, the default maximum.
     */
    public static void resetPlayer(Player player) {
        player.getInventory().clear();
        player.getInventory().setArmorContents(null);
        for (PotionEffect effect : player.getActivePotionEffects()) {
            player.removePotionEffect(effect.getType());
        }
        player.setGameMode(GameMode.SURVIVAL);
        player.setHealth(20.0D);
    }

    /**
     * Rebuilds the saved kit from the player's stored inventory record, looked up by UUID string.
     * Indices 0 to 8 fill the hotbar from a stored id, amount and data value, and indices 9 to 12
     * fill helmet, chestplate, leggings and boots in that order from id and data only.
     */
    public static void setItems(Player player){
        CreateInventory inv = new CreateInventory(player.getUniqueId().toString());

        player.getInventory().setItem(0, CreateItem.citemidid(inv.getSlots(0), inv.getSlotsAmount(0), inv.getSlotsData(0)));
        player.getInventory().setItem(1, CreateItem.citemidid(inv.getSlots(1), inv.getSlotsAmount(1), inv.getSlotsData(1)));
        player.getInventory().setItem(2, CreateItem.citemidid(inv.getSlots(2), inv.getSlotsAmount(2), inv.getSlotsData(2)));
        player.getInventory().setItem(3, CreateItem.citemidid(inv.getSlots(3), inv.getSlotsAmount(3), inv.getSlotsData(3)));
        player.getInventory().setItem(4, CreateItem.citemidid(inv.getSlots(4), inv.getSlotsAmount(4), inv.getSlotsData(4)));
        player.getInventory().setItem(5, CreateItem.citemidid(inv.getSlots(5), inv.getSlotsAmount(5), inv.getSlotsData(5)));
        player.getInventory().setItem(6, CreateItem.citemidid(inv.getSlots(6), inv.getSlotsAmount(6), inv.getSlotsData(6)));
        player.getInventory().setItem(7, CreateItem.citemidid(inv.getSlots(7), inv.getSlotsAmount(7), inv.getSlotsData(7)));
        player.getInventory().setItem(8, CreateItem.citemidid(inv.getSlots(8), inv.getSlotsAmount(8), inv.getSlotsData(8)));

        player.getInventory().setHelmet(CreateItem.citemidid(inv.getSlots(9), inv.getSlotsData(9)));
        player.getInventory().setChestplate(CreateItem.citemidid(inv.getSlots(10), inv.getSlotsData(10)));
        player.getInventory().setLeggings(CreateItem.citemidid(inv.getSlots(11), inv.getSlotsData(11)));
        player.getInventory().setBoots(CreateItem.citemidid(inv.getSlots(12), inv.getSlotsData(12)));
    }

    public static void setSpawnItems(Player player){
        // Lobby items go into the first, middle and last hotbar slots, with names taken from
        // config and & turned into § colour codes.
        player.getInventory().setItem(0, CreateItem.citemid(Material.CHEST, Main.getInstance().getConfig().getString("Items.Inventory").replaceAll("&", "§"), 1, 0));
        player.getInventory().setItem(4, CreateItem.citemid(Material.BOOK, Main.getInstance().getConfig().getString("Items.Achievement").replaceAll("&", "§"), 1, 0));
        player.getInventory().setItem(8, CreateItem.citemid(Material.SLIME_BALL, Main.getInstance().getConfig().getString("Items.Leave").replaceAll("&", "§"), 1, 0));
    }

    public static void killstreak(Player player){
        // Only the exact streak values 5, 10, 15, 20, 25, 30 and 35 do anything. Each broadcasts a
        // sound and the Messages.Killstreak text with %KILLSTREAK% and %NAME% filled in, then
        // gives one random reward, so a streak of 12 or 40 changes nothing here. The streak comes
        // from Main's killstreak map, keyed by the Player object.
        if(Main.getInstance().killstreak.get(player) == 5){
            for(Player onlinePlayer : Bukkit.getOnlinePlayers()){
                onlinePlayer.playSound(onlinePlayer.getLocation(), Sound.FIREWORK_BLAST, 1, 1);
                // The blank lines before and after set the announcement apart in every player's
                // chat.
                onlinePlayer.sendMessage(" ");
                onlinePlayer.sendMessage(Main.getInstance().getPrefix() + Main.getInstance().getConfig().getString("Messages.Killstreak").replaceAll("%KILLSTREAK%", "5").replaceAll("%NAME%", player.getDisplayName()).replaceAll("&", "§"));
                onlinePlayer.sendMessage(" ");
            }
            // The reward goes only to the player on the streak, after everyone has been told.
            PlayerMethoden.addRandomWin(player);
        } else if (Main.getInstance().killstreak.get(player) == 10){
            for(Player onlinePlayer : Bukkit.getOnlinePlayers()){
                onlinePlayer.playSound(onlinePlayer.getLocation(), Sound.FIREWORK_BLAST, 1, 1);
                onlinePlayer.sendMessage(" ");
                onlinePlayer.sendMessage(Main.getInstance().getPrefix() + Main.getInstance().getConfig().getString("Messages.Killstreak").replaceAll("%KILLSTREAK%", "10").replaceAll("%NAME%", player.getDisplayName()).replaceAll("&", "§"));
                onlinePlayer.sendMessage(" ");
            }
            PlayerMethoden.addRandomWin(player);
        } else if (Main.getInstance().killstreak.get(player) == 15){
            for(Player onlinePlayer : Bukkit.getOnlinePlayers()){
                onlinePlayer.playSound(onlinePlayer.getLocation(), Sound.FIREWORK_BLAST, 1, 1);
                onlinePlayer.sendMessage(" ");
                onlinePlayer.sendMessage(Main.getInstance().getPrefix() + Main.getInstance().getConfig().getString("Messages.Killstreak").replaceAll("%KILLSTREAK%", "15").replaceAll("%NAME%", player.getDisplayName()).replaceAll("&", "§"));
                onlinePlayer.sendMessage(" ");
            }

            // At 15 the player also earns achievement flag 6, once only, with its name read from
            // Achivement.Terminator.Complete.
            CreateAchivements ca = new CreateAchivements(player.getUniqueId().toString());
            if(!ca.getAchivments(6)) {
                // setAchivement takes all nine flags, so every current value is read back and
                // passed unchanged except flag 6, which becomes true.
                ca.setAchivement(ca.getAchivments(0), ca.getAchivments(1), ca.getAchivments(2), ca.getAchivments(3), ca.getAchivments(4),
                        ca.getAchivments(5), true, ca.getAchivments(7), ca.getAchivments(8));

                // §5 alone is a colour code with no text, so it shows as an empty chat line
                // framing the achievement message.
                player.sendMessage("§5");
                player.sendMessage(Main.getInstance().getPrefix() + Main.getInstance().getConfig().getString("Messages.GetArchivement").replaceAll("%ACHIVEMENT%", Main.getInstance().getConfig().getString("Achivement.Terminator.Complete")).replaceAll("&", "§"));
                player.sendMessage("§5");
                player.playSound(player.getLocation(), Sound.FIREWORK_TWINKLE, 1, 1);
            }
            // The random reward is given whether or not the achievement was new.
            PlayerMethoden.addRandomWin(player);
        } else if (Main.getInstance().killstreak.get(player) == 20){
            for(Player onlinePlayer : Bukkit.getOnlinePlayers()){
                onlinePlayer.playSound(onlinePlayer.getLocation(), Sound.FIREWORK_BLAST, 1, 1);
                onlinePlayer.sendMessage(" ");
                onlinePlayer.sendMessage(Main.getInstance().getPrefix() + Main.getInstance().getConfig().getString("Messages.Killstreak").replaceAll("%KILLSTREAK%", "20").replaceAll("%NAME%", player.getDisplayName()).replaceAll("&", "§"));
                onlinePlayer.sendMessage(" ");
            }
            PlayerMethoden.addRandomWin(player);
        } else if (Main.getInstance().killstreak.get(player) == 25){
            for(Player onlinePlayer : Bukkit.getOnlinePlayers()){
                onlinePlayer.playSound(onlinePlayer.getLocation(), Sound.FIREWORK_BLAST, 1, 1);
                onlinePlayer.sendMessage(" ");
                onlinePlayer.sendMessage(Main.getInstance().getPrefix() + Main.getInstance().getConfig().getString("Messages.Killstreak").replaceAll("%KILLSTREAK%", "25").replaceAll("%NAME%", player.getDisplayName()).replaceAll("&", "§"));
                onlinePlayer.sendMessage(" ");
            }
            PlayerMethoden.addRandomWin(player);
        } else if (Main.getInstance().killstreak.get(player) == 30){
            for(Player onlinePlayer : Bukkit.getOnlinePlayers()){
                onlinePlayer.playSound(onlinePlayer.getLocation(), Sound.FIREWORK_BLAST, 1, 1);
                onlinePlayer.sendMessage(" ");
                onlinePlayer.sendMessage(Main.getInstance().getPrefix() + Main.getInstance().getConfig().getString("Messages.Killstreak").replaceAll("%KILLSTREAK%", "30").replaceAll("%NAME%", player.getDisplayName()).replaceAll("&", "§"));
                onlinePlayer.sendMessage(" ");
            }
            PlayerMethoden.addRandomWin(player);
        } else if (Main.getInstance().killstreak.get(player) == 35){
            for(Player onlinePlayer : Bukkit.getOnlinePlayers()){
                onlinePlayer.playSound(onlinePlayer.getLocation(), Sound.FIREWORK_BLAST, 1, 1);
                onlinePlayer.sendMessage(" ");
                onlinePlayer.sendMessage(Main.getInstance().getPrefix() + Main.getInstance().getConfig().getString("Messages.Killstreak").replaceAll("%KILLSTREAK%", "35").replaceAll("%NAME%", player.getDisplayName()).replaceAll("&", "§"));
                onlinePlayer.sendMessage(" ");
            }

            // At 35 achievement flag 2 is granted the same way, once only, named by
            // Achivement.MaxKillstreak.Complete, with the other eight flags passed back unchanged.
            CreateAchivements ca = new CreateAchivements(player.getUniqueId().toString());
            if(!ca.getAchivments(2)) {
                ca.setAchivement(ca.getAchivments(0), ca.getAchivments(1), true, ca.getAchivments(3), ca.getAchivments(4),
                        ca.getAchivments(5), ca.getAchivments(6), ca.getAchivments(7), ca.getAchivments(8));

                player.sendMessage("§5");
                player.sendMessage(Main.getInstance().getPrefix() + Main.getInstance().getConfig().getString("Messages.GetArchivement").replaceAll("%ACHIVEMENT%", Main.getInstance().getConfig().getString("Achivement.MaxKillstreak.Complete")).replaceAll("&", "§"));
                player.sendMessage("§5");
                player.playSound(player.getLocation(), Sound.FIREWORK_TWINKLE, 1, 1);
            }
            PlayerMethoden.addRandomWin(player);
        }
    }

    /**
     * Gives one item chosen by the roll: 0 an iron sword, 1 to 4 iron boots, chestplate, leggings
     * or helmet, 5 five arrows, 6 a golden apple, 7 to 10 diamond helmet, leggings, chestplate or
     * boots, and 11 a diamond sword, so every roll gives something.
     */
    public static void addRandomWin(Player player){
        Random rdm = new Random();
        // roll is 0 to 11, each value with a chance of 1 in 12.
        int roll = rdm.nextInt(12);
        if(roll == 1){
            player.getInventory().addItem(CreateItem.citem(Material.IRON_BOOTS, 1));
        } else if(roll == 2){
            player.getInventory().addItem(CreateItem.citem(Material.IRON_CHESTPLATE, 1));
        } else if(roll == 3){
            player.getInventory().addItem(CreateItem.citem(Material.IRON_LEGGINGS, 1));
        } else if(roll == 4){
            player.getInventory().addItem(CreateItem.citem(Material.IRON_HELMET, 1));
        } else if(roll == 5){
            player.getInventory().addItem(CreateItem.citem(Material.ARROW, 5));
        } else if(roll == 6){
            player.getInventory().addItem(CreateItem.citem(Material.GOLDEN_APPLE, 1));
        } else if(roll == 7){
            player.getInventory().addItem(CreateItem.citem(Material.DIAMOND_HELMET, 1));
        } else if(roll == 8){
            player.getInventory().addItem(CreateItem.citem(Material.DIAMOND_LEGGINGS, 1));
        } else if(roll == 9){
            player.getInventory().addItem(CreateItem.citem(Material.DIAMOND_CHESTPLATE, 1));
        } else if(roll == 10){
            player.getInventory().addItem(CreateItem.citem(Material.DIAMOND_BOOTS, 1));
        } else if(roll == 11){
            player.getInventory().addItem(CreateItem.citem(Material.DIAMOND_SWORD, 1));
        } else if (roll == 0){
            player.getInventory().addItem(CreateItem.citem(Material.IRON_SWORD, 1));
        }
    }

    public static void respawnPlayer(Player player) {
        // The task runs 4 ticks later, a fifth of a second at the normal 20 ticks per second, on
        // the main server thread rather than inside the caller.
        Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getInstance(), new Runnable() {
            @Override
            public void run() {
                // The respawn packet is handed to the server's own handler for this player's
                // connection as if the client had pressed respawn, so the player comes back
                // without clicking. The teleport then uses the lowercase spawn key of the current
                // map.
                PacketPlayInClientCommand packet = new PacketPlayInClientCommand(PacketPlayInClientCommand.EnumClientCommand.PERFORM_RESPAWN);
                ((CraftPlayer)player).getHandle().playerConnection.a(packet);
                player.teleport(LocationAPI.getLoc(MapSwitch.winner.toLowerCase()));
            }
        },4L);
    }

    /**
     * Returns true as soon as any region from Main contains the location, and false when none
     * does, including when there are no regions.
     */
    public static boolean isInRegion(Location loc) {
        for (Cuboid c : Main.getInstance().getRegions()) {
            if (c.containsLocation(loc))
                return true;
        }
        return false;
    }
}
