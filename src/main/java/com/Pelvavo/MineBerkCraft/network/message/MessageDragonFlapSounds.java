/*
 * Carries a flap flag and an entity id. On the server, the flag is copied onto that RideableDragon
 * or RideableWaterDragon. encode writes the boolean before the int, and decode must read them in
 * the same order. The update runs as queued work on the server thread after the sender's level is
 * searched for the id.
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
//  PACKET: MessageDragonFlapSounds.java
//  Sent from: CLIENT (every tick, by RideableDragon and RideableWaterDragon)
//  Received by: SERVER
// =============================================================================
public class MessageDragonFlapSounds {
    private final boolean playFlap;
    private final int entityId;

    public MessageDragonFlapSounds(boolean playFlap, int entityId) {
        this.playFlap = playFlap;
        this.entityId = entityId;
    }

    public static void encode(MessageDragonFlapSounds msg, FriendlyByteBuf buffer) {
        // The field order here is the reverse of the constructor's argument order that decode
        // uses, but both sides agree: boolean first, then int.
        buffer.writeBoolean(msg.playFlap);
        buffer.writeInt(msg.entityId);
    }

    public static MessageDragonFlapSounds decode(FriendlyByteBuf buffer) {
        return new MessageDragonFlapSounds(buffer.readBoolean(), buffer.readInt());
    }

    /**
     * Sets whether the dragon plays its flap sound.
     */
    public static void handle(MessageDragonFlapSounds msg, Supplier<NetworkEvent.Context> contextSupplier) {
        contextSupplier.get().enqueueWork(() -> {
            ServerPlayer sender = contextSupplier.get().getSender();
            if (sender == null) return;
            Entity entity = sender.m_9236_().m_6815_(msg.entityId);
            // The sent value is stored as it is, so false stops the sound as surely as true starts
            // it. Entities of any other type are ignored.
            if (entity instanceof RideableDragon dragon) {
                dragon.setShouldPlayFlapping(msg.playFlap);
            } else if (entity instanceof RideableWaterDragon dragon) {
                dragon.setShouldPlayFlapping(msg.playFlap);
            }
        });
        contextSupplier.get().setPacketHandled(true);
    }
}
