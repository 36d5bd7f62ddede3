/*
 * Chooses the current arena and moves everyone onto it. The static winner field holds the chosen
 * arena name and is read elsewhere for the scoreboard and for respawn teleports. switchMap picks
 * an arena at random through pickWinner, while forceMap takes a given name. Both then teleport
 * every online player to that map's spawn, rebuild their scoreboards and reset the counter that
 * getPlayTime formats.
 */
package net.talrinor.freeforall.utils;

import java.util.HashMap;
import java.util.List;
import java.util.Random;

import net.talrinor.freeforall.Main;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.entity.Player;

public class MapSwitch {
    /**
     * Has to be filled before pickWinner or switchMap runs, since both read it directly.
     */
    public static List<String> arenas;
    public static HashMap<String, Integer> votes = new HashMap<>();
    public static String winner = "";

    /**
     * value is the bound for the random index: it must be positive and no larger than
     * arenas.size(), or nextInt or get throws.
     */
    public static void pickWinner(int value) {
        Random rdm = new Random();
        int pick = rdm.nextInt(value);

        // the randomly picked arena gets the highest vote count
        for (String arena : arenas) {
            votes.put(arena, 0);
            votes.put(arenas.get(pick), 100);
        }
        // With one arena at 100 and the rest at 0, the highest count is 100, so the scan below
        // lands on the picked arena.
        int max = 0;
        for (int vote : votes.values()) {
            if (vote > max) {
                max = vote;
            }
        }
        for (String arena : votes.keySet()) {
            // max is an int, so the stored Integer is unboxed and compared by value.
            if (votes.get(arena) == max) {
                winner = arena;
            }
        }
    }

    /**
     * Formats the counter kept by Main as minutes and seconds, each padded to two digits; for
     * example, 125 becomes 02:05.
     */
    public static String getPlayTime(){
        int min = Main.getInstance().getMapSwitch()/60;
        int sec = Main.getInstance().getMapSwitch()%60;
        String minStr = min < 10 ? "0" + min : String.valueOf(min);
        String secStr = sec < 10 ? "0" + sec : String.valueOf(sec);
        return minStr + ":" + secStr;
    }

    public static void switchMap(){
        MapSwitch.pickWinner(MapSwitch.arenas.size());

        for (Player onlinePlayer : Bukkit.getOnlinePlayers()){
            onlinePlayer.playSound(onlinePlayer.getLocation(), Sound.NOTE_PLING, 1, 1);
            // Spawn keys use the lowercase map name, while the chat message and the scoreboard
            // show it uppercased.
            onlinePlayer.teleport(LocationAPI.getLoc(MapSwitch.winner.toLowerCase()));
            onlinePlayer.sendMessage(Main.getInstance().getPrefix() + Main.getInstance().getConfig().getString("Messages.MapSwitch").replaceAll("%MAP%", MapSwitch.winner.toUpperCase()).replaceAll("&", "§"));

            // The fresh board comes first so that rows from the previous map are gone before the
            // new values are written.
            CreateScoreboard.sendScoreboard(onlinePlayer);
            CreateScoreboard.updateScoreboard(onlinePlayer);
        }
        // Resets the timer counter to the configured Settings.MapSwitch value plus one.
        Main.getInstance().setMapSwitch(Main.getInstance().getConfig().getInt("Settings.MapSwitch") + 1);
    }

    public static void forceMap(String map){
        // Unlike switchMap, this sends no chat message and takes the name as given, only
        // lowercased, without checking it against arenas.
        MapSwitch.winner = map.toLowerCase();

        for (Player onlinePlayer : Bukkit.getOnlinePlayers()){
            onlinePlayer.playSound(onlinePlayer.getLocation(), Sound.NOTE_PLING, 1, 1);
            onlinePlayer.teleport(LocationAPI.getLoc(MapSwitch.winner.toLowerCase()));

            CreateScoreboard.sendScoreboard(onlinePlayer);
            CreateScoreboard.updateScoreboard(onlinePlayer);
        }
        Main.getInstance().setMapSwitch(Main.getInstance().getConfig().getInt("Settings.MapSwitch") + 1);
    }
}
