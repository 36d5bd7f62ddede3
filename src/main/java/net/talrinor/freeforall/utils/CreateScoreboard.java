/*
 * Builds and refreshes a per-player sidebar showing the map timer, kills, deaths, kill/death
 * ratio, current map and killstreak. sendScoreboard gives the player a brand-new board with an
 * empty sidebar objective. updateScoreboard then fills that objective with rows read from the
 * player's stored stats, from MapSwitch and from Main's killstreak map. Both use the objective
 * name "aaa", so update finds the objective that send registered, and registers one itself if it
 * is missing.
 */
package net.talrinor.freeforall.utils;

import net.talrinor.freeforall.Main;
import net.talrinor.freeforall.mongodb.CreatePlayer;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;

public class CreateScoreboard {
    public static void sendScoreboard(Player player){
        // A new board on each call drops every earlier row, and since a fresh board has no
        // objectives, the check on the next line always registers one here.
        Scoreboard board = Bukkit.getScoreboardManager().getNewScoreboard();
        Objective obj =board.getObjective("aaa") != null ? board.getObjective("aaa") : board.registerNewObjective("aaa", "dummy");
        // This title is replaced by one carrying the timer as soon as updateScoreboard runs.
        obj.setDisplayName("§dFFA §8| §e");
        obj.setDisplaySlot(DisplaySlot.SIDEBAR);
        player.setScoreboard(board);
    }

    public static void updateScoreboard(Player player){
        // Kills and deaths are read again from the player's stored record, looked up by UUID
        // string, on every call.
        CreatePlayer cp = new CreatePlayer(player.getUniqueId().toString());

        int kills = cp.getKills();
        int deaths = cp.getDeaths();
        // Rounded to two decimals below. For example, 7 kills and 3 deaths gives 2.333..., then
        // 233.33, then 233, then 2.33. With zero deaths there is no ratio, and it is shown as 0.
        double ratio = deaths == 0 ? 0 : (double) kills/deaths;

        ratio = ratio*100;
        ratio = Math.round(ratio);
        ratio = ratio / 100;

        String kd = String.valueOf(ratio);
        if(player.getScoreboard() != null) {
            Objective obj = player.getScoreboard().getObjective("aaa") != null ? player.getScoreboard().getObjective("aaa") : player.getScoreboard().registerNewObjective("aaa", "dummy");
            // The title carries the map timer as mm:ss from MapSwitch.getPlayTime.
            obj.setDisplayName("§dFFA §8❘ §e" + MapSwitch.getPlayTime());

            // The sidebar orders rows by score with the highest at the top, so scores 14 down to 0
            // fix the row order. Entries are keyed by their text, so blank rows use different
            // counts of spaces, and value rows get distinct colour prefixes so that, say, 3 kills
            // and 3 deaths stay two rows. A changed value adds a new row while the old text stays
            // until sendScoreboard replaces the board, which is why callers run send before
            // update.
            obj.getScore("     ").setScore(14);
            obj.getScore("§eKills:").setScore(13);
            obj.getScore("§5§f" + kills).setScore(12);
            obj.getScore("    ").setScore(11);
            obj.getScore("§eTode:").setScore(10);
            obj.getScore("§6§f" + deaths).setScore(9);
            obj.getScore("   ").setScore(8);
            obj.getScore("§bK/D:").setScore(7);
            obj.getScore("§e§f" + kd).setScore(6);
            obj.getScore("  ").setScore(5);
            obj.getScore("§7Map:").setScore(4);
            obj.getScore("§f" + MapSwitch.winner.toUpperCase()).setScore(3);
            obj.getScore(" ").setScore(2);
            obj.getScore("§9Killstreak:").setScore(1);
            obj.getScore("§7§f" + Main.getInstance().killstreak.get(player)).setScore(0);
        } }
}
