/*
 * Runs fights through the harness and checks the death messages, the stored kill and death counts,
 * the respawn spot, the killer's regeneration, the sidebar's K/D, and killstreak milestones with
 * their rewards and achievements.
 */
package net.talrinor.freeforall;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bson.Document;
import org.junit.jupiter.api.Test;

/** Deaths and kills: messages, stats, respawn, the achievements of a fight, the killstreak and the sidebar. */
class FightTest extends Harness {

    @Test
    void aKillIsCountedForBothAndTheVictimRespawnsAtTheMap() throws Exception {
        start(ARENA, REGION);
        // Both stand at x 120, outside the region's 90 to 110, because hits inside it are
        // cancelled; bob deals 20 to alice.
        String out = run("join alice", "join bob", "move alice 120 64 100", "move bob 120 64 100", "hit bob alice 20");
        // The bracket shows the killer's health in hearts: bob's untouched 20 health gives 10.0.
        assertTrue(out.contains("[alice] §dFFA §8❘ §7Du wurdest von §ebob §7getötet! §8[§c10.0❤§8]"));
        assertTrue(out.contains("[bob] §dFFA §8❘ §7Du hast §ealice §7getötet! §8[§c10.0❤§8]"));
        assertTrue(out.contains("[alice] §dFFA §8❘ §7Du hast den Erfolg §e§aErster Tod") && out.contains("[bob] §dFFA §8❘ §7Du hast den Erfolg §e§aErster Kill"));
        assertFalse(out.contains("slain by") || out.contains("dropped"));
        // After the wait alice is back at the arena1 spawn with the spawn items, while bob keeps
        // his place, full health and a regeneration effect.
        out = run("wait 4", "look alice", "look bob");
        assertTrue(out.contains("[alice] at world 100.5 64.0 100.5 yaw 0.0 pitch 0.0, SURVIVAL, health 20.0,") && out.contains("[alice] hotbar [0: CHEST x1"));
        assertTrue(out.contains("[bob] at world 120.0 64.0 100.0 yaw 0.0 pitch 0.0, SURVIVAL, health 20.0, effects [REGENERATION 100 ticks, amplifier 100]"));
        assertEquals(1, collection("playermanager").find(new Document("name", "bob")).first().get("kills"));
        assertEquals(1, collection("playermanager").find(new Document("name", "alice")).first().get("deaths"));
        out = run("move alice 120 64 100", "hit alice bob 19", "hit bob alice 20", "wait 4", "look alice", "look bob");
        // Alice's hit of 19 left bob with 1 health, half a heart, which is also what earns the
        // achievement checked next.
        assertTrue(out.contains("[alice] §dFFA §8❘ §7Du wurdest von §ebob §7getötet! §8[§c0.5❤§8]"));
        assertTrue(out.contains("§7Du hast den Erfolg §e§aAngst vom Tod"));
        // Alice's 0 kills over 2 deaths give 0.0, and bob with 2 kills and no deaths is expected
        // to show 0.0 as well.
        assertTrue(out.contains("[alice]   6 §e§f0.0") && out.contains("[alice]   9 §6§f2"), "K/D, deaths");
        assertTrue(out.contains("[bob]   6 §e§f0.0") && out.contains("[bob]   12 §5§f2"), "K/D with kills and no deaths");
        assertFalse(out.contains("[alice]   6 §e§fNaN"));
        // Stepping into the region and moving within it resets bob, which clears his effects.
        assertTrue(run("move bob 100 64 100", "move bob 101 64 100", "look bob").contains("health 20.0, effects []"), "reset ends the effects");
    }

    @Test
    void aDeathWithoutKillerCountsOnlyAsADeath() throws Exception {
        // Fall damage is off by default, so it is switched on to let a 25-block fall kill alice
        // without a killer.
        start("Settings:\n  Falldamage: true\n" + ARENA, REGION);
        String out = run("join alice", "move alice 120 64 100", "fall alice 25", "look alice");
        assertTrue(out.contains("[alice] §dFFA §8❘ §7Du bist gestorben!") && out.contains("[alice]   9 §6§f1"));
        // Here the respawn is triggered by hand, and it still lands at the map spawn.
        assertTrue(run("respawn alice", "look alice").contains("[alice] at world 100.5 64.0 100.5"));
    }

    @Test
    void killstreakMilestonesAreAnnouncedRewardedAndGrantTheirAchievements() throws Exception {
        start(ARENA, REGION);
        run("join alice", "join bob", "move bob 120 64 100", "move bob 121 64 100");
        StringBuilder out = new StringBuilder();
        // Each round alice walks out and bob kills her with one 20-damage hit, so his streak grows
        // by one per round.
        for (int kill = 1; kill <= 35; kill++) {
            out.append(run("move alice 120 64 100", "hit bob alice 20", "wait 4"));
        }
        for (int streak = 5; streak <= 35; streak += 5) {
            assertTrue(out.toString().contains("[alice] §dFFA §8❘ §7Der Spieler §ebob §7hat eine §a" + streak + " §7Killstreak!"));
        }
        // bob also gets each of the seven announcements, one per milestone from 5 to 35.
        assertEquals(7, out.toString().split("\\[bob\\] §dFFA §8❘ §7Der Spieler").length - 1);
        assertEquals(1, out.toString().split("§e§aTerminator").length - 1);
        assertEquals(1, out.toString().split("§e§aMax Killstreak").length - 1);
        // Seven milestones put one item each into slots 0 to 6, and slot 7 stays empty; without
        // KIT the kit itself adds nothing.
        assertTrue(run("look bob").matches("(?s).*hotbar \\[0: \\w+ x\\d, 1: \\w+ x\\d, 2: \\w+ x\\d, 3: \\w+ x\\d, 4: \\w+ x\\d, "
                + "5: \\w+ x\\d, 6: \\w+ x\\d, 7: -.*"), "one reward a milestone");
        // Setting kills to 49 directly means one more kill makes 50.
        collection("playermanager").updateOne(new Document("name", "bob"), new Document("$set", new Document("kills", 49)));
        out.append(run("move alice 120 64 100", "hit bob alice 20"));
        assertTrue(out.toString().contains("§e§aZerberster"));
    }
}
