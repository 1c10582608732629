/*
 * Carries one entity id from client to server and opens that entity's inventory screen for the
 * sender if it is a RideableWaterDragon. encode writes the id as an int and decode reads the same
 * int back. handle queues the lookup and the opening to run on the server thread rather than on
 * arrival.
 */
package com.Pelvavo.MineBerkCraft.network.message.waterdragon;

import com.Pelvavo.MineBerkCraft.entity.base.waterDragon.RideableWaterDragon;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkEvent;

// =============================================================================
//  PACKET: ClientMessageWaterDragonInvGui.java
//  Sent from: CLIENT (the inventory key while riding)
//  Received by: SERVER
// =============================================================================
public class ClientMessageWaterDragonInvGui {
    private final int entityId;

    public ClientMessageWaterDragonInvGui(int entityId) {
        this.entityId = entityId;
    }

    public static void encode(ClientMessageWaterDragonInvGui msg, FriendlyByteBuf buffer) {
        buffer.writeInt(msg.entityId);
    }

    public static ClientMessageWaterDragonInvGui decode(FriendlyByteBuf buffer) {
        return new ClientMessageWaterDragonInvGui(buffer.readInt());
    }

    /**
     * Opens the ridden dragon's inventory; openGUI itself checks that the sender owns it.
     */
    public static void handle(ClientMessageWaterDragonInvGui msg, Supplier<NetworkEvent.Context> contextSupplier) {
        // The packet is marked handled right after this work is queued, before the work has run.
        contextSupplier.get().enqueueWork(() -> {
            ServerPlayer sender = contextSupplier.get().getSender();
            // With no sending player the packet does nothing.
            if (sender == null) return;
            // When the id matches no entity, the instanceof check fails and the packet has no
            // effect.
            Entity entity = sender.m_9236_().m_6815_(msg.entityId);
            if (entity instanceof RideableWaterDragon dragon) {
                dragon.openGUI(sender);
            }
        });
        contextSupplier.get().setPacketHandled(true);
    }
}
