/*
 * Carries one entity id. On the server it flips the fly-system flag of that dragon, which may be a
 * RideableDragon or a RideableWaterDragon. encode and decode move a single int in matching order.
 * The change itself runs as queued work on the server thread, where the sender's level is searched
 * for the id.
 */
package com.Pelvavo.MineBerkCraft.network.message;

import com.Pelvavo.MineBerkCraft.entity.base.dragon.RideableDragon;
import com.Pelvavo.MineBerkCraft.entity.base.waterDragon.RideableWaterDragon;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkEvent;

// =============================================================================
//  PACKET: ClientMessageToggleFlySystem.java
//  Sent from: CLIENT (the fly-system switch of DragonContainerScreen and WaterDragonContainerScreen)
//  Received by: SERVER
// =============================================================================
public class ClientMessageToggleFlySystem {
    private final int entityId;

    public ClientMessageToggleFlySystem(int entityId) {
        this.entityId = entityId;
    }

    public static void encode(ClientMessageToggleFlySystem msg, FriendlyByteBuf buffer) {
        buffer.writeInt(msg.entityId);
    }

    public static ClientMessageToggleFlySystem decode(FriendlyByteBuf buffer) {
        return new ClientMessageToggleFlySystem(buffer.readInt());
    }

    /**
     * Switches the fly system of a dragon with deep fly, for its owner only.
     */
    public static void handle(ClientMessageToggleFlySystem msg, Supplier<NetworkEvent.Context> contextSupplier) {
        contextSupplier.get().enqueueWork(() -> {
            ServerPlayer sender = contextSupplier.get().getSender();
            if (sender == null) return;
            Entity entity = sender.m_9236_().m_6815_(msg.entityId);
            // All three tests must pass: matching type, deep fly, and the sender as owner.
            // Otherwise the flag is left unchanged.
            if (entity instanceof RideableDragon dragon && dragon.hasDeepFly() && dragon.m_21830_(sender)) {
                // The packet carries no target value and only inverts the current one. Two packets
                // in a row therefore restore the original state.
                dragon.setIsFlySystemOpen(!dragon.isFlySystemOpen());
            } else if (entity instanceof RideableWaterDragon dragon && dragon.hasDeepFly() && dragon.isOwnedBy(sender)) {
                dragon.setIsFlySystemOpen(!dragon.isFlySystemOpen());
            }
        });
        contextSupplier.get().setPacketHandled(true);
    }
}
