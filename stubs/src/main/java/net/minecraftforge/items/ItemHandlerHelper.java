// Stand-in for net.minecraftforge.items.ItemHandlerHelper (host API, not the real code).
package net.minecraftforge.items;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class ItemHandlerHelper {
    /** Puts the stack in the player's inventory; what does not fit is dropped at the player (server side). */
    public static void giveItemToPlayer(Player player, ItemStack stack) {
        if (stack.m_41619_()) {
            return;
        }
        ItemStack rest = stack.m_41777_();
        if (!player.m_36356_(rest) && !rest.m_41619_() && !player.m_9236_().m_5776_()) {
            player.m_19983_(rest);
        }
    }
}
