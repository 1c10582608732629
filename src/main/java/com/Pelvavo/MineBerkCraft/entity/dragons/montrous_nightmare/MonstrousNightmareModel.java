/*
 * Supplies the GeckoLib model, texture and animation paths for the dragon and adds head tracking
 * on top of the played animations. After the parent's setCustomAnimations runs, the body bone
 * tilts while the dragon sits. Otherwise the look yaw and pitch are cut to a fifth, turned into
 * radians, added to four neck bones and the head, and clamped to fixed limits. Yaw and pitch go
 * through updateBoneRotationWithLimit in two separate passes, each touching one axis.
 */
package com.Pelvavo.MineBerkCraft.entity.dragons.montrous_nightmare;

import com.Pelvavo.MineBerkCraft.entity.base.render.model.DragonModel;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.data.EntityModelData;

public class MonstrousNightmareModel extends DragonModel<MonstrousNightmare> {

    /**
     * Limits in radians: yaw within about ±60 degrees, pitch from about -75 to 60 degrees.
     */
    private static final float MAX_YAW_RADIANS = 1.0471976F;
    private static final float MIN_PITCH_RADIANS = -1.3089969F;
    private static final float MAX_PITCH_RADIANS = 1.0471976F;

    @Override
    public ResourceLocation getModelResource(MonstrousNightmare object) {
        return new ResourceLocation("mineberkcraft", "geo/dragon/nightmare.geo.json");
    }
    
    @Override
    public ResourceLocation getTextureResource(MonstrousNightmare object) {
        return new ResourceLocation("mineberkcraft", "textures/entity/dragon/nightmare/nightmare_base.png");
    }

    @Override
    public ResourceLocation getAnimationResource(MonstrousNightmare entity) {
        return new ResourceLocation("mineberkcraft", "animations/dragon/nightmare.animation.json");
    }
    
    @Override
    public void setCustomAnimations(MonstrousNightmare dragon, long instanceId, AnimationState<MonstrousNightmare> animationState) {
        super.setCustomAnimations(dragon, instanceId, animationState);
        CoreGeoBone bodyBone = getAnimationProcessor().getBone("Body");
        CoreGeoBone neckBone1 = getAnimationProcessor().getBone("Neck1");
        CoreGeoBone neckBone2 = getAnimationProcessor().getBone("Neck2");
        CoreGeoBone neckBone3 = getAnimationProcessor().getBone("Neck3");
        CoreGeoBone neckBone4 = getAnimationProcessor().getBone("Neck4");
        CoreGeoBone headBone = getAnimationProcessor().getBone("head");
        // Sitting only tilts the body by 0.35 on X, and head tracking is skipped for that frame.
        // When m_5803_ is true, the else branch runs instead.
        if (dragon.isSitting() && !dragon.m_5803_()) {
            bodyBone.setRotX(0.35f);
        } else {
            EntityModelData extraData = animationState != null ? animationState.getData(DataTickets.ENTITY_MODEL_DATA) : null;
            // Tracking is skipped when the dragon must not move on its own, when m_91104_ is true,
            // or when no model data came with the state.
            if (!dragon.shouldStopMovingIndependently() && !Minecraft.m_91087_().m_91104_() && extraData != null) {
                // Each bone gets a fifth of the look angle in radians. For example, a netHeadYaw
                // of 30 degrees adds 30·π/180/5 ≈ 0.105 to each bone's Y.
                float yawRadians = extraData.netHeadYaw() * ((float) Math.PI / 180.0f) / 5.0f;
                float pitchRadians = extraData.headPitch() * ((float) Math.PI / 180.0f) / 5.0f;
                updateBoneRotationWithLimit(neckBone1, yawRadians, 0.0f, MAX_YAW_RADIANS, MIN_PITCH_RADIANS, MAX_PITCH_RADIANS);
                updateBoneRotationWithLimit(neckBone2, yawRadians, 0.0f, MAX_YAW_RADIANS, MIN_PITCH_RADIANS, MAX_PITCH_RADIANS);
                updateBoneRotationWithLimit(neckBone3, yawRadians, 0.0f, MAX_YAW_RADIANS, MIN_PITCH_RADIANS, MAX_PITCH_RADIANS);
                updateBoneRotationWithLimit(neckBone4, yawRadians, 0.0f, MAX_YAW_RADIANS, MIN_PITCH_RADIANS, MAX_PITCH_RADIANS);
                updateBoneRotationWithLimit(headBone, yawRadians, 0.0f, MAX_YAW_RADIANS, MIN_PITCH_RADIANS, MAX_PITCH_RADIANS);
                // The pitch pass gives zero yaw, which updateBoneRotationWithLimit skips, so the Y
                // values set above stay as they are.
                updateBoneRotationWithLimit(neckBone1, 0.0f, pitchRadians, MAX_YAW_RADIANS, MIN_PITCH_RADIANS, MAX_PITCH_RADIANS);
                updateBoneRotationWithLimit(neckBone2, 0.0f, pitchRadians, MAX_YAW_RADIANS, MIN_PITCH_RADIANS, MAX_PITCH_RADIANS);
                updateBoneRotationWithLimit(neckBone3, 0.0f, pitchRadians, MAX_YAW_RADIANS, MIN_PITCH_RADIANS, MAX_PITCH_RADIANS);
                updateBoneRotationWithLimit(neckBone4, 0.0f, pitchRadians, MAX_YAW_RADIANS, MIN_PITCH_RADIANS, MAX_PITCH_RADIANS);
                updateBoneRotationWithLimit(headBone, 0.0f, pitchRadians, MAX_YAW_RADIANS, MIN_PITCH_RADIANS, MAX_PITCH_RADIANS);
            }
        }
    }

    /**
     * Adds each nonzero delta to the bone's current rotation and clamps the sum. A zero delta
     * leaves that axis exactly as the animation left it, not even re-clamped.
     */
    private void updateBoneRotationWithLimit(CoreGeoBone bone, float yawDelta, float pitchDelta, float maxYaw, float minPitch, float maxPitch) {
        if (yawDelta != 0.0f) {
            float newYaw = bone.getRotY() + yawDelta;
            newYaw = this.clampRotation(newYaw, -maxYaw, maxYaw);
            bone.setRotY(newYaw);
        }
        if (pitchDelta != 0.0f) {
            float newPitch = bone.getRotX() + pitchDelta;
            newPitch = this.clampRotation(newPitch, minPitch, maxPitch);
            bone.setRotX(newPitch);
        }
    }

    // Wraps the angle into [-PI, PI) before clamping it
    private float clampRotation(float rotation, float min, float max) {
        // Example: 4.0 becomes (4.0 + π) % 2π − π ≈ −2.283, which the yaw clamp then raises to
        // −1.047.
        rotation = (rotation + (float) Math.PI) % ((float) Math.PI * 2) - (float) Math.PI;
        return Math.max(min, Math.min(max, rotation));
    }
    
    /**
     * Names the bone "rotation", which is not one of the bones this model adjusts.
     */
    public String getMainBodyBone() {
        return "rotation";
    }
}
