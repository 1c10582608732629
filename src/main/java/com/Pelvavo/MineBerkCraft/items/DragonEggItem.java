/*
 * An item that places an egg entity when used on a block. The entity type comes from a supplier
 * given at construction and is fetched again on each use. The tooltip always adds one blue
 * translated line, whatever the stack holds.
 */
package com.Pelvavo.MineBerkCraft.items;

import com.Pelvavo.MineBerkCraft.entity.base.dragonEgg.DragonEgg;

import java.util.List;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

public class DragonEggItem extends Item {
    Supplier<? extends EntityType<? extends LivingEntity>> eggSpecies;
    public DragonEggItem(Properties properties, Supplier<? extends EntityType<? extends LivingEntity>> eggSpecies) {
        super(properties);
        this.eggSpecies = eggSpecies;
    }

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
        final String key = "item.egg.tame.hatchling";
        MutableComponent tooltip = Component.m_237115_(key);
        tooltip.m_130944_(ChatFormatting.BLUE);

        pTooltipComponents.add(tooltip);
    }

    @Override
    public @NotNull InteractionResult m_6225_(UseOnContext pContext) {
        ItemStack playerHeldItem = pContext.m_43722_();
        pContext.m_8083_();
        Level level = pContext.m_43725_();
        // The supplied type must create a DragonEgg, or this cast throws a ClassCastException.
        DragonEgg eggEntity = (DragonEgg) eggSpecies.get().m_20615_(level);

        assert eggEntity != null;
        // The position from m_43720_() is set on both sides. Only the side where m_5776_() is
        // false adds the entity to the level and passes it the stack's m_41786_() value.
        eggEntity.m_20219_(pContext.m_43720_());

        if (!level.m_5776_()){
            level.m_7967_(eggEntity);
            eggEntity.m_6593_(playerHeldItem.m_41786_());
        }
        // Every use removes one item from the held stack, on both sides, with no check of the
        // player.
        playerHeldItem.m_41774_(1);
        return InteractionResult.SUCCESS;
    }
}
