/*
 * An item that holds one DragonBookContent and, when used, opens the dragon book screen from the
 * server, sending that content as NBT with the open request. The constructor passes
 * properties.m_41487_(1), and both m_5812_ and isBookEnchantable return false for every stack.
 */
package com.Pelvavo.MineBerkCraft.items;

import com.Pelvavo.MineBerkCraft.dragonBook.DragonBookContent;
import com.Pelvavo.MineBerkCraft.gui.DragonBookScreenProvider;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkHooks;

public class DragonBookItem extends Item {
    private final DragonBookContent content;

    public DragonBookItem(Properties properties, DragonBookContent content) {
        super(properties.m_41487_(1));
        this.content = content;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // Only the server side opens the screen, and the cast assumes the player there is a
        // ServerPlayer. The buffer writer sends content.toNBT() so the client can rebuild the same
        // content.
        if (!level.f_46443_) {
            NetworkHooks.openScreen((ServerPlayer) player, new DragonBookScreenProvider(content),
                    buffer -> buffer.m_130079_(content.toNBT()));
        }

        // Both sides return m_19090_ holding the unchanged held stack.
        return InteractionResultHolder.m_19090_(stack);
    }

    public DragonBookContent getContent() {
        return content;
    }

    @Override
    public boolean m_5812_(ItemStack stack) {
        return false;
    }

    public boolean isBookEnchantable(ItemStack stack, ItemStack book) {
        return false;
    }
}
