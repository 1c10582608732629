/*
 * Supplies fixed geometry, texture and animation paths for Yak and rescales two bones on every
 * animation pass. When the m_6162_ check is true, the "root" bone gets 0.4 and "head" gets 1.5;
 * otherwise both get 1.0. getGeoBone looks up a bone by name and returns it as a GeoBone,
 * returning null for anything that is not a GeoBone, including a missing bone.
 */
package com.Pelvavo.MineBerkCraft.entity.other.yak;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;

public class YakModel extends GeoModel<Yak> {


    public ModelPart body;

    protected float getBabySize() {
        return 0.4F;
    }

    protected GeoBone getGeoBone(String name) {
        CoreGeoBone bone = this.getAnimationProcessor().getBone(name);
        if (bone instanceof GeoBone) {
            return (GeoBone) bone;
        }
        return null;
    }

    @Override
    public ResourceLocation getModelResource(Yak object) {
        return new ResourceLocation("mineberkcraft", "geo/other/yak.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(Yak object) {
        return new ResourceLocation("mineberkcraft", "textures/entity/other/yak.png");
    }

    @Override
    public ResourceLocation getAnimationResource(Yak animatable) {
        return new ResourceLocation("mineberkcraft", "animations/other/yak.animation.json");
    }

    @Override
    public void setCustomAnimations(Yak yak, long instanceId, AnimationState<Yak> animationState) {
        CoreGeoBone root = this.getAnimationProcessor().getBone("root");
        CoreGeoBone head = this.getAnimationProcessor().getBone("head");

        // Scaling happens only when both bones are found; if either one is missing, neither is
        // touched.
        if (root != null && head != null) {
            if (yak.m_6162_()) {
                // updateScale sets the scale rather than multiplying it. The values therefore do
                // not build up over repeated frames, and when m_6162_ turns false both bones go
                // back to 1.0 on the next pass.
                root.updateScale(0.4f, 0.4f, 0.4f);
                head.updateScale(1.5f, 1.5f, 1.5f);
            } else {
                root.updateScale(1.0f, 1.0f, 1.0f);
                head.updateScale(1.0f, 1.0f, 1.0f);
            }
        }
    }


}
