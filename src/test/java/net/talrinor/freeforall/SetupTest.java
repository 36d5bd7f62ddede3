/*
 * Covers the admin side: enabling writes the defaults and reads saved settings back, /ffa help
 * needs the permission and at most two arguments, setspawn stores an arena once, the wand's
 * corners become a region that survives a restart, and forcemap lists and switches maps.
 */
package net.talrinor.freeforall;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** What the admin sets up: enabling, /ffa help, arena spawns, regions, the map list and forcing a map. */
class SetupTest extends Harness {

    @Test
    void enableWritesEveryDefaultAndReadsTheSavedConfigBack() throws Exception {
        // No regions are given here, so the whole world counts as outside any region.
        start("Settings:\n  Prefix: '&aTest '\n  MapSwitch: 125\n" + ARENA, "");
        String config = file("config.yml");
        assertTrue(config.startsWith("# ||====="));
        // Defaults such as the hub command, fall damage off and the database name are written next
        // to the given settings.
        assertTrue(config.contains("Hub_Command: hub") && config.contains("Falldamage: false") && config.contains("Database: ffa"));
        assertTrue(config.contains("ReloadInventory: '&cEs wird gerade ein neues Inventar geladen. Bitte join neu!'"));
        String look = run("op admin", "join admin", "chat admin /ffa", "look admin");
        // The &a in the saved prefix comes out as the colour code §a.
        assertTrue(look.contains("[admin] §aTest §f§m----------[§c FFA §f§m]----------"), "saved prefix");
        // MapSwitch 125 seconds is shown as 02:05.
        assertTrue(look.contains("sidebar \"§dFFA §8❘ §e02:05\""), "saved MapSwitch");
        assertTrue(look.contains("[admin]   3 §fARENA1"), "first map picked from Maps");
        assertTrue(look.contains("at world 100.5 64.0 100.5"));
    }

    @Test
    void helpNeedsThePermissionAndAtMostTwoArguments() throws Exception {
        start(ARENA, "");
        String help = run("op admin", "join admin", "join bob", "chat admin /ffa");
        // Seven help lines are sent to admin with the prefix.
        assertEquals(7, help.split("\\[admin\\] §dFFA §8❘ §f").length - 1);
        assertTrue(help.contains("§c/ffa forcemap [Mapname]"));
        assertTrue(run("chat bob /ffa").contains("[bob] §dFFA §8❘ §cDu hast keine Rechte."));
        // Three arguments exceed the limit and give the usage error.
        assertTrue(run("chat admin /ffa a b c").contains("[admin] §dFFA §8❘ §cDie Anwendung ist falsch!"));
    }

    @Test
    void setspawnSavesTheArenaOnce() throws Exception {
        start("", "");
        // The map name is stored in lower case, so Wald becomes wald, with the location's exact
        // coordinates.
        String out = run("op admin", "join admin", "move admin 5.5 70 -3.25", "chat admin /ffa setspawn Wald");
        assertTrue(out.contains("§aDu hast die Location erfolgreich gesetzt!"));
        String config = file("config.yml");
        assertTrue(config.contains("Spawns:\n  wald:\n    world: world\n    x: 5.5\n    y: 70.0\n    z: -3.25\n"), config);
        assertTrue(config.contains("Maps:\n- wald\n"));
        // The lower-case name matches the stored one, so the second setspawn is refused and Maps
        // keeps a single entry.
        out = run("chat admin /ffa setspawn wald");
        assertTrue(out.contains("§cDie Arena §eWALD §cexistiert bereits!"));
        assertEquals(1, file("config.yml").split("- wald").length - 1);
    }

    @Test
    void wandAndRegionCommandSaveARegionThatTheNextStartLoads() throws Exception {
        start(ARENA, "");
        // The region command before any corner is refused; then a left click with INK_SACK held
        // sets the first corner.
        String out = run("op admin", "join admin", "chat admin /ffa region", "give admin INK_SACK", "slot admin 1", "click admin left 200 60 200");
        assertTrue(out.contains("§cSetze erst alle Positionen!"));
        assertTrue(out.contains("§7Du hast die §eERSTE LOCATION §7gesetzt!"));
        assertFalse(out.contains("Region gesetzt"));
        // A right click sets the second corner, after which the command saves a region from 200 60
        // 200 to 220 70 180.
        out = run("click admin right 220 70 180", "chat admin /ffa region");
        assertTrue(out.contains("§7Du hast die §eZWEITE LOCATION §7gesetzt!") && out.contains("§bDu hast nun eine Region gesetzt!"));
        assertTrue(out.contains("§aDu hast erfolgreich die Region gesetzt!"));
        assertTrue(file("regions.yml").contains("Amount: 1"));
        // After the restart the region comes from regions.yml: at 210 65 190 bob is inside and his
        // self-hit is cancelled, while at 250 it takes 1 off 20.
        restart();
        out = run("join bob", "move bob 210 65 190", "hit bob bob 1", "move bob 250 65 190", "move bob 251 65 190", "hit bob bob 1");
        assertTrue(out.contains("bob damage cancelled") && out.contains("bob health 19.0"), out);
    }

    @Test
    void forcemapListsTheArenasAndForcesOneByItsListedName() throws Exception {
        // Two maps and no regions; the arena1 spawn section is taken from ARENA.
        start("Maps:\n- arena1\n- wald\nSpawns:\n  wald: {world: world, x: 7.0, y: 80.0, z: 7.0, yaw: 0.0, pitch: 0.0}\n"
                + ARENA.substring(ARENA.indexOf("  arena1:")), "");
        String out = run("op admin", "join admin", "chat admin /ffa forcemap maps");
        assertTrue(out.contains("§8➥ §eARENA1") && out.contains("§8➥ §eWALD"));
        // The upper-case listed name is accepted and moves admin to the wald spawn.
        out = run("chat admin /ffa forcemap WALD", "look admin");
        assertTrue(out.contains("§7Du hast die Map §9WALD §7geforcemapt!"));
        assertTrue(out.contains("at world 7.0 80.0 7.0") && out.contains("§fWALD"));
    }
}
