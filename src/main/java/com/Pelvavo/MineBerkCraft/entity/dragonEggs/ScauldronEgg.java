/*
 * Defines the Scauldron egg entity for the WaterDragonEgg base rather than DragonEgg. It supplies
 * a fixed texture, a hatch time of 2400 set in the constructor, and false for isCold. Its hatch
 * result is a new SCAULDRON WaterDragon, and its item form is the SCAULDRON_EGG water egg item.
 */
package com.Pelvavo.MineBerkCraft.entity.dragonEggs;

import com.Pelvavo.MineBerkCraft.entity.base.dragonEgg.WaterDragonEgg;
import com.Pelvavo.MineBerkCraft.entity.base.waterDragon.WaterDragon;
import com.Pelvavo.MineBerkCraft.items.WaterDragonEggItem;
import com.Pelvavo.MineBerkCraft.register.ModEntities;
import com.Pelvavo.MineBerkCraft.register.ModItems;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

public class ScauldronEgg extends WaterDragonEgg implements GeoAnimatable {

	public static final ResourceLocation TEXTURE = new ResourceLocation("mineberkcraft",
			"textures/egg/scauldron/egg_scauldron.png");
	private final int hatchTime;

	public ScauldronEgg(EntityType<? extends WaterDragonEgg> pEntityType, Level pLevel) {
		super(pEntityType, pLevel);
		this.hatchTime = 2400;
	}

	@Override
	public ResourceLocation getTextureLocation(WaterDragonEgg dragonBase) {
		return TEXTURE;
	}

	public boolean m_5829_() {
		return true;
	}

	@Override
	protected WaterDragon getDragonEggResult() {
		// Each call builds a fresh entity with m_20615_ in the egg's current level. The entity is
		// not added to the world here.
		return ModEntities.SCAULDRON.get().m_20615_(m_9236_());
	}

	@Override
	protected WaterDragonEggItem getItemVersion() {
		return ModItems.SCAULDRON_EGG.get();
	}

	@Override
	public boolean isCold() {
		return false;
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
		return new ItemStack(ModItems.SCAULDRON_EGG.get());
	}
}
