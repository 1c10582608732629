/*
 * A client-only GeckoLib model that supplies the dragon's geometry, texture and animation paths, a
 * baby size of 0.4, and a scale change made on each frame. After the superclass applies its own
 * custom animations, the rightHead bone is scaled to 1.5 when m_6162_() is true and to 1.0
 * otherwise. The paths ignore the entity argument, so all instances share the same files.
 */
package com.Pelvavo.MineBerkCraft.entity.waterDragons.seashocker;

import com.Pelvavo.MineBerkCraft.entity.base.render.model.WaterDragonModel;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.animation.AnimationState;

@OnlyIn(Dist.CLIENT)
public class SeashockerModel extends WaterDragonModel<Seashocker> {
    @Override
    public ResourceLocation getModelResource(Seashocker entity) {
        return new ResourceLocation("mineberkcraft", "geo/dragon/seashocker.geo.json");
    }

    @Override
    protected float getBabySize() {
        // Overrides the inherited baby size with 0.4 for this model.
        return 0.4F;
    }

    @Override
    public ResourceLocation getTextureResource(Seashocker entity)
    {
        return new ResourceLocation("mineberkcraft", "textures/entity/dragon/seashocker/seashocker_base.png");
    }

    @Override
    public ResourceLocation getAnimationResource(Seashocker entity)
    {
        return new ResourceLocation("mineberkcraft", "animations/dragon/seashocker.animation.json");
    }

    @Override
    public void setCustomAnimations(Seashocker dragon, long instanceId, AnimationState<Seashocker> animationState) {
        // The superclass runs first, so the rightHead scale set below is the last value applied
        // this frame.
        super.setCustomAnimations(dragon, instanceId, animationState);
        CoreGeoBone rightHead = this.getAnimationProcessor().getBone("rightHead");
        // If the bone is missing from the geometry, the scale step is skipped.
        if (rightHead != null) {
            // Scale is written in both branches on every frame, so the bone always follows the
            // current m_6162_() value.
            if (dragon.m_6162_()) {
                rightHead.updateScale(1.5f, 1.5f, 1.5f);
            } else {
                rightHead.updateScale(1.0f, 1.0f, 1.0f);
            }
        }
    }

    public String getMainBodyBone() {
        // Reports the bone named rotation as the main body bone.
        return "rotation";
    }
}
