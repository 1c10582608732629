package com.Pelvavo.MineBerkCraft.items.food;

import net.minecraft.world.item.BowlFoodItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;

/**
 * A nog served in a bowl: drunk rather than eaten, and the bowl is given back.
 */
public class ModBowlFoodItem extends BowlFoodItem {
    public ModBowlFoodItem(Properties properties) {
        super(properties);
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.DRINK;
    }
}
