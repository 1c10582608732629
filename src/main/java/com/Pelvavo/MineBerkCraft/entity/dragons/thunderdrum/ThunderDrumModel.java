/*
 * Client-only GeckoLib model for the Thunderdrum: it points to the geo, texture and animation JSON
 * files and adds head tracking after the base DragonModel has applied its animations. The look yaw
 * and pitch are split equally between the "Neck" and "head" bones.
 */
package com.Pelvavo.MineBerkCraft.entity.dragons.thunderdrum;

import com.Pelvavo.MineBerkCraft.entity.base.render.model.DragonModel;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.data.EntityModelData;

@OnlyIn(Dist.CLIENT)
public class ThunderDrumModel extends DragonModel<ThunderDrum> {

    @Override
    public ResourceLocation getModelResource(ThunderDrum entity) {
        return new ResourceLocation("mineberkcraft", "geo/dragon/thunderdrum.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(ThunderDrum entity) {
        return new ResourceLocation("mineberkcraft", "textures/entity/dragon/thunderdrum/thunderdrum_base.png");
    }

    @Override
    public ResourceLocation getAnimationResource(ThunderDrum entity) {
        return new ResourceLocation("mineberkcraft", "animations/dragon/thunderdrum.animation.json");
    }

    @Override
    public void setCustomAnimations(ThunderDrum dragon, long instanceId, AnimationState<ThunderDrum> animationState) {
        super.setCustomAnimations(dragon, instanceId, animationState);

        // 头部移动
        CoreGeoBone neck = this.getAnimationProcessor().getBone("Neck");
        CoreGeoBone head = this.getAnimationProcessor().getBone("head");
        // A null animation state produces null data, which skips the head-tracking block below.
        EntityModelData extraData = animationState != null ? animationState.getData(DataTickets.ENTITY_MODEL_DATA) : null;

        // Tracking is skipped while the dragon must not move on its own, when m_91104_() is true,
        // or when no model data is present.
        if (!dragon.shouldStopMovingIndependently() && !Minecraft.m_91087_().m_91104_() && extraData != null) {
            // Each bone receives half of the 0.009239979 factor, so together the neck and head
            // turn by the full amount.
            neck.setRotY(neck.getRotY() + extraData.netHeadYaw() * 0.009239979F / 2);
            head.setRotY(head.getRotY() + extraData.netHeadYaw() * 0.009239979F / 2);

            neck.setRotX(neck.getRotX() + extraData.headPitch() * 0.009239979F / 2);
            head.setRotX(head.getRotX() + extraData.headPitch() * 0.009239979F / 2);
        }
    }

    /**
     * Name of the bone treated as the main body; it must exist in the geo file.
     */
    public String getMainBodyBone() {
        return "rotation";
    }
}
