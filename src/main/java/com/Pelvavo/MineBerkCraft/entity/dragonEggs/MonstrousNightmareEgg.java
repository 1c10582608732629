/*
 * Supplies the species-specific answers DragonEgg asks for: the texture, the dragon created on
 * hatching, the egg's item form, the particle block and the hatch time. Every override returns a
 * fixed value or a fresh object from the mod registries, so no state changes after construction.
 * The item returned by getItemVersion and the pick-block stack both come from NIGHTMARE_EGG.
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

/**
 * Egg that hatches into a MONSTROUS_NIGHTMARE. Its hatch time is fixed at 2400 by the constructor.
 */
public class MonstrousNightmareEgg extends DragonEgg implements GeoAnimatable {
    public static final ResourceLocation TEXTURE = new ResourceLocation(
            "mineberkcraft",
            "textures/egg/nightmare/egg_nightmare.png"
    );
    /**
     * Set once in the constructor and never changed, so getHatchTime gives the same value for
     * every egg of this kind.
     */
    private final int hatchTime;

    public MonstrousNightmareEgg(EntityType<? extends DragonEgg> pEntityType, Level pLevel) {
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

    @Override
    public boolean isCold() {
        // Returns false for every egg of this type, whatever its surroundings.
        return false;
    }

    @Override
    protected Dragon getDragonEggResult() {
        // Each call builds a new dragon from the registered type in the level the egg is in.
        return ModEntities.MONSTROUS_NIGHTMARE.get().m_20615_(this.m_9236_());
    }

    @Override
    protected DragonEggItem getItemVersion() {
        // Same registry entry as the pick-block stack, so the placed egg and the picked item are
        // the same item.
        return ModItems.NIGHTMARE_EGG.get();
    }

    @Override
    public Block getBlockParticle() {
        // Same particle block as ZippleBackEgg.
        return Blocks.f_50730_;
    }

    @Override
    protected int getHatchTime() {
        return this.hatchTime;
    }

    public ItemStack m_142340_() {
        return new ItemStack(ModItems.NIGHTMARE_EGG.get()); // item given on pick-block
    }
}
