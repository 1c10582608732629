/*
 * Points GeckoLib at the jiao toy's geometry file, takes the texture from the entity's own
 * getTextureLocation, and gives no animation file.
 */
package com.Pelvavo.MineBerkCraft.entity.other.toy;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class JiaoToyModel extends GeoModel<JiaoToyEntity> {

    @Override
    public ResourceLocation getModelResource(JiaoToyEntity animatable) {
        // Fixed path that does not depend on the entity.
        return new ResourceLocation("mineberkcraft", "geo/other/jiao_toy.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(JiaoToyEntity animatable) {
        // Get texture from the entity itself
        return animatable.getTextureLocation(animatable);
    }

    @Override
    public ResourceLocation getAnimationResource(JiaoToyEntity animatable) {
        // No animations for this model
        return null;
    }
}
