package com.Pelvavo.MineBerkCraft.entity.base.render.model;

import com.Pelvavo.MineBerkCraft.entity.base.dragon.RideableDragon;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model for RideableDragon that applies baby scaling and sets the "Body" bone's tilt from
 * the dragon every frame.
 */
public class DragonModel<T extends RideableDragon> extends GeoModel<T> {
    public ModelPart body;

    /**
     * Subclasses override this to change the root scale used for babies.
     */
    protected float getBabySize() {
        return 0.4f; // Default scale for baby dragons
    }

    /**
     * Returns null when the bone is missing or is not a GeoBone, so callers must check.
     */
    protected GeoBone getGeoBone(String boneName) {
        CoreGeoBone bone = this.getAnimationProcessor().getBone(boneName);
        return bone instanceof GeoBone ? (GeoBone) bone : null;
    }

    @Override
    public ResourceLocation getModelResource(T object) {
        // Implement model resource retrieval if needed
        return null;
    }

    @Override
    public ResourceLocation getTextureResource(T object) {
        // Implement texture resource retrieval if needed
        return null;
    }

    @Override
    public ResourceLocation getAnimationResource(T animatable) {
        // Implement animation resource retrieval if needed
        return null;
    }

    @Override
    public void setCustomAnimations(T dragon, long instanceId, AnimationState<T> animationState) {
        CoreGeoBone root = this.getAnimationProcessor().getBone("root");
        CoreGeoBone head = this.getAnimationProcessor().getBone("head");
        CoreGeoBone bodyBone = this.getAnimationProcessor().getBone("Body");

        // Baby scale, subclasses may override getBabySize()
        float babySize = getBabySize();

        // Scaling needs both bones; if either is missing, scaling is skipped but the tilt below
        // still runs.
        if (head != null && root != null) {
            if (dragon.m_6162_()) {
                root.updateScale(babySize, babySize, babySize); // Scale the whole dragon
                head.updateScale(1.5f, 1.5f, 1.5f); // Compensate head scaling
            } else {
                // Both branches set scale on every call, so a dragon that grows up is put back to
                // 1.
                root.updateScale(1.0f, 1.0f, 1.0f); // Adult scale
                head.updateScale(1.0f, 1.0f, 1.0f); // Adult head scale
            }
        }

        if (bodyBone == null) {
            return; // Exit early if the body bone is missing
        }

        float tiltAngle = dragon.getCurrentTilt();
        // Tilt values arrive in degrees and the bones take radians, e.g. 30 degrees becomes about
        // 0.524.
        float tiltRadians = (float) Math.toRadians(tiltAngle); // Convert Z-axis tilt
        float tiltAngleX = dragon.getCurrentTiltX();
        float tiltRadiansX = (float) Math.toRadians(tiltAngleX); // Convert X-axis tilt

        bodyBone.setRotZ(tiltRadians);
        bodyBone.setRotX(tiltRadiansX);
    }
}
