/*
 * A client-only GeckoLib model that points this dragon at its geometry, texture and animation
 * files in the mineberkcraft namespace. Each method ignores its entity argument, so every instance
 * shares the same files. The animation file has to define the scauldron.* names that the entity's
 * controllers request.
 */
package com.Pelvavo.MineBerkCraft.entity.waterDragons.scauldron;

import com.Pelvavo.MineBerkCraft.entity.base.render.model.WaterDragonModel;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class ScauldronModel extends WaterDragonModel<Scauldron> {
    @Override
    public ResourceLocation getModelResource(Scauldron entity) {
        return new ResourceLocation("mineberkcraft", "geo/dragon/scauldron.geo.json");
    }



    @Override
    public ResourceLocation getTextureResource(Scauldron entity)
    {
        return new ResourceLocation("mineberkcraft", "textures/entity/dragon/scauldron/scauldron_base.png");
    }

    @Override
    public ResourceLocation getAnimationResource(Scauldron entity)
    {
        return new ResourceLocation("mineberkcraft", "animations/dragon/scauldron.animation.json");
    }

    public String getMainBodyBone() {
        // Reports the bone named rotation as the main body bone.
        return "rotation";
    }
}
