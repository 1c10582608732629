/*
 * A GeckoLib model that takes the egg's geometry and texture from the entity itself, has no
 * animation file, and scales the "egg" bone by getScaleSize() each frame.
 */
package com.Pelvavo.MineBerkCraft.entity.base.dragonEgg;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;

//指向模型的位置
public class DragonEggModel extends GeoModel<DragonEgg> {

    @Override
    public ResourceLocation getModelResource(DragonEgg animatable) {
        return animatable.getModelResource(animatable);
    }

    @Override
    public ResourceLocation getTextureResource(DragonEgg animatable) {
        return animatable.getTextureLocation(animatable);
    }

    @Override
    public ResourceLocation getAnimationResource(DragonEgg animatable) {
        return null;
    }

    @Override
    public void setCustomAnimations(DragonEgg dragon, long instanceId, AnimationState<DragonEgg> animationState) {
        // The geometry must contain a bone named "egg" for the scaling to apply.
        CoreGeoBone egg =this.getAnimationProcessor().getBone("egg");
        egg.updateScale(dragon.getScaleSize(),dragon.getScaleSize(),dragon.getScaleSize());
    }
}
