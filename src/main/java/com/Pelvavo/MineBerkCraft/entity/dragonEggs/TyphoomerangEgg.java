/*
 * Defines the Typhoomerang egg entity, giving DragonEgg fixed per-species answers for texture,
 * hatch time, temperature, particle block, spawned dragon and matching item. Values come from
 * constants or the mod registries. The single instance field, hatchTime, is set once in the
 * constructor and read back through getHatchTime.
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

public class TyphoomerangEgg extends DragonEgg implements GeoAnimatable {
    /**
     * One shared location for all Typhoomerang eggs; getTextureLocation returns it whatever egg is
     * passed in.
     */
    public static final ResourceLocation TEXTURE = new ResourceLocation(
            "mineberkcraft",
            "textures/egg/typhoomerang/egg_typhoomerang.png"
    );
    private final int hatchTime;

    public TyphoomerangEgg(EntityType<? extends DragonEgg> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
        // Every instance gets 2400; none of this class's methods changes it afterwards.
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
        // Creates a new Typhoomerang entity in this egg's level from the registered type and
        // returns it as a Dragon.
        return ModEntities.TYPHOOMERANG.get().m_20615_(this.m_9236_());
    }

    protected DragonEggItem getItemVersion() {
        return ModItems.TYPHOOMERANG_EGG.get();
    }

    public Block getBlockParticle() {
        return Blocks.f_50730_;
    }

    protected int getHatchTime() {
        return this.hatchTime;
    }

    /**
     * Builds a new stack of one item on each call from the same registry entry that getItemVersion
     * returns.
     */
    public ItemStack m_142340_() {
        return new ItemStack(ModItems.TYPHOOMERANG_EGG.get()); // item given on pick-block
    }
}
