// Stand-in for net.minecraftforge.common.extensions.IForgeMenuType (host API, not the real code).
package net.minecraftforge.common.extensions;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.network.IContainerFactory;

public interface IForgeMenuType<T> {
    static <T extends AbstractContainerMenu> MenuType<T> create(IContainerFactory<T> factory) {
        return new MenuType<>(factory);
    }

    /** Builds the menu from the extra data the opener wrote (client side of NetworkHooks.openScreen). */
    T create(int windowId, Inventory playerInv, FriendlyByteBuf extraData);
}
