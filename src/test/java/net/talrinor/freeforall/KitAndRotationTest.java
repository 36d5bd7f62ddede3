/*
 * Checks the /ffa setinv editor, namely its layout, the blocked placeholder slots, saving the kit
 * to config.yml, kicking everyone and refusing outside the region; that players who joined earlier
 * get the new kit; and the map-switch countdown with its announcements and random pick.
 */
package net.talrinor.freeforall;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** The kit editor and the map rotation. */
class KitAndRotationTest extends Harness {

    @Test
    void theKitEditorSavesTheKitInTheRegionAndKicksEveryone() throws Exception {
        start(ARENA, REGION);
        // Slot 9 holds a barrier placeholder, so putting dirt there must be cancelled.
        String out = run("op admin", "join admin", "join alice", "chat admin /ffa setinv", "look admin", "put admin 9 DIRT");
        assertTrue(out.contains("[admin] open \"§eErstelle dein eigenes Kit\" [0: -,") && out.contains("9: BARRIER x1 \"§cHelm §8➟\", 10: -,"));
        assertTrue(out.contains("15: BARRIER x1 \"§cSchuhe §8➟\", 16: -, 17: BARRIER x1 \"§c\"]") && out.contains("admin click on slot 9: cancelled"));
        // Closing the editor saves the kit and kicks every online player so that they rejoin with
        // it.
        out = run("put admin 0 IRON_SWORD", "put admin 3 ARROW 16", "put admin 10 IRON_HELMET", "close admin", "wait 20");
        assertTrue(out.contains("[admin] §dFFA §8❘ §aDu hast dein Inventar erfolgreich gespeichert!"));
        assertTrue(out.contains("[admin] kicked: §cEs wird gerade ein neues Inventar geladen. Bitte join neu!"));
        assertTrue(out.contains("[alice] kicked: §cEs wird gerade ein neues Inventar geladen. Bitte join neu!"));
        String config = file("config.yml");
        // Only filled slots count: the sword in 0 and the arrows in 3 make Amount 2, and the
        // helmet is stored under its own key.
        assertTrue(config.contains("PlayInv:\n  Amount: 2\n  Slot:\n    '0':\n      Item: 267\n      Amount: 1\n"), config);
        assertTrue(config.contains("'3':\n      Item: 262\n      Amount: 16\n") && config.contains("helmet:\n      Item: 306\n"));
        // Now admin stands outside the region, so the editor refuses to save and nobody is kicked.
        out = run("join admin", "move admin 120 64 100", "move admin 121 64 100", "look admin", "chat admin /ffa setinv", "close admin");
        // Slot positions are kept: the arrows stay in slot 3, with slots 1 and 2 empty.
        assertTrue(out.contains("hotbar [0: IRON_SWORD x1, 1: -, 2: -, 3: ARROW x16") && out.contains("helmet IRON_HELMET x1"));
        assertTrue(out.contains("§cDein Inventar konnte nicht gespeichert werden!") && !out.contains("kicked"));
    }

    @Test
    void aNewKitReachesEveryPlayerWhoJoinedBefore() throws Exception {
        start(ARENA, REGION);
        run("op admin", "join admin", "join alice", "join bob", "chat admin /ffa setinv", "put admin 0 BOW", "close admin", "wait 20");
        for (String name : new String[] {"alice", "bob"}) {
            String out = run("join " + name, "move " + name + " 120 64 100", "move " + name + " 121 64 100", "look " + name);
            assertTrue(out.contains("[" + name + "] hotbar [0: BOW x1, 1: -"), name);
        }
    }

    @Test
    void theCountdownAnnouncesTheSwitchAndPicksANewMapAtZero() throws Exception {
        // MapSwitch 61 starts the countdown at 61 seconds, shown as 01:01; with two maps the
        // random pick has a choice.
        start("Settings:\n  MapSwitch: 61\nMaps:\n- wald\n- arena1\nSpawns:\n  wald: {world: world, x: 7.0, y: 80.0, z: 7.0, yaw: 0.0, pitch: 0.0}\n"
                + ARENA.substring(ARENA.indexOf("  arena1:")), REGION);
        String out = run("join alice", "wait 20", "look alice");
        assertTrue(out.contains("sidebar \"§dFFA §8❘ §e01:01\""));
        // 61 seconds at 20 ticks each make 1220 ticks, enough for every announcement and the
        // switch.
        out = run("wait 1220");
        for (String time : new String[] {"60 Sekunden", "50 Sekunden", "10 Sekunden", "5 Sekunden", "2 Sekunden", "1 Sekunde"}) {
            assertTrue(out.contains("[alice] §dFFA §8❘ §7Es wird eine neue Map in §e" + time + " §7gewählt!"), time);
        }
        // Only the listed seconds are announced, and 0 is not, because the switch message comes
        // instead.
        assertTrue(!out.contains("§e59 Sekunden") && !out.contains("§e9 Sekunden") && !out.contains("§e0 Sekunden"));
        assertTrue(out.contains("[alice] §dFFA §8❘ §cEs wird auf der Map §e"));
        // The pick is random, so the expected location is read from the announced map name.
        String map = out.contains("§eWALD §cgespielt!") ? "at world 7.0 80.0 7.0" : "at world 100.5 64.0 100.5";
        out = run("wait 20", "look alice");
        // After the switch the countdown starts again at 01:01.
        assertTrue(out.contains(map) && out.contains("sidebar \"§dFFA §8❘ §e01:01\""), out);
    }
}
