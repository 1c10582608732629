/*
 * Defines the Flightmare egg entity for the DragonEgg base. It supplies a fixed texture, a hatch
 * time of 2400 set in the constructor, and false for isCold. Its hatch result is a new FLIGHTMARE
 * entity from ModEntities, and its item form is the FLIGHTMARE_EGG item.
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

public class FlightmareEgg extends DragonEgg implements GeoAnimatable {

	public static final ResourceLocation TEXTURE = new ResourceLocation("mineberkcraft",
			"textures/egg/flightmare/egg_flightmare.png");

	private final int hatchTime;

	public FlightmareEgg(EntityType<? extends DragonEgg> pEntityType, Level pLevel) {
		super(pEntityType, pLevel);
		this.hatchTime = 2400;
	}

	@Override
	public ResourceLocation getTextureLocation(DragonEgg dragonBase) {
		return TEXTURE;
	}

	public boolean m_5829_() {
		return true;
	}

	@Override
	public boolean isCold() {
		return false;
	}

	@Override
	protected Dragon getDragonEggResult() {
		// Each call builds a fresh entity with m_20615_ in the egg's current level. The entity is
		// not added to the world here.
		return ModEntities.FLIGHTMARE.get().m_20615_(m_9236_());
	}

	@Override
	protected DragonEggItem getItemVersion() {
		return ModItems.FLIGHTMARE_EGG.get();
	}

	@Override
	public Block getBlockParticle() {
		return Blocks.f_50730_;
	}

	@Override
	protected int getHatchTime() {
		return hatchTime;
	}

	/**
	 * Returns a new one-item stack of the egg item on every call.
	 */
	public ItemStack m_142340_() {
		return new ItemStack(ModItems.FLIGHTMARE_EGG.get());
	}
}
