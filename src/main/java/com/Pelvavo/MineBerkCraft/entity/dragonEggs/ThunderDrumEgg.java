/*
 * Defines the Thunderdrum egg entity, giving DragonEgg fixed answers for texture, hatch time,
 * temperature, particle block, spawned dragon and matching item. Each method returns a constant or
 * a registry lookup, so all instances behave alike. The only instance field, hatchTime, is
 * assigned once in the constructor.
 */
package com.Pelvavo.MineBerkCraft.entity.dragonEggs;

import com.Pelvavo.MineBerkCraft.entity.base.dragon.Dragon;
import com.Pelvavo.MineBerkCraft.entity.base.dragonEgg.DragonEgg;
import com.Pelvavo.MineBerkCraft.items.DragonEggItem;
import com.Pelvavo.MineBerkCraft.register.ModEntities;
import com.Pelvavo.MineBerkCraft.register.ModItems;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

public class ThunderDrumEgg extends DragonEgg implements GeoAnimatable {
    /**
     * Static and final, so every Thunderdrum egg shares this one texture location under
     * assets/mineberkcraft/textures/egg/thunderdrum/.
     */
    public static final ResourceLocation TEXTURE = new ResourceLocation(
            "mineberkcraft",
            "textures/egg/thunderdrum/egg_thunderdrum.png"
    );
    private final int hatchTime;
    public ThunderDrumEgg(EntityType<? extends DragonEgg> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
        this.hatchTime = 2400;
    }

    @Override
    public ResourceLocation getTextureLocation(DragonEgg dragonBase) {
        return TEXTURE;
    }

    public boolean m_5829_() { // other entities collide with the egg
        return true;
    }

    protected Dragon getDragonEggResult() {
        // Looks up the registered Thunderdrum type on each call rather than caching it, then
        // creates a new entity in the egg's level.
        return ModEntities.THUNDERDRUM.get().m_20615_(this.m_9236_());
    }

    protected DragonEggItem getItemVersion() {
        // Returns the registered item, the same entry used to build the pick-block stack below.
        return ModItems.THUNDERDRUM_EGG.get();
    }

    @Override
    public boolean isCold() {
        return false;
    }

    /**
     * Uses the same block as the other five egg classes here.
     */
    public Block getBlockParticle() {
        return Blocks.f_50730_;
    }

    protected int getHatchTime() {
        return this.hatchTime;
    }

    public ItemStack m_142340_() {
        return new ItemStack(ModItems.THUNDERDRUM_EGG.get()); // item given on pick-block
    }
}
