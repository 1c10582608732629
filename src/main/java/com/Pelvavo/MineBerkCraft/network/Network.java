/*
 * Sets up one Forge SimpleChannel and binds each dragon message class to a numeric id on it, then
 * defines a packet that opens a dragon book screen. init and registerPackets both register on the
 * same INSTANCE, so they must run before messages of those types go over the channel. The
 * id-to-class pairs they produce must also match on both ends of a connection.
 * OpenCustomBookPacket goes through encode, decode and handle in that order: its content is
 * written as NBT, rebuilt by DragonBookScreenProvider.fromNBT, and then used on the main thread to
 * open the screen for the sending player.
 */
package com.Pelvavo.MineBerkCraft.network;

import com.Pelvavo.MineBerkCraft.dragonBook.DragonBookContent;
import com.Pelvavo.MineBerkCraft.gui.DragonBookScreenProvider;
import com.Pelvavo.MineBerkCraft.network.message.ClientMessageDragonInvGui;
import com.Pelvavo.MineBerkCraft.network.message.ClientMessageToggleFlySystem;
import com.Pelvavo.MineBerkCraft.network.message.ClientboundBreathPacket;
import com.Pelvavo.MineBerkCraft.network.message.ClientboundShootPacket;
import com.Pelvavo.MineBerkCraft.network.message.DragonRideMessage;
import com.Pelvavo.MineBerkCraft.network.message.MessageDragonBite;
import com.Pelvavo.MineBerkCraft.network.message.MessageDragonFlapSounds;
import com.Pelvavo.MineBerkCraft.network.message.MessageDragonSkill;
import com.Pelvavo.MineBerkCraft.network.message.waterdragon.ClientMessageWaterDragonInvGui;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class Network {

    /**
     * Both version predicates accept only the exact string "1.0", the same value the supplier
     * advertises, so a peer reporting any other protocol string is refused by the channel.
     */
    public static final SimpleChannel INSTANCE = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("yourmod", "main"),
            () -> "1.0",
            version -> "1.0".equals(version),
            version -> "1.0".equals(version)
    );

    /**
     * Registers nine message types under the explicit discriminators 6 through 14, each with its
     * encoder, decoder and handler given as method references.
     */
    public static void init() {
        INSTANCE.registerMessage(10, MessageDragonFlapSounds.class, MessageDragonFlapSounds::encode, MessageDragonFlapSounds::decode, MessageDragonFlapSounds::handle);
        INSTANCE.registerMessage(6, ClientMessageDragonInvGui.class, ClientMessageDragonInvGui::encode, ClientMessageDragonInvGui::decode, ClientMessageDragonInvGui::handle);
        INSTANCE.registerMessage(7, ClientMessageWaterDragonInvGui.class, ClientMessageWaterDragonInvGui::encode, ClientMessageWaterDragonInvGui::decode, ClientMessageWaterDragonInvGui::handle);
        INSTANCE.registerMessage(8, ClientMessageToggleFlySystem.class, ClientMessageToggleFlySystem::encode, ClientMessageToggleFlySystem::decode, ClientMessageToggleFlySystem::handle);

        // Dragon ability messages
        INSTANCE.registerMessage(12, ClientboundBreathPacket.class, ClientboundBreathPacket::encode, ClientboundBreathPacket::decode, ClientboundBreathPacket::handle);
        INSTANCE.registerMessage(13, ClientboundShootPacket.class, ClientboundShootPacket::encode, ClientboundShootPacket::decode, ClientboundShootPacket::handle);
        INSTANCE.registerMessage(11, MessageDragonBite.class, MessageDragonBite::encode, MessageDragonBite::decode, MessageDragonBite::handle);
        INSTANCE.registerMessage(14, MessageDragonSkill.class, MessageDragonSkill::encode, MessageDragonSkill::decode, MessageDragonSkill::handle);

        INSTANCE.registerMessage(9, DragonRideMessage.class,
                DragonRideMessage::encode,
                DragonRideMessage::decode,
                DragonRideMessage::handle);
    }
    /**
     * Registers OpenCustomBookPacket under discriminator 0, because id++ hands the current value 0
     * to registerMessage before incrementing; this keeps it clear of the 6 to 14 range used by
     * init.
     */
    public static void registerPackets() {
        int id = 0;
        INSTANCE.registerMessage(id++, OpenCustomBookPacket.class,
                OpenCustomBookPacket::encode,
                OpenCustomBookPacket::decode,
                OpenCustomBookPacket::handle);
    }
    public static class OpenCustomBookPacket {
        /**
         * Book data carried by the packet; encode calls toNBT on it, so it must be non-null when
         * the packet is sent.
         */
        private final DragonBookContent content;

        public OpenCustomBookPacket(DragonBookContent content) {
            this.content = content;
        }

        public static void encode(OpenCustomBookPacket msg, FriendlyByteBuf buf) {
            buf.m_130079_(msg.content.toNBT());
        }

        public static OpenCustomBookPacket decode(FriendlyByteBuf buf) {
            return new OpenCustomBookPacket(DragonBookScreenProvider.fromNBT(buf.m_130260_()));
        }

        /**
         * Opening the screen is queued with enqueueWork, while the packet is marked handled
         * outside the queued task, whether or not a screen ends up opening.
         */
        public static void handle(OpenCustomBookPacket msg, Supplier<NetworkEvent.Context> ctx) {
            ctx.get().enqueueWork(() -> {
                // Only the server should have a sender Player object
                Player player = ctx.get().getSender();
                // A null sender means nothing happens; otherwise the sender is cast to
                // ServerPlayer and a new DragonBookScreenProvider wrapping the decoded content is
                // passed to NetworkHooks.openScreen.
                if (player != null) {
                    NetworkHooks.openScreen((ServerPlayer) player, new DragonBookScreenProvider(msg.content));
                }
            });
            ctx.get().setPacketHandled(true);
        }
    }
}
