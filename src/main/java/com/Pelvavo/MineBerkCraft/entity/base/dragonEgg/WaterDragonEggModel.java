/*
 * Gives GeckoLib what it needs to draw a WaterDragonEgg: one geometry file shared by every egg,
 * and a texture that each egg picks for itself.
 */
package com.Pelvavo.MineBerkCraft.entity.base.dragonEgg;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class WaterDragonEggModel extends GeoModel<WaterDragonEgg> {
    @Override
    public ResourceLocation getModelResource(WaterDragonEgg animatable) {
        return new ResourceLocation("mineberkcraft", "geo/egg/egg_model.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(WaterDragonEgg animatable) {
        // Passes the choice to the entity, so each egg can pick its own texture.
        return animatable.getTextureLocation(animatable);
    }

    @Override
    public ResourceLocation getAnimationResource(WaterDragonEgg animatable) {
        return null;
    }
}
