package com.Pelvavo.MineBerkCraft.network.message;

import com.Pelvavo.MineBerkCraft.entity.base.dragon.BreathDragon;
import com.Pelvavo.MineBerkCraft.entity.base.waterDragon.BreathWaterDragon;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkEvent;

// =============================================================================
//  PACKET: ClientboundBreathPacket.java
//  Sent from: CLIENT
//  Received by: SERVER (with a separate client-side branch)
// =============================================================================
public class ClientboundBreathPacket {
    /**
     * Entity id looked up in the sender's level when received. An unknown id, or an entity that is
     * neither a BreathDragon nor a BreathWaterDragon, leaves the packet with no effect.
     */
    private final int dragonId;
    private final boolean isBreathPressed;

    public ClientboundBreathPacket(int dragonId, boolean isBreathPressed) {
        this.dragonId = dragonId;
        this.isBreathPressed = isBreathPressed;
    }

    /**
     * Wire layout is an int followed by a boolean, and decode reads them in that order; reorder
     * both or neither.
     */
    public static void encode(ClientboundBreathPacket packet, FriendlyByteBuf buffer) {
        buffer.writeInt(packet.dragonId);
        buffer.writeBoolean(packet.isBreathPressed);
    }

    public static ClientboundBreathPacket decode(FriendlyByteBuf buffer) {
        return new ClientboundBreathPacket(buffer.readInt(), buffer.readBoolean());
    }

    /**
     * The branch is chosen by reception side, so the same class is handled differently depending
     * on which side receives it.
     */
    public static void handle(ClientboundBreathPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        contextSupplier.get().enqueueWork(() -> {
            if (contextSupplier.get().getDirection().getReceptionSide().isServer()) {
                // Server side: only the owner riding and controlling the dragon may trigger the breath
                ServerPlayer sender = contextSupplier.get().getSender();
                // With no sending player the packet is dropped.
                if (sender == null) return;
                Entity entity = sender.m_9236_().m_6815_(packet.dragonId);
                // All four conditions must hold, otherwise the packet is ignored with no reply.
                if (entity instanceof BreathDragon dragon &&
                        dragon.m_6688_() == sender &&
                        sender.m_20202_() == dragon &&
                        dragon.m_21830_(sender)) {
                    dragon.handleServerBreath(packet.isBreathPressed);
                } else if (entity instanceof BreathWaterDragon dragon &&
                        dragon.m_6688_() == sender &&
                        sender.m_20202_() == dragon &&
                        dragon.isOwnedBy(sender)) {
                    dragon.handleServerBreath(packet.isBreathPressed);
                }
            } else {
                // Client side: the context has no sending player here, so the local player stands
                // in for it
                Entity entity = Minecraft.m_91087_().f_91074_.m_9236_().m_6815_(packet.dragonId);
                if (entity instanceof BreathDragon dragon &&
                        dragon.m_6688_() == Minecraft.m_91087_().f_91074_ &&
                        Minecraft.m_91087_().f_91074_.m_20202_() == dragon) {

                    // Set the breathing state directly on the dragon
                    dragon.setBreathing(packet.isBreathPressed);
                }
            }
        });
        contextSupplier.get().setPacketHandled(true);
    }
}
