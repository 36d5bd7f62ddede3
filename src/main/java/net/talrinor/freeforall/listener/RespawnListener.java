/*
 * Sends every respawning player to the stored location keyed by the lowercased MapSwitch.winner,
 * then resets the player and hands out spawn items through PlayerMethoden.
 */
package net.talrinor.freeforall.listener;

import net.talrinor.freeforall.utils.LocationAPI;
import net.talrinor.freeforall.utils.MapSwitch;
import net.talrinor.freeforall.utils.PlayerMethoden;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerRespawnEvent;

public class RespawnListener implements Listener {

    @EventHandler
    public void onRespawn(PlayerRespawnEvent e) {
            // MapSwitch.winner must be non-null when a respawn happens, or toLowerCase throws
            // before any reset runs.
            e.setRespawnLocation(LocationAPI.getLoc(MapSwitch.winner.toLowerCase()));
                PlayerMethoden.resetPlayer(e.getPlayer());
                PlayerMethoden.setSpawnItems(e.getPlayer());
    }

}
