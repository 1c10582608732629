// Stand-in for net.minecraft.network.protocol.game.ClientGamePacketListener (host API, not the real code).
package net.minecraft.network.protocol.game;

public interface ClientGamePacketListener {
}
