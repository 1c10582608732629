/*
 * Carries only a dragon entity id from client to server. The handler resolves that id in the
 * sending player's level and, when the sender matches the dragon's m_6688_, asks the dragon to
 * perform a bite attack with the sender passed along.
 */
package com.Pelvavo.MineBerkCraft.network.message;

import com.Pelvavo.MineBerkCraft.entity.base.dragon.RideableDragon;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkEvent;

// =============================================================================
//  PACKET: MessageDragonBite.java
//  Sent from: CLIENT
//  Received by: SERVER
// =============================================================================
public class MessageDragonBite {
    private final int dragonId;

    public MessageDragonBite(int dragonId) {
        this.dragonId = dragonId;
    }

    public static void encode(MessageDragonBite msg, FriendlyByteBuf buffer) {
        buffer.writeInt(msg.dragonId);
    }

    public static MessageDragonBite decode(FriendlyByteBuf buffer) {
        return new MessageDragonBite(buffer.readInt());
    }

    public static void handle(MessageDragonBite msg, Supplier<NetworkEvent.Context> contextSupplier) {
        contextSupplier.get().enqueueWork(() -> {
            ServerPlayer sender = contextSupplier.get().getSender();
            // A null sender ends the task before the level lookup, which would otherwise
            // dereference it.
            if (sender == null) return;
            Entity entity = sender.m_9236_().m_6815_(msg.dragonId);
            // Only the instanceof test and the m_6688_ identity test gate the bite; no m_21830_
            // check is made here, unlike the shoot packet.
            if (entity instanceof RideableDragon dragon && dragon.m_6688_() == sender) {
                // Call a generic bite method on the dragon
                dragon.performBiteAttack(sender);
            }
        });
        contextSupplier.get().setPacketHandled(true);
    }
}
