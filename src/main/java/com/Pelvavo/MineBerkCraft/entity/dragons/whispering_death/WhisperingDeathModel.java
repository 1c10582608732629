/*
 * Points GeckoLib at the Whispering Death geometry, texture and animation files, all fixed under
 * the mineberkcraft namespace. It adds one pose adjustment on top of DragonModel's processing.
 */
package com.Pelvavo.MineBerkCraft.entity.dragons.whispering_death;

import com.Pelvavo.MineBerkCraft.entity.base.render.model.DragonModel;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.data.EntityModelData;

/**
 * Restricted to the client distribution, so server-side code must not load this class.
 */
@OnlyIn(Dist.CLIENT)
public class WhisperingDeathModel extends DragonModel<WhisperingDeath> {
    @Override
    public ResourceLocation getModelResource(WhisperingDeath entity) {
        return new ResourceLocation("mineberkcraft", "geo/dragon/whispering_death.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(WhisperingDeath entity) {
        return new ResourceLocation("mineberkcraft", "textures/entity/dragon/whispering_death/whispering_death_base.png");
    }

    @Override
    public ResourceLocation getAnimationResource(WhisperingDeath entity) {
        return new ResourceLocation("mineberkcraft", "animations/dragon/whispering_death.animation.json");
    }

    @Override
    public void setCustomAnimations(WhisperingDeath dragon, long instanceId, AnimationState<WhisperingDeath> animationState) {
        super.setCustomAnimations(dragon, instanceId, animationState);
        // Assumes the geometry has a bone named "Body"; setRotX is called on the result without a
        // null check.
        CoreGeoBone bodyBone = this.getAnimationProcessor().getBone("Body");
        // Sitting while not m_5803_() sets the Body X rotation to 0.6F after super's processing.
        // That is about 34 degrees, since GeckoLib bone angles are radians. The early return skips
        // the rest of the method.
        if (dragon.isSitting() && !dragon.m_5803_()) {
            bodyBone.setRotX(0.6F);
            return;
        }
        EntityModelData extraData = null;
        if (animationState != null) {
            extraData = animationState.getData(DataTickets.ENTITY_MODEL_DATA);
        }
    }

    /**
     * Names the "rotation" bone, which is separate from the "Body" bone tilted above.
     */
    public String getMainBodyBone() {
        return "rotation";
    }
}
