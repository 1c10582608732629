/*
 * Supplies a dragon book menu for given content and carries that content over a network buffer as
 * one compound tag. The menu title comes from the content, and the menu is a DragonBookContainer
 * built around the same content object. encode writes the content's toNBT tag, and decode rebuilds
 * the content through DragonBookContent.fromNbt.
 */
package com.Pelvavo.MineBerkCraft.gui;

import com.Pelvavo.MineBerkCraft.dragonBook.DragonBookContainer;
import com.Pelvavo.MineBerkCraft.dragonBook.DragonBookContent;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class DragonBookScreenProvider implements MenuProvider {
    private final DragonBookContent content;

    public DragonBookScreenProvider(DragonBookContent content) {
        this.content = content;
    }

    @Override
    public Component m_5446_() {
        return content.getTitle();
    }

    @Nullable
    @Override
    public AbstractContainerMenu m_7208_(int windowId, Inventory playerInventory, Player player) {
        return new DragonBookContainer(windowId, playerInventory, this.content);
    }


    /**
     * decode reads back exactly this one tag, so the two methods must stay in step.
     */
    public static void encode(DragonBookScreenProvider provider, FriendlyByteBuf buf) {
        buf.m_130079_(provider.content.toNBT());
    }

    public static DragonBookScreenProvider decode(FriendlyByteBuf buf) {
        CompoundTag tag = buf.m_130260_();
        return new DragonBookScreenProvider(fromNBT(tag));
    }

    // 从NBT创建BookContent
    public static DragonBookContent fromNBT(CompoundTag nbt) {
        return DragonBookContent.fromNbt(nbt);
    }
}
