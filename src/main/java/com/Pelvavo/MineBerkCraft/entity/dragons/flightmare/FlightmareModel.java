/*
 * Supplies the Flightmare's GeckoLib geometry, texture and animation files, then bends the neck
 * and head toward where the dragon looks, on top of the base animations. setCustomAnimations gives
 * each of five neck and head bones a fifth of the head yaw and pitch through
 * updateBoneRotationWithLimit. That method adds the delta to the animated rotation and passes the
 * result to clampRotation to keep it within fixed limits. A sitting pose tilts the body instead
 * and leaves the neck as animated.
 */
package com.Pelvavo.MineBerkCraft.entity.dragons.flightmare;

import com.Pelvavo.MineBerkCraft.entity.base.render.model.DragonModel;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.data.EntityModelData;

public class FlightmareModel extends DragonModel<Flightmare> {

    /**
     * Per-bone limits in radians: yaw within ±60°, pitch from -75° to 60°. Each bone is clamped on
     * its own, so the whole chain can turn further in total.
     */
    private static final float MAX_YAW_RADIANS = (float) Math.PI / 3f;
    private static final float MIN_PITCH_RADIANS = -(float) Math.PI / 2.4f;
    private static final float MAX_PITCH_RADIANS = (float) Math.PI / 3f;

    @Override
    public ResourceLocation getModelResource(Flightmare entity) {
        return new ResourceLocation("mineberkcraft", "geo/dragon/flightmare.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(Flightmare entity) {
        return new ResourceLocation("mineberkcraft", "textures/entity/dragon/flightmare/flightmare_base.png");
    }

    @Override
    public ResourceLocation getAnimationResource(Flightmare entity) {
        return new ResourceLocation("mineberkcraft", "animations/dragon/flightmare.animation.json");
    }

    @Override
    public void setCustomAnimations(Flightmare dragon, long instanceId, AnimationState<Flightmare> animationState) {
        super.setCustomAnimations(dragon, instanceId, animationState);
        CoreGeoBone bodyBone = this.getAnimationProcessor().getBone("Body");
        CoreGeoBone neckBone1 = this.getAnimationProcessor().getBone("Neck1rot");
        CoreGeoBone neckBone2 = this.getAnimationProcessor().getBone("NeckBase");
        CoreGeoBone neckBone3 = this.getAnimationProcessor().getBone("Neck2rot");
        CoreGeoBone neckBone4 = this.getAnimationProcessor().getBone("Neck");
        CoreGeoBone headBone = this.getAnimationProcessor().getBone("head");
        // A sitting dragon whose m_5803_() is false only has its body tilted by 0.45 rad (about
        // 26°) and skips head tracking.
        if (dragon.isSitting() && !dragon.m_5803_()) {
            bodyBone.setRotX(0.45f);
            return;
        }

        EntityModelData extraData = (animationState != null) ? animationState.getData(DataTickets.ENTITY_MODEL_DATA)
                : null;
        // Head tracking is skipped when the dragon should not move independently, when m_91104_()
        // on the Minecraft client is true, or when no entity model data came with this frame.
        if (dragon.shouldStopMovingIndependently() || Minecraft.m_91087_().m_91104_() || extraData == null) {
            return;
        }

        // Decompose rotation into yaw (horizontal) and pitch (vertical) components
        float yawRadians = (extraData.netHeadYaw() * 0.017453292F) / 5f;
        // Both angles arrive in degrees, and 0.017453292 is π/180. Each is divided by 5 across the
        // five bones, so a 30° netHeadYaw gives about 0.105 rad per bone and 0.52 rad over the
        // chain.
        float pitchRadians = (extraData.headPitch() * 0.017453292F) / 5f;

        // Apply yaw independently to each bone with limit
        updateBoneRotationWithLimit(neckBone1, yawRadians, 0, MAX_YAW_RADIANS, MIN_PITCH_RADIANS, MAX_PITCH_RADIANS);
        updateBoneRotationWithLimit(neckBone2, yawRadians, 0, MAX_YAW_RADIANS, MIN_PITCH_RADIANS, MAX_PITCH_RADIANS);
        updateBoneRotationWithLimit(neckBone3, yawRadians, 0, MAX_YAW_RADIANS, MIN_PITCH_RADIANS, MAX_PITCH_RADIANS);
        updateBoneRotationWithLimit(neckBone4, yawRadians, 0, MAX_YAW_RADIANS, MIN_PITCH_RADIANS, MAX_PITCH_RADIANS);
        updateBoneRotationWithLimit(headBone, yawRadians, 0, MAX_YAW_RADIANS, MIN_PITCH_RADIANS, MAX_PITCH_RADIANS);

        // Apply pitch independently to each bone with limit
        updateBoneRotationWithLimit(neckBone1, 0, pitchRadians, MAX_YAW_RADIANS, MIN_PITCH_RADIANS, MAX_PITCH_RADIANS);
        // Each axis gets its own pass with zero for the other, and a zero delta leaves that axis
        // untouched, so the two passes never overwrite each other.
        updateBoneRotationWithLimit(neckBone2, 0, pitchRadians, MAX_YAW_RADIANS, MIN_PITCH_RADIANS, MAX_PITCH_RADIANS);
        updateBoneRotationWithLimit(neckBone3, 0, pitchRadians, MAX_YAW_RADIANS, MIN_PITCH_RADIANS, MAX_PITCH_RADIANS);
        updateBoneRotationWithLimit(neckBone4, 0, pitchRadians, MAX_YAW_RADIANS, MIN_PITCH_RADIANS, MAX_PITCH_RADIANS);
        updateBoneRotationWithLimit(headBone, 0, pitchRadians, MAX_YAW_RADIANS, MIN_PITCH_RADIANS, MAX_PITCH_RADIANS);
    }

    // Update a bone's rotation independently for yaw (Y) and pitch (X) with angle
    // limit
    private void updateBoneRotationWithLimit(CoreGeoBone bone, float yawDelta, float pitchDelta,
            float maxYaw, float minPitch, float maxPitch) {
        // Zero deltas skip the write, so an axis with no head movement keeps exactly the rotation
        // the animation gave it.
        if (yawDelta != 0) {
            float newYaw = bone.getRotY() + yawDelta;
            // Wrap to -PI to PI range and clamp
            newYaw = clampRotation(newYaw, -maxYaw, maxYaw);
            // For example, a bone animated at 1.0 rad with a yaw delta of 0.105 reaches 1.105,
            // which the clamp cuts to π/3, about 1.047.
            bone.setRotY(newYaw);
        }

        if (pitchDelta != 0) {
            float newPitch = bone.getRotX() + pitchDelta;
            // Wrap and clamp
            newPitch = clampRotation(newPitch, minPitch, maxPitch);
            bone.setRotX(newPitch);
        }
    }

    // Clamp rotation to stay within min-max bounds, handling angle wrapping
    private float clampRotation(float rotation, float min, float max) {
        // Wrap to -PI to PI
        rotation = (rotation + (float) Math.PI) % (2 * (float) Math.PI) - (float) Math.PI;

        // Clamp
        return Math.max(min, Math.min(max, rotation));
    }

    /**
     * Returns the bone name "rotation", which is not the "Body" bone that the sitting pose tilts.
     */
    public String getMainBodyBone() {
        return "rotation";
    }

}
