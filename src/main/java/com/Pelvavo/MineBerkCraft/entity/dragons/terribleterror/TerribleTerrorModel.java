/*
 * Points GeckoLib at this dragon's geometry, base texture and animation files, then adjusts bones
 * after the DragonModel animation pass. Body is rescaled to 0.8 on every call. Then either both
 * neck bones follow the look angles, or the body is tilted.
 */
package com.Pelvavo.MineBerkCraft.entity.dragons.terribleterror;

import com.Pelvavo.MineBerkCraft.entity.base.render.model.DragonModel;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.data.EntityModelData;

public class TerribleTerrorModel extends DragonModel<TerribleTerror> {

    @Override
    public ResourceLocation getModelResource(TerribleTerror object){
        return new ResourceLocation("mineberkcraft", "geo/dragon/terrible_terror.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(TerribleTerror object){
        return new ResourceLocation("mineberkcraft", "textures/entity/dragon/terrible_terror/terrible_terror_base.png");
    }

    @Override
    public ResourceLocation getAnimationResource(TerribleTerror animatable){
        return new ResourceLocation("mineberkcraft", "animations/dragon/terrible_terror.animation.json");
    }

    @Override
    public void setCustomAnimations(TerribleTerror animatable, long instanceId, AnimationState<TerribleTerror> animationState){
        super.setCustomAnimations(animatable, instanceId, animationState);

        CoreGeoBone body = this.getAnimationProcessor().getBone("Body");
        CoreGeoBone neck = this.getAnimationProcessor().getBone("Neck");
        CoreGeoBone neck1 = this.getAnimationProcessor().getBone("Neck1");
        CoreGeoBone head = this.getAnimationProcessor().getBone("head");

        body.updateScale(0.8f, 0.8f, 0.8f);

        // Neck tracking runs when the dragon is neither sitting nor m_20159_, or whenever m_5803_
        // holds.
        if((!animatable.isSitting()&&!animatable.m_20159_())||animatable.m_5803_()) {
            EntityModelData entityModelData = null;
            // Without an animation state or entity model data, the necks are left untouched.
            if(animationState!=null)
                entityModelData = animationState.getData(DataTickets.ENTITY_MODEL_DATA);


            if (entityModelData != null) {
                // Each angle is converted to radians and split evenly across Neck and Neck1. A 40°
                // head pitch gives about 0.349 rad per bone, 0.698 in total.
                neck.setRotX((entityModelData.headPitch() * ((float) Math.PI / 180F))/2);
                neck.setRotY((entityModelData.netHeadYaw() * ((float) Math.PI / 180F))/2);
                neck1.setRotX((entityModelData.headPitch() * ((float) Math.PI / 180F))/2);
                neck1.setRotY((entityModelData.netHeadYaw() * ((float) Math.PI / 180F))/2);


            }
        }else{
            // Sitting or m_20159_ without m_5803_ pitches Body a fixed 0.6 rad instead.
            body.setRotX(0.6f);

        }
    }

    public String getMainBodyBone(){
        return "rotation";
    }

}
