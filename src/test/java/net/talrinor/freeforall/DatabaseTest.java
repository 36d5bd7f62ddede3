package net.talrinor.freeforall;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bson.Document;
import org.junit.jupiter.api.Test;

/** Joining stores the player's documents in the MongoDB stand-in, after the SCRAM-SHA-1 log-in. */
class DatabaseTest extends Harness {

    @Test
    void joinCreatesThePlayersDocumentsOnceAndTheSidebar() throws Exception {
        // KIT is included so the inventory document holds the configured item ids 267 and 306
        // rather than an empty kit.
        start(KIT + ARENA, REGION);
        String out = run("join alice", "look alice");
        assertFalse(out.contains("joined the game"));
        assertTrue(out.contains("hotbar [0: CHEST x1 \"§bInventar\"") && out.contains("4: BOOK x1 \"§aErfolge\"")
                && out.contains("8: SLIME_BALL x1 \"§cVerlassen\""));
        // A new player's kills, deaths and K/D start at 0 in the sidebar lines scored 12, 9 and 6.
        assertTrue(out.contains("[alice]   12 §5§f0") && out.contains("[alice]   9 §6§f0") && out.contains("[alice]   6 §e§f0"));
        Document player = collection("playermanager").find().first();
        assertEquals("alice", player.get("name"));
        assertEquals(0, player.get("kills"));
        assertEquals(0, player.get("deaths"));
        Document kit = collection("inventorymanager").find().first();
        assertEquals(267, kit.get("slot-0"));
        assertEquals(306, kit.get("slot-helmet"));
        assertEquals(false, collection("achivementmanager").find().first().get("achiv-8"));
        // The rejoin must find the existing documents instead of inserting new ones, which the
        // three counts confirm.
        assertFalse(run("quit alice", "join alice").contains("left the game"));
        assertEquals(1, collection("playermanager").countDocuments());
        assertEquals(1, collection("inventorymanager").countDocuments());
        assertEquals(1, collection("achivementmanager").countDocuments());
    }

    @Test
    void aRefusedLogInLeavesTheJoinGoingOn() throws Exception {
        start("  Password: wrong\n" + ARENA, REGION);
        String out = run("join alice", "look alice");
        assertTrue(out.contains("PLEASE CONNECT MONGODB") && out.contains("Command failed with error 18"));
        assertTrue(out.contains("at world 100.5 64.0 100.5") && out.contains("hotbar [0: CHEST x1"));
        assertEquals(0, collection("playermanager").countDocuments());
    }
}
