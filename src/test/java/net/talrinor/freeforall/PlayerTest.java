/*
 * Exercises a joined player: spawn items swapped for the kit on leaving the region and back,
 * saving an own layout, the achievement and leave menus, chat achievements, where damage counts,
 * the Sniper distance, and the world events that are cancelled.
 */
package net.talrinor.freeforall;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** What a player does in the arena: the kit, the own layout, the menus, chat, damage and the world rules. */
class PlayerTest extends Harness {
    /**
     * x 120 lies outside the region's 90 to 110, so this step leaves the spawn region.
     */
    private static final String OUT = "move alice 120 64 100";

    @Test
    void leavingTheSpawnRegionGivesTheKitAndComingBackTheSpawnItems() throws Exception {
        start(KIT + ARENA, REGION);
        // The kit is checked after one move out of the region and a second one outside it, and the
        // helmet goes into the armour slot.
        String out = run("join alice", OUT, "move alice 121 64 100", "look alice");
        assertTrue(out.contains("hotbar [0: IRON_SWORD x1, 1: ARROW x16, 2: -") && out.contains("helmet IRON_HELMET x1,"), out);
        out = run("move alice 100 64 100", "move alice 101 64 100", "look alice");
        assertTrue(out.contains("hotbar [0: CHEST x1") && out.contains("armour helmet -"));
        // A creative player keeps the spawn items after leaving the region.
        out = run("gamemode alice creative", OUT, "move alice 121 64 100", "look alice");
        assertTrue(out.contains("hotbar [0: CHEST x1"));
    }

    @Test
    void anOwnLayoutIsSavedOnlyInTheRegionAndWithTheKitsCount() throws Exception {
        start(KIT + ARENA, REGION);
        // Right-clicking the held chest opens the layout editor filled with the kit, and the
        // hotbar stays empty while it is open.
        String out = run("join alice", "click alice right", "look alice");
        assertTrue(out.contains("open \"§cOrdne dein Inventar\" [0: IRON_SWORD x1, 1: ARROW x16, 2: -"));
        assertTrue(out.contains("hotbar [0: -, 1: -"));
        // Swapping the two items keeps the kit's item count, so the layout is saved and slot-0 in
        // the database becomes the arrows' id 262.
        out = run("put alice 0 ARROW 16", "put alice 1 IRON_SWORD", "close alice", "look alice");
        assertTrue(out.contains("§aDu hast dein Inventar erfolgreich gespeichert!") && out.contains("§aEigenes Inventar"));
        assertTrue(out.contains("hotbar [0: CHEST x1"));
        assertEquals(262, collection("inventorymanager").find().first().get("slot-0"));
        // Adding a bow makes three items against the kit's two, so saving is refused and the
        // stored layout stays.
        out = run("click alice right", "put alice 2 BOW", "close alice");
        assertTrue(out.contains("§cDein Inventar konnte nicht gespeichert werden!"));
        assertEquals(262, collection("inventorymanager").find().first().get("slot-0"));
        // Outside the region the given chest does not open the editor, and the saved layout is the
        // one applied: arrows first, sword second.
        out = run(OUT, "move alice 121 64 100", "give alice CHEST", "slot alice 2", "click alice right 121 63 100");
        assertTrue(out.contains("§cDu bist nicht in der Spawn-Region!"));
        assertTrue(run("look alice").contains("hotbar [0: ARROW x16, 1: IRON_SWORD x1, 2: CHEST"));
    }

