/*
 * Carries one entity id from client to server and opens that entity's inventory screen for the
 * sender if it is a RideableDragon. encode writes the id as an int and decode reads it back, so
 * the two must stay matched. handle queues the lookup and the opening as work on the server thread
 * instead of running them on arrival.
 */
package com.Pelvavo.MineBerkCraft.network.message;

import com.Pelvavo.MineBerkCraft.entity.base.dragon.RideableDragon;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkEvent;

// =============================================================================
//  PACKET: ClientMessageDragonInvGui.java
//  Sent from: CLIENT (the inventory key while riding)
//  Received by: SERVER
// =============================================================================
public class ClientMessageDragonInvGui {
    private final int entityId;

    public ClientMessageDragonInvGui(int entityId) {
        this.entityId = entityId;
    }

    public static void encode(ClientMessageDragonInvGui msg, FriendlyByteBuf buffer) {
        buffer.writeInt(msg.entityId);
    }

    public static ClientMessageDragonInvGui decode(FriendlyByteBuf buffer) {
        return new ClientMessageDragonInvGui(buffer.readInt());
    }

    /**
     * Opens the ridden dragon's inventory; openGUI itself checks that the sender owns it.
     */
    public static void handle(ClientMessageDragonInvGui msg, Supplier<NetworkEvent.Context> contextSupplier) {
        // The queued work runs later. The packet is marked handled right after queuing, before
        // that work has run.
        contextSupplier.get().enqueueWork(() -> {
            ServerPlayer sender = contextSupplier.get().getSender();
            // A packet with no sending player is ignored.
            if (sender == null) return;
            // If the id finds nothing, the instanceof test fails and nothing happens.
            Entity entity = sender.m_9236_().m_6815_(msg.entityId);
            if (entity instanceof RideableDragon dragon) {
                dragon.openGUI(sender);
            }
        });
        contextSupplier.get().setPacketHandled(true);
    }
}
