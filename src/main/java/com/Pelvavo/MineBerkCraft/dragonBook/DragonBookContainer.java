/*
 * Server-side menu that carries a DragonBookContent for the registered custom book menu type. It
 * adds no slots and only stores the content passed to its constructor, which getContent returns
 * unchanged.
 */
package com.Pelvavo.MineBerkCraft.dragonBook;

import com.Pelvavo.MineBerkCraft.register.ModMenuTypes;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

public class DragonBookContainer extends AbstractContainerMenu {
    private final DragonBookContent content;

    public DragonBookContainer(int windowId, Inventory playerInventory, DragonBookContent content) {
        super(ModMenuTypes.CUSTOM_BOOK_MENU.get(), windowId);
        this.content = content;
    }

    @Override
    public ItemStack m_7648_(Player pPlayer, int pIndex) {
        return null;
    }

    @Override
    public boolean m_6875_(Player player) {
        return true; // Позволяет взаимодействовать с меню
    }

    public DragonBookContent getContent() {
        return content;
    }
}
