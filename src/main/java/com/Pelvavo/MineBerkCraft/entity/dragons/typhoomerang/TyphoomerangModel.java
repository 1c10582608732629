/*
 * Points GeckoLib at the Typhoomerang geometry, texture and animation files and otherwise relies
 * on DragonModel. Each path is fixed under the mineberkcraft namespace, so every Typhoomerang
 * instance shares one model, texture and animation set whatever its state.
 */
package com.Pelvavo.MineBerkCraft.entity.dragons.typhoomerang;

import com.Pelvavo.MineBerkCraft.entity.base.render.model.DragonModel;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.data.EntityModelData;

public class TyphoomerangModel extends DragonModel<Typhoomerang> {
    @Override
    public ResourceLocation getModelResource(Typhoomerang entity) {
        return new ResourceLocation("mineberkcraft", "geo/dragon/typhoomerang.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(Typhoomerang entity) {
        // This is the same texture path as TyphoomerangRender.m_5478_, so the two must change
        // together.
        return new ResourceLocation("mineberkcraft", "textures/entity/dragon/typhoomerang/typhoomerang_base.png");
    }

    @Override
    public ResourceLocation getAnimationResource(Typhoomerang entity) {
        return new ResourceLocation("mineberkcraft", "animations/dragon/typhoomerang.animation.json");
    }

    @Override
    public void setCustomAnimations(Typhoomerang dragon, long instanceId, AnimationState<Typhoomerang> animationState) {
        super.setCustomAnimations(dragon, instanceId, animationState);
        this.getAnimationProcessor().getBone("Body");
        EntityModelData extraData = null;
        if (animationState != null) {
            extraData = animationState.getData(DataTickets.ENTITY_MODEL_DATA);
        }
    }

    /**
     * Names the bone "rotation", not the "Body" bone looked up in setCustomAnimations.
     */
    public String getMainBodyBone() {
        return "rotation";
    }
}
