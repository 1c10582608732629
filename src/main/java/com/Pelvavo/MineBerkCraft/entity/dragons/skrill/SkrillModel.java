/*
 * Points GeckoLib at the skrill geometry, texture and animation files under the mineberkcraft
 * namespace and adds bone tweaks after DragonModel's own. setCustomAnimations tilts the Body bone
 * forward on the ground and further while Skrill.isCastingSkill is true, then splits the net head
 * yaw and pitch evenly between the Neck and head bones.
 */
package com.Pelvavo.MineBerkCraft.entity.dragons.skrill;

import com.Pelvavo.MineBerkCraft.entity.base.render.model.DragonModel;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.data.EntityModelData;

public class SkrillModel extends DragonModel<Skrill> {
    @Override
    public ResourceLocation getModelResource(Skrill entity) {
        return new ResourceLocation("mineberkcraft", "geo/dragon/skrill.geo.json");

    }

    @Override
    public ResourceLocation getTextureResource(Skrill entity) {
        return new ResourceLocation("mineberkcraft", "textures/entity/dragon/skrill/skrill_base.png");
    }

    @Override
    public ResourceLocation getAnimationResource(Skrill entity) {
        return new ResourceLocation("mineberkcraft", "animations/dragon/skrill.animation.json");
    }

    /**
     * Names "rotation" as the main body bone, distinct from the "Body" bone tilted below.
     */
    public String getMainBodyBone() {
        return "rotation";
    }

    @Override
    public void setCustomAnimations(Skrill dragon, long instanceId, AnimationState<Skrill> animationState) {
        super.setCustomAnimations(dragon, instanceId, animationState);
        CoreGeoBone bodyBone = this.getAnimationProcessor().getBone("Body");
        CoreGeoBone neckBone = this.getAnimationProcessor().getBone("Neck");
        CoreGeoBone headBone = this.getAnimationProcessor().getBone("head");

        // The 0.6 ground tilt is skipped while flying or when m_5803_ is true.
        if(!dragon.isFlying() && bodyBone != null && !dragon.m_5803_()) {
            bodyBone.setRotX(0.6F);
        }

        // 施放技能时身体前倾
        if (dragon.isCastingSkill()) {
            // Runs after the ground tilt, so 0.95 replaces 0.6 during a cast, whether on the
            // ground or flying.
            bodyBone.setRotX(0.95F);
        }
        EntityModelData extraData = null;
        if (animationState != null) {
            extraData = animationState.getData(DataTickets.ENTITY_MODEL_DATA);
        }
            // Head follow is skipped when shouldStopMovingIndependently is true or
            // Minecraft.m_91087_().m_91104_() is true.
            if(!dragon.shouldStopMovingIndependently() && !Minecraft.m_91087_().m_91104_()){
			if (extraData != null) {
				// 头部和颈部各分担一半的视角转动（角度转弧度）
				neckBone.setRotY(neckBone.getRotY() + (extraData.netHeadYaw() * 0.017453292F) / 2);
				// Example: a net yaw of 40 degrees is about 0.698 radians, so the neck and head
				// each add about 0.349.
				headBone.setRotY(headBone.getRotY() + (extraData.netHeadYaw() * 0.017453292F) / 2);
				neckBone.setRotX(neckBone.getRotX() + (extraData.headPitch() * 0.017453292F) / 2);
				headBone.setRotX(headBone.getRotX() + (extraData.headPitch() * 0.017453292F) / 2);
			}
		}

    }
}
