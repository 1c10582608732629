/*
 * Carries a dragon entity id and a charging flag to the server, where the handler checks the
 * sending player against that dragon before passing the flag to handleServerCharge. encode writes
 * the int and then the boolean, and decode reads them back in the same order.
 */
package com.Pelvavo.MineBerkCraft.network.message;

import com.Pelvavo.MineBerkCraft.entity.base.dragon.ShootDragon;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkEvent;

// =============================================================================
//  PACKET: ClientboundShootPacket.java
//  Sent from: CLIENT
//  Received by: SERVER
// =============================================================================
public class ClientboundShootPacket {
    private final int dragonId;
    private final boolean isCharging;

    public ClientboundShootPacket(int dragonId, boolean isCharging) {
        this.dragonId = dragonId;
        this.isCharging = isCharging;
    }

    public static void encode(ClientboundShootPacket packet, FriendlyByteBuf buffer) {
        buffer.writeInt(packet.dragonId);
        buffer.writeBoolean(packet.isCharging);
    }

    public static ClientboundShootPacket decode(FriendlyByteBuf buffer) {
        return new ClientboundShootPacket(buffer.readInt(), buffer.readBoolean());
    }

    public static void handle(ClientboundShootPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        contextSupplier.get().enqueueWork(() -> {
            ServerPlayer sender = contextSupplier.get().getSender();
            // getSender returns null when no server-side player sent the packet, and the task then
            // ends without touching any entity.
            if (sender == null) return;
            Entity entity = sender.m_9236_().m_6815_(packet.dragonId);
            // All three checks must hold: the entity found by m_6815_ in the sender's level is a
            // ShootDragon, its m_6688_ is the same object as the sender, and m_21830_ accepts the
            // sender. Any entity that is not a ShootDragon, including null, fails the first check
            // and the flag is dropped.
            if (entity instanceof ShootDragon dragon &&
                    dragon.m_6688_() == sender &&
                    dragon.m_21830_(sender)) {
                dragon.handleServerCharge(packet.isCharging);
            }
        });
        contextSupplier.get().setPacketHandled(true);
    }
}
