/*
 * Points GeckoLib at the Gronckle's geometry, texture and animation files in the mineberkcraft
 * namespace, and adjusts bones after the parent's animation step. A sitting dragon that is not in
 * the m_5803_ state has its Body bone tilted to 0.55 radians. Otherwise the head bone gains half
 * the entity's head yaw and pitch in radians. This happens only while
 * shouldStopMovingIndependently is false, m_91104_ is false and model data is present.
 */
package com.Pelvavo.MineBerkCraft.entity.dragons.gronckle;

import com.Pelvavo.MineBerkCraft.entity.base.render.model.DragonModel;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.data.EntityModelData;

public class GronckleModel extends DragonModel<Gronckle> {
    @Override
    public ResourceLocation getModelResource(Gronckle entity) {
        return new ResourceLocation("mineberkcraft", "geo/dragon/gronckle.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(Gronckle entity) {
        return new ResourceLocation("mineberkcraft", "textures/entity/dragon/gronckle/gronckle_base.png");
    }

    @Override
    public ResourceLocation getAnimationResource(Gronckle entity) {
        return new ResourceLocation("mineberkcraft", "animations/dragon/gronckle.animation.json");
    }

    @Override
    public void setCustomAnimations(Gronckle dragon, long instanceId, final AnimationState<Gronckle> animationState) {
        super.setCustomAnimations(dragon, instanceId, animationState);
        // Bones are looked up by name on every call and used without null checks, so the geo file
        // must contain bones named Body and head.
        CoreGeoBone body = this.getAnimationProcessor().getBone("Body");
        CoreGeoBone head = this.getAnimationProcessor().getBone("head");
        if(dragon.isSitting() && !dragon.m_5803_()){
            // Sets an absolute rotation, replacing whatever the body animation gave this bone on
            // this frame.
            body.setRotX(0.55f);
        }else{
            // 获取实体的信息数据（例如头部旋转）
            EntityModelData extraData = null;
            if (animationState != null) {
                extraData = animationState.getData(DataTickets.ENTITY_MODEL_DATA);
            }

            // 检查实体是否主动停止了所有动作
            if (!dragon.shouldStopMovingIndependently() && !Minecraft.m_91087_().m_91104_() && extraData != null) {
                // 设置头部的旋转角度，使其随实体头部旋转
                head.setRotY(head.getRotY() + extraData.netHeadYaw() * (float)(Math.PI / 180) / 2); // 水平旋转
                head.setRotX(head.getRotX() + extraData.headPitch() * (float)(Math.PI / 180) / 2);  // 垂直旋转
            }

        }
    }

    /**
     * Returns the bone name rotation, which is separate from the Body bone tilted above.
     */
    public String getMainBodyBone() {
        return "rotation";
    }
}
