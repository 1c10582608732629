/*
 * Carries an entity id and a mount flag. On the server, it makes the sender's own tamed animal
 * ride on the sender, or get off. encode writes the int and then the boolean, and decode reads
 * them in that same order. The state change runs as queued work on the server thread.
 */
package com.Pelvavo.MineBerkCraft.network.message;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraftforge.network.NetworkEvent;

// =============================================================================
//  PACKET: DragonRideMessage.java
//  Sent from: CLIENT (TerribleTerror, when it climbs on or leaves its owner)
//  Received by: SERVER
// =============================================================================
public class DragonRideMessage {
    private final int entityId;
    private final boolean mount;

    public DragonRideMessage(int entityId, boolean mount) {
        this.entityId = entityId;
        this.mount = mount;
    }

    public static void encode(DragonRideMessage msg, FriendlyByteBuf buffer) {
        buffer.writeInt(msg.entityId);
        buffer.writeBoolean(msg.mount);
    }

    public static DragonRideMessage decode(FriendlyByteBuf buffer) {
        return new DragonRideMessage(buffer.readInt(), buffer.readBoolean());
    }

    /**
     * Mounts the sender's own dragon on the sender, or takes it off.
     */
    public static void handle(DragonRideMessage msg, Supplier<NetworkEvent.Context> contextSupplier) {
        contextSupplier.get().enqueueWork(() -> {
            ServerPlayer sender = contextSupplier.get().getSender();
            if (sender == null) return;
            Entity entity = sender.m_9236_().m_6815_(msg.entityId);
            // Any TamableAnimal the sender owns is accepted, not only one species.
            if (entity instanceof TamableAnimal dragon && dragon.m_21830_(sender)) {
                // It acts only when the present state differs from the request. A repeated mount
                // while already on the sender, or a repeated dismount, therefore changes nothing.
                if (msg.mount && dragon.m_20202_() != sender) {
                    dragon.m_7998_(sender, true);
                } else if (!msg.mount && dragon.m_20202_() == sender) {
                    dragon.m_8127_();
                }
            }
        });
        contextSupplier.get().setPacketHandled(true);
    }
}
