// Stand-in for the Minecraft 1.8.8 server internals (v1_8_R3): only what FreeForAll calls.
package net.minecraft.server.v1_8_R3;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;

/** Takes the packets a client sends; the respawn command respawns a dead player as the button does. */
public class PlayerConnection {
    private final CraftPlayer player;

    public PlayerConnection(CraftPlayer player) {
        this.player = player;
    }

    public void a(PacketPlayInClientCommand packet) {
        if (packet.command == PacketPlayInClientCommand.EnumClientCommand.PERFORM_RESPAWN) {
            player.respawn();
        }
    }
}
