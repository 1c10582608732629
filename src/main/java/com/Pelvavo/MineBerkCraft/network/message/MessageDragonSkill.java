/*
 * Carries one dragon entity id to the server and, when the sending player is the same object as
 * that dragon's m_6688_, calls performSkill on it with no arguments. The handler runs through
 * enqueueWork and reads getSender twice, once for the level lookup and once for the comparison.
 */
package com.Pelvavo.MineBerkCraft.network.message;

import com.Pelvavo.MineBerkCraft.entity.base.dragon.RideableDragon;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkEvent;

// =============================================================================
//  PACKET: MessageDragonSkill.java
//  Sent from: CLIENT
//  Received by: SERVER
// =============================================================================
public class MessageDragonSkill {
    private final int dragonId;

    public MessageDragonSkill(int dragonId) {
        this.dragonId = dragonId;
    }

    public static void encode(MessageDragonSkill msg, FriendlyByteBuf buffer) {
        buffer.writeInt(msg.dragonId);
    }

    public static MessageDragonSkill decode(FriendlyByteBuf buffer) {
        return new MessageDragonSkill(buffer.readInt());
    }

    public static void handle(MessageDragonSkill msg, Supplier<NetworkEvent.Context> contextSupplier) {
        contextSupplier.get().enqueueWork(() -> {
            Entity entity = contextSupplier.get().getSender().m_9236_().m_6815_(msg.dragonId);
            // The comparison is by reference, so it succeeds only when m_6688_ returns the very
            // player object that sent the message; any entity that is not a RideableDragon,
            // including null, skips the skill.
            if (entity instanceof RideableDragon dragon && dragon.m_6688_() == contextSupplier.get().getSender()) {
                // Call a generic performSkill method on the dragon
                dragon.performSkill();
            }
        });
        // The packet is marked handled here, independent of whether the queued task finds a
        // dragon.
        contextSupplier.get().setPacketHandled(true);
    }
}