    @Test
    void theMenusShowTheAchievementsAndTheLeaveItemRunsTheHubCommand() throws Exception {
        start(ARENA, REGION);
        // Typing gg twice grants the chat achievement only once, and the chat message itself still
        // goes through.
        String out = run("join alice", "chat alice gg", "chat alice gg");
        assertEquals(1, out.split("§7Du hast den Erfolg §e§aFairPlay §7erhalten!").length - 1);
        assertTrue(out.contains("[alice] <alice> gg"));
        // Slot 4 holds the achievement book; a missing achievement shows as a pane of amount 0 and
        // data 8, an earned one as amount 1 and data 5 with its lore.
        out = run("slot alice 4", "click alice right", "look alice", "put alice 0 DIRT");
        assertTrue(out.contains("0: STAINED_GLASS_PANE x0:8 \"§cErster Tod\"") && out.contains("8: STAINED_GLASS_PANE x0:8 \"§cZerberster\""));
        assertTrue(out.contains("5: STAINED_GLASS_PANE x1:5 \"§aFairPlay\" [§7Du hast §eGG §7in den Chat geschreiben]"));
        assertTrue(out.contains("alice click on slot 0: cancelled"));
        // Slot 8's leave item runs the configured hub command, which this server does not know.
        out = run("close alice", "slot alice 8", "click alice right");
        assertTrue(out.contains("[alice] Unknown command. Type \"/help\" for help."));
    }

    @Test
    void damageCountsOnlyOutsideTheRegionsAndFallDamageOnlyWhenSet() throws Exception {
        start(ARENA, REGION);
        // Expected order: the hit in the region is cancelled, the hit outside takes 5 off 20,
        // leaving 15, and the fall is cancelled because fall damage is off by default.
        String out = run("join alice", "join bob", "hit bob alice 5", OUT, "hit bob alice 5", "fall alice 5");
        assertTrue(out.contains("alice damage cancelled\nalice moves\nalice health 15.0\nalice damage cancelled"), out);
        assertEquals("ZOMBIE damaged\n", run("hit alice zombie 5"), "a mob is no player");
        start("Settings:\n  Falldamage: true\n" + ARENA, REGION);
        assertTrue(run("join alice", OUT, "fall alice 5").contains("alice health 15.0"));
    }

    @Test
    void sniperNeedsAnArrowHitFromFiftyBlocksOn() throws Exception {
        start(ARENA, REGION);
        // bob stands 10 blocks from alice and carol 60, so only the arrow at carol reaches the 50
        // blocks Sniper needs.
        String out = run("join alice", "join bob", "join carol", OUT, "move bob 130 64 100", "move carol 180 64 100", "shoot alice bob 1");
        assertTrue(out.contains("bob health 19.0") && !out.contains("Sniper"));
        assertTrue(run("shoot alice carol 1").contains("[alice] §dFFA §8❘ §7Du hast den Erfolg §e§aSniper §7erhalten!"));
        // Arrows at mobs and from mobs are left alone: the skeleton's arrow takes bob from 19 to
        // 18.
        assertEquals("ZOMBIE damaged\nbob health 18.0\n", run("shoot alice zombie 1", "shoot skeleton bob 1"), "arrows at or from mobs");
    }

    @Test
    void theWorldStaysAsItIs() throws Exception {
        start(ARENA, REGION);
        // Each of these events must be cancelled for a survival player, except spawning a player
        // and the arrow, which is removed instead.
        String out = run("join alice", "drop alice", "hunger alice", "weather", "spawn ZOMBIE 1 64 1", "spawn PLAYER 1 64 1",
                "achievement alice", "arrow 1 64 1", "slot alice 3", "break alice 1 63 1", "place alice 1 64 1 STONE",
                "trample alice 2 63 2");
        for (String cancelled : new String[] {"alice drops CHEST x1 \"§bInventar\"", "alice food level lowered", "weather change to rain",
                "ZOMBIE spawned", "alice achievement awarded", "alice breaks AIR", "alice places STONE", "alice tramples farmland"}) {
            assertTrue(out.contains(cancelled + ": cancelled"), cancelled);
        }
        assertTrue(out.contains("PLAYER spawned\n") && out.contains("arrow removed") && out.contains("[alice] sound NOTE_STICKS\nalice holds slot 3"));
        // In creative mode the placement goes through.
        assertFalse(run("gamemode alice creative", "place alice 1 64 1 STONE").contains("cancelled"));
    }
}
