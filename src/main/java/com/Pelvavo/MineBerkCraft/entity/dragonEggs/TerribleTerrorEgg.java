/*
 * Defines the Terrible Terror egg entity, giving DragonEgg fixed answers for texture, hatch time,
 * temperature, particle block, spawned dragon and matching item. It is the one egg among these six
 * that also overrides getScaleSize. All values are constants or registry lookups, and hatchTime is
 * fixed in the constructor.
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

public class TerribleTerrorEgg extends DragonEgg implements GeoAnimatable {
    /**
     * Shared by all Terrible Terror eggs; the path resolves under
     * assets/mineberkcraft/textures/egg/terrible_terror/.
     */
    public static final ResourceLocation TEXTURE = new ResourceLocation(
            "mineberkcraft",
            "textures/egg/terrible_terror/egg_terrible_terror.png"
    );
    private final int hatchTime;
    public TerribleTerrorEgg(EntityType<? extends DragonEgg> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
        this.hatchTime = 2400;
    }

    @Override
    public ResourceLocation getTextureLocation(DragonEgg dragonBase) {
        return TEXTURE;
    }

    @Override
    public float getScaleSize() {
        return 0.4F;
    }

    public boolean m_5829_() { // other entities collide with the egg
        return true;
    }

    @Override
    public boolean isCold() {
        return false;
    }

    protected Dragon getDragonEggResult() {
        // Creates a new Terrible Terror entity in this egg's level via the registered type. The
        // type's entity must be assignable to Dragon for this return to compile.
        return ModEntities.TERRIBLE_TERROR.get().m_20615_(this.m_9236_());
    }

    protected DragonEggItem getItemVersion() {
        // Same registry entry that m_142340_ wraps in a stack, so both refer to one item.
        return ModItems.TERRIBLE_TERROR_EGG.get();
    }

    public Block getBlockParticle() {
        return Blocks.f_50730_;
    }

    protected int getHatchTime() {
        return this.hatchTime;
    }

    public ItemStack m_142340_() {
        return new ItemStack(ModItems.TERRIBLE_TERROR_EGG.get()); // item given on pick-block
    }
}
