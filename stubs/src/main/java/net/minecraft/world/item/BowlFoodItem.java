// Stand-in for net.minecraft.world.item.BowlFoodItem (host API, not the real code).
package net.minecraft.world.item;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class BowlFoodItem extends Item {
    public BowlFoodItem(Item.Properties properties) {
        super(properties);
    }

    /** Eaten like any food; the bowl comes back (not in creative). */
    @Override
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        ItemStack rest = super.m_5922_(stack, level, entity);
        return entity instanceof Player p && p.m_7500_() ? rest : new ItemStack(Items.f_42399_);
    }
}
