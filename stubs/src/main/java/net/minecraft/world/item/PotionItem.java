// Stand-in for net.minecraft.world.item.PotionItem (host API, not the real code).
package net.minecraft.world.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class PotionItem extends Item {
    public PotionItem(Item.Properties properties) {
        super(properties);
    }

    /** Drunk at once; the glass bottle comes back (not in creative). The stand-in has no potion effects. */
    @Override
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        if (entity instanceof Player p && p.m_7500_()) {
            return stack;
        }
        stack.m_41774_(1);
        if (stack.m_41619_()) {
            return new ItemStack(Items.f_42590_);
        }
        if (entity instanceof Player p) {
            p.m_36356_(new ItemStack(Items.f_42590_));
        }
        return stack;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        return finishNow(level, player, hand, player.m_21120_(hand));
    }
}
