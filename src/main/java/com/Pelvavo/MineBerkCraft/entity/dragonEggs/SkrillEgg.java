/*
 * Defines the Skrill egg entity by giving DragonEgg fixed per-species answers: texture, hatch
 * time, temperature, particle block, the dragon to spawn and the matching item. Each method
 * returns a constant or a value fetched from the mod registries, so every Skrill egg behaves the
 * same way. The only instance field, hatchTime, is set once in the constructor.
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

public class SkrillEgg extends DragonEgg implements GeoAnimatable {
    /**
     * Built once and shared by every Skrill egg; the namespace and path resolve to
     * assets/mineberkcraft/textures/egg/skrill/egg_skrill.png in the mod resources.
     */
    public static final ResourceLocation TEXTURE = new ResourceLocation(
            "mineberkcraft",
            "textures/egg/skrill/egg_skrill.png"
    );
    private final int hatchTime;
    public SkrillEgg(EntityType<? extends DragonEgg> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
        // Every instance gets 2400. If the base counts this in game ticks at 20 per second, that
        // is 120 seconds.
        this.hatchTime = 2400;
    }

    @Override
    public ResourceLocation getTextureLocation(DragonEgg dragonBase) {
        return TEXTURE;
    }

    public boolean m_5829_() { // other entities collide with the egg
        return true;
    }

    @Override
    public boolean isCold() {
        return false;
    }

    /**
     * Fetches the registered Skrill type on each call and creates a new entity in this egg's level
     * through m_20615_; it is returned as a Dragon.
     */
    protected Dragon getDragonEggResult() {
        return ModEntities.SKRILL.get().m_20615_(this.m_9236_());
    }

    protected DragonEggItem getItemVersion() {
        return ModItems.SKRILL_EGG.get();
    }

    public Block getBlockParticle() {
        return Blocks.f_50730_;
    }

    protected int getHatchTime() {
        return this.hatchTime;
    }

    public ItemStack m_142340_() {
        return new ItemStack(ModItems.SKRILL_EGG.get()); // item given on pick-block
    }
}
