/*
 * Defines the Whispering Death egg entity, giving DragonEgg fixed answers for texture, hatch time,
 * temperature, particle block, spawned dragon and matching item. Every method returns a constant
 * or a registry lookup, so all instances behave the same. hatchTime is the only instance field and
 * is fixed in the constructor.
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

public class WhisperingDeathEgg extends DragonEgg implements GeoAnimatable {
    /**
     * Built once and shared by every Whispering Death egg; the path resolves under
     * assets/mineberkcraft/textures/egg/whispering_death/.
     */
    public static final ResourceLocation TEXTURE = new ResourceLocation(
            "mineberkcraft",
            "textures/egg/whispering_death/egg_whispering_death.png"
    );
    private final int hatchTime;
    public WhisperingDeathEgg(EntityType<? extends DragonEgg> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
        // 2400 for every instance, the same value the other five egg classes set.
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

    protected Dragon getDragonEggResult() {
        // Fetches the registered Whispering Death type on each call and creates a new entity in
        // this egg's level.
        return ModEntities.WHISPERING_DEATH.get().m_20615_(this.m_9236_());
    }

    protected DragonEggItem getItemVersion() {
        return ModItems.WHISPERING_DEATH_EGG.get();
    }

    /**
     * Returns the same block for every Whispering Death egg, matching the other egg classes here.
     */
    public Block getBlockParticle() {
        return Blocks.f_50730_;
    }

    protected int getHatchTime() {
        return this.hatchTime;
    }

    public ItemStack m_142340_() {
        return new ItemStack(ModItems.WHISPERING_DEATH_EGG.get()); // item given on pick-block
    }
}
