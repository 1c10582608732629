// Stand-in for net.minecraftforge.network.NetworkHooks (host API, not the real code).
package net.minecraftforge.network;

import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public class NetworkHooks {
    private static int containerCounter;

    public static Packet<ClientGamePacketListener> getEntitySpawningPacket(Entity entity) {
        return new ClientboundAddEntityPacket(entity);
    }

    public static void openScreen(ServerPlayer player, MenuProvider provider) {
        openScreen(player, provider, buf -> {});
    }

    public static void openScreen(ServerPlayer player, MenuProvider provider, Consumer<FriendlyByteBuf> extraDataWriter) {
        if (player.m_9236_().f_46443_) return;
        // The counter is static and shared by all players, whereas vanilla keeps one per player;
        // the wrap from 100 back to 1 matches vanilla.
        containerCounter = containerCounter % 100 + 1;
        int id = containerCounter;
        AbstractContainerMenu menu = provider.m_7208_(id, player.m_150109_(), player);
        if (menu == null) return;
        FriendlyByteBuf extra = new FriendlyByteBuf();
        extraDataWriter.accept(extra);
        if (extra.readableBytes() > 32600) throw new IllegalArgumentException("Invalid PacketBuffer for openGui, found " + extra.readableBytes() + " bytes");
        // Unlike Forge, the player's previous menu is not closed first and no
        // PlayerContainerEvent.Open is posted.
        player.f_36096_ = menu;
        openClient(menu.m_6772_(), id, provider.m_5446_(), extra, menu);
    }

    // The client half: the menu rebuilt from the extra data by the type's factory, given the server menu's contents, and the screen MenuScreens registered.
    private static <T extends AbstractContainerMenu> void openClient(MenuType<T> type, int id, Component title, FriendlyByteBuf extra, AbstractContainerMenu server) {
        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer client = mc == null ? null : mc.f_91074_;
        if (client == null) return;
        T clientMenu = type.create(id, client.m_150109_(), extra);
        if (clientMenu == null) return;
        client.f_36096_ = clientMenu;
        clientMenu.standInCopyFrom(server);
        MenuScreens.open(type, clientMenu, client.m_150109_(), title);
    }
}
