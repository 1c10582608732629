/*
 * Defines the Stormcutter egg entity, giving DragonEgg fixed answers for texture, hatch time,
 * temperature, particle block, spawned dragon and matching item. Unlike most eggs here, it also
 * supplies getModelResource, which selects a GeckoLib geometry file. Its only instance field,
 * hatchTime, is set once in the constructor.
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

public class StormCutterEgg extends DragonEgg implements GeoAnimatable {
    /**
     * Static, so one location object serves every Stormcutter egg and is handed out unchanged by
     * getTextureLocation.
     */
    public static final ResourceLocation TEXTURE = new ResourceLocation(
            "mineberkcraft",
            "textures/egg/stormcutter/egg_stormcutter.png"
    );
    private final int hatchTime;
    public StormCutterEgg(EntityType<? extends DragonEgg> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
        // Fixed at 2400 for every instance and only read back through getHatchTime.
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
        // Creates a new Stormcutter entity in the egg's own level from the registered type.
        return ModEntities.STORMCUTTER.get().m_20615_(this.m_9236_());
    }

    protected DragonEggItem getItemVersion() {
        return ModItems.STORMCUTTER_EGG.get();
    }

    @Override
    public boolean isCold() {
        return false;
    }

    public Block getBlockParticle() {
        return Blocks.f_50730_;
    }

    protected int getHatchTime() {
        return this.hatchTime;
    }

    public ItemStack m_142340_() {
        return new ItemStack(ModItems.STORMCUTTER_EGG.get()); // item given on pick-block
    }

    /**
     * Ignores its argument and builds a new ResourceLocation on each call instead of reusing a
     * constant as TEXTURE does. Every Stormcutter egg therefore points at the same long egg
     * geometry file.
     */
    public ResourceLocation getModelResource(DragonEgg dragonBase) {
        return new ResourceLocation(
                "mineberkcraft",
                "geo/egg/egg_model_long.geo.json"
        );
    }
}
