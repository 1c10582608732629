/*
 * Supplies the GeckoLib model, texture and animation files for the Stormcutter and adjusts bones
 * after the shared DragonModel animation runs. While the dragon sits and m_5803_ is false it only
 * tilts the body; otherwise, if m_91104_ and shouldStopMovingIndependently are both false, it
 * turns neck and head toward the entity's look direction.
 */
package com.Pelvavo.MineBerkCraft.entity.dragons.stormcutter;

import com.Pelvavo.MineBerkCraft.entity.base.render.model.DragonModel;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.data.EntityModelData;

@OnlyIn(Dist.CLIENT)
public class StormCutterModel extends DragonModel<StormCutter> {

	@Override
	public ResourceLocation getModelResource(StormCutter entity) {
		return new ResourceLocation("mineberkcraft", "geo/dragon/stormcutter.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(StormCutter entity) {
		return new ResourceLocation("mineberkcraft",
				"textures/entity/dragon/stormcutter/stormcutter_base.png");
	}

	@Override
	public ResourceLocation getAnimationResource(StormCutter entity) {
		return new ResourceLocation("mineberkcraft", "animations/dragon/stormcutter.animation.json");
	}

	@Override
	public void setCustomAnimations(StormCutter dragon, long instanceId, AnimationState<StormCutter> animationState) {
		super.setCustomAnimations(dragon, instanceId, animationState);
		final CoreGeoBone bodyBone = this.getAnimationProcessor().getBone("Body");
		final CoreGeoBone neckBone = this.getAnimationProcessor().getBone("Neck1");
		final CoreGeoBone headBone = this.getAnimationProcessor().getBone("head");

		// Returns before head tracking, so a sitting dragon keeps a fixed 0.55 radian body tilt
		// and no look offset.
		if (dragon.isSitting() && !dragon.m_5803_()) {
			bodyBone.setRotX(0.55f);
			return;
		}

		EntityModelData extraData = null;
		// extraData stays null without an animation state, which skips the look offsets below.
		if (animationState != null) {
			extraData = animationState.getData(DataTickets.ENTITY_MODEL_DATA);
		}
		if (!dragon.shouldStopMovingIndependently() && !Minecraft.m_91087_().m_91104_()) {
			if (extraData != null) {
				// Each bone gets one fifth of the angle converted to radians: a netHeadYaw of 45
				// degrees adds about 0.157 to both neck and head Z rotation, and the same split
				// applies to headPitch on X.
				neckBone.setRotZ((neckBone.getRotZ()) + (extraData.netHeadYaw() * ((float)Math.PI / 180F)) / 5f);
				headBone.setRotZ((headBone.getRotZ()) + (extraData.netHeadYaw() * ((float)Math.PI / 180F)) / 5f);

				neckBone.setRotX((neckBone.getRotX()) + (extraData.headPitch() * ((float)Math.PI / 180F)) / 5f);
				headBone.setRotX((headBone.getRotX()) + (extraData.headPitch() * ((float)Math.PI / 180F)) / 5f);
			}
		}

	}

	public String getMainBodyBone() {
		return "rotation";
	}

}
