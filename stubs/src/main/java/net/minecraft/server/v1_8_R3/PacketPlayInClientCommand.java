// Stand-in for the Minecraft 1.8.8 server internals (v1_8_R3): only what FreeForAll calls.
package net.minecraft.server.v1_8_R3;

public class PacketPlayInClientCommand {
    public enum EnumClientCommand { PERFORM_RESPAWN }

    final EnumClientCommand command;

    public PacketPlayInClientCommand(EnumClientCommand command) {
        this.command = command;
    }
}
