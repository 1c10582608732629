package com.Pelvavo.MineBerkCraft.items;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

/**
 * Dragon saliva or gas kept in a bottle. It is drunk like a potion and burns as fuel; each entry
 * in ModItems sets its own burn time.
 */
public class DragonSalivaItem extends Item {
    public DragonSalivaItem(Properties properties) {
        super(properties);
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.DRINK;
    }

    /**
     * The empty bottle is given back once the last one is drunk.
     */
    @Override
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        ItemStack rest = super.m_5922_(stack, level, entity);
        return rest.m_41619_() ? new ItemStack(Items.f_42590_) : rest;
    }
}
