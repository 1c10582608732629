/*
 * Supplies the geometry, texture and animation resource paths for ZippleBack and adds
 * look-direction rotation to its head and neck bones on each animation pass. All three resource
 * paths are fixed in the mineberkcraft namespace and do not depend on the entity instance.
 * setCustomAnimations first runs the parent DragonModel step. It then reads yaw and pitch from the
 * animation state's entity model data and adds a scaled share of both to eight named bones.
 */
package com.Pelvavo.MineBerkCraft.entity.dragons.zippleback;

import com.Pelvavo.MineBerkCraft.entity.base.render.model.DragonModel;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.data.EntityModelData;

public class ZippleBackModel extends DragonModel<ZippleBack> {
    @Override
    public ResourceLocation getModelResource(ZippleBack object) {
        return new ResourceLocation("mineberkcraft", "geo/dragon/zippleback.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(ZippleBack object) {
        return new ResourceLocation("mineberkcraft", "textures/entity/dragon/zippleback/zippleback_base.png");
    }

    @Override
    public ResourceLocation getAnimationResource(ZippleBack animatable) {
        return new ResourceLocation("mineberkcraft", "animations/dragon/zippleback.animation.json");
    }

    @Override
    public void setCustomAnimations(ZippleBack animatable, long instanceId, AnimationState<ZippleBack> animationState) {
        // The parent runs first, and the look offsets below are added to whatever rotation it
        // leaves, since each bone's current rotation is read and added to rather than replaced.
        super.setCustomAnimations(animatable, instanceId, animationState);
        // Bones are looked up by name on every call, so these strings have to match bone names in
        // the zippleback geo file.
        CoreGeoBone right2Neck = this.getAnimationProcessor().getBone("rightNeck2");
        CoreGeoBone right4Neck = this.getAnimationProcessor().getBone("rightNeck4");
        CoreGeoBone right6Neck = this.getAnimationProcessor().getBone("right6Neck");
        CoreGeoBone rightHead = this.getAnimationProcessor().getBone("rightHead");
        CoreGeoBone left2Neck = this.getAnimationProcessor().getBone("left2Neck");
        CoreGeoBone left4Neck = this.getAnimationProcessor().getBone("left4Neck");
        CoreGeoBone left6Neck = this.getAnimationProcessor().getBone("left6Neck");
        CoreGeoBone headBone = this.getAnimationProcessor().getBone("head");


        // entityData stays null when there is no animation state, and the null check below then
        // skips all the look offsets.
        EntityModelData entityData = null;
        if (animationState != null) {
            entityData = animationState.getData(DataTickets.ENTITY_MODEL_DATA);
        }

        // Offsets are applied only when shouldStopMovingIndependently is false, the Minecraft
        // m_91104_ check is false, and model data was found.
        if (!animatable.shouldStopMovingIndependently() && !Minecraft.m_91087_().m_91104_() && entityData != null) {
            // Each bone gets yaw added on Z and pitch added on X, converted from degrees to
            // radians and divided by -4. For example, a netHeadYaw of 40 gives 40 × π/180 ≈ 0.698
            // rad, and divided by -4 that adds about -0.175 rad. All eight bones get the same
            // amount, and the negative divisor turns them against the sign of the input.
            rightHead.setRotZ(rightHead.getRotZ() + (entityData.netHeadYaw() * (float) (Math.PI / 180D)) / -4);
            rightHead.setRotX(rightHead.getRotX() + (entityData.headPitch() * (float) (Math.PI / 180D)) / -4);

            headBone.setRotZ(headBone.getRotZ() + (entityData.netHeadYaw() * (float) (Math.PI / 180D)) / -4);
            headBone.setRotX(headBone.getRotX() + (entityData.headPitch() * (float) (Math.PI / 180D)) / -4);

            left2Neck.setRotZ(left2Neck.getRotZ() + (entityData.netHeadYaw() * (float) (Math.PI / 180D)) / -4);
            left2Neck.setRotX(left2Neck.getRotX() + (entityData.headPitch() * (float) (Math.PI / 180D)) / -4);

            right2Neck.setRotZ(right2Neck.getRotZ() + (entityData.netHeadYaw() * (float) (Math.PI / 180D)) / -4);
            right2Neck.setRotX(right2Neck.getRotX() + (entityData.headPitch() * (float) (Math.PI / 180D)) / -4);

            left4Neck.setRotZ(left4Neck.getRotZ() + (entityData.netHeadYaw() * (float) (Math.PI / 180D)) / -4);
            left4Neck.setRotX(left4Neck.getRotX() + (entityData.headPitch() * (float) (Math.PI / 180D)) / -4);

            right4Neck.setRotZ(right4Neck.getRotZ() + (entityData.netHeadYaw() * (float) (Math.PI / 180D)) / -4);
            right4Neck.setRotX(right4Neck.getRotX() + (entityData.headPitch() * (float) (Math.PI / 180D)) / -4);

            left6Neck.setRotZ(left6Neck.getRotZ() + (entityData.netHeadYaw() * (float) (Math.PI / 180D)) / -4);
            left6Neck.setRotX(left6Neck.getRotX() + (entityData.headPitch() * (float) (Math.PI / 180D)) / -4);

            right6Neck.setRotZ(right6Neck.getRotZ() + (entityData.netHeadYaw() * (float) (Math.PI / 180D)) / -4);
            right6Neck.setRotX(right6Neck.getRotX() + (entityData.headPitch() * (float) (Math.PI / 180D)) / -4);
        }
    }

    /**
     * Returns the bone name "rotation" to callers that ask for the main body bone.
     */
    public String getMainBodyBone() {
        return "rotation";
    }
}
