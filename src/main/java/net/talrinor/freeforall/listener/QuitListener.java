/*
 * On quit, clears the quit message so no leave broadcast is sent, and drops the player's entry
 * from PlayerMoveListener.amount.
 */
package net.talrinor.freeforall.listener;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class QuitListener implements Listener {

    @EventHandler
    public void onQuit(PlayerQuitEvent e) {
        e.setQuitMessage(null);
        PlayerMoveListener.amount.remove(e.getPlayer());
    }

}
