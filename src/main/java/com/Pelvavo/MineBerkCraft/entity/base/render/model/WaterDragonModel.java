/*
 * Applies per-frame bone changes to a RideableWaterDragon model: first a scale chosen by
 * m_6162_(), then a Chest tilt. setCustomAnimations looks up the root, head and Chest bones by
 * name. Scaling needs both root and head and tilting needs Chest, and a missing bone skips only
 * its own section. When m_6162_() is true, root takes getBabySize() and head takes 1.5; otherwise
 * both take 1.0.
 */
package com.Pelvavo.MineBerkCraft.entity.base.render.model;

import com.Pelvavo.MineBerkCraft.entity.base.waterDragon.RideableWaterDragon;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;

public class WaterDragonModel<T extends RideableWaterDragon> extends GeoModel<T> {

    public ModelPart body;

    /**
     * Read on every frame; subclasses override it to change the root scale used when m_6162_() is
     * true.
     */
    protected float getBabySize() {
        return 0.4f; // Default scale for baby dragons
    }

    protected GeoBone getGeoBone(String boneName) {
        CoreGeoBone bone = this.getAnimationProcessor().getBone(boneName);
        return bone instanceof GeoBone ? (GeoBone) bone : null;
    }

    @Override
    public ResourceLocation getModelResource(T object) {
        return null;
    }

    @Override
    public ResourceLocation getTextureResource(T object) {
        return null;
    }

    @Override
    public ResourceLocation getAnimationResource(T animatable) {
        return null;
    }

    @Override
    public void setCustomAnimations(T dragon, long instanceId, AnimationState<T> animationState) {

        // Core bones
        CoreGeoBone root = this.getAnimationProcessor().getBone("root");
        CoreGeoBone head = this.getAnimationProcessor().getBone("head");
        CoreGeoBone chestBone = this.getAnimationProcessor().getBone("Chest");

        // ===========================
        // BABY SCALE
        // ===========================

        float babySize = this.getBabySize();

        if (head != null && root != null) {

            if (dragon.m_6162_()) {
                root.updateScale(babySize, babySize, babySize);
                head.updateScale(1.5F, 1.5F, 1.5F);
            } else {
                root.updateScale(1.0F, 1.0F, 1.0F);
                head.updateScale(1.0F, 1.0F, 1.0F);
            }
        }

        // ===========================
        // FLIGHT TILT MOVEMENT
        // ===========================

        if (chestBone == null) {
            // The scale set above still applies.
            return;
        }

        // Reset Z tilt when not flying
        if (!dragon.isFlying()) {
            // X is reset as well, so a landed dragon drops the pitch it had in flight.
            chestBone.setRotZ(0);
            chestBone.setRotX(0);
            return;
        }

        // Reached only for a dragon that is both flying and sitting; it gets a fixed pitch of 25
        // degrees, about 0.436 radians, and keeps its previous Z rotation.
        if (dragon.isSitting()) {
            chestBone.setRotX((float) Math.toRadians(25));
            return;
        }

        // Chest tilt
        float tiltAngle = dragon.getCurrentTilt();
        // Tilts are stored in degrees, so 30 becomes about 0.524 radians.
        float tiltRadians = (float) Math.toRadians(tiltAngle);

        float tiltAngleX = dragon.getCurrentTiltX();
        float tiltRadiansX = (float) Math.toRadians(tiltAngleX);

        chestBone.setRotZ(tiltRadians);
        chestBone.setRotX(tiltRadiansX);
    }
}
