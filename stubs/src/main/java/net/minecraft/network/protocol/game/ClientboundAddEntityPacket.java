// Stand-in for net.minecraft.network.protocol.game.ClientboundAddEntityPacket (host API, not the real code).
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;

public class ClientboundAddEntityPacket implements Packet<ClientGamePacketListener> {
    // Stand-in only: the entity the packet announces (the in-process client twin can read it).

    public ClientboundAddEntityPacket(Entity entity) {
    }
}
