/*
 * Supplies the GeckoLib model, texture and animation paths for the dragon and then adjusts bones
 * every animation pass. The texture follows getCurrentVariant. setCustomAnimations first pins the
 * body pitch for a sitting, non-m_5803_ dragon and skips the rest. Otherwise it adds the entity's
 * head yaw and pitch, split evenly, to the neck and head bones.
 */
package com.Pelvavo.MineBerkCraft.entity.dragons.nightfury;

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
public class NightFuryModel extends DragonModel<NightFury> {
    @Override
    public ResourceLocation getModelResource(NightFury object) {
        // Возвращаем путь к модели
        return new ResourceLocation("mineberkcraft", "geo/dragon/night_fury.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(NightFury entity) {
        // Получаем текущий цвет дракона
        String color = entity.getCurrentVariant().getName();
        // Возвращаем соответствующий путь к текстуре
        switch (color) {
            case "white":
                return new ResourceLocation("mineberkcraft", "textures/entity/dragon/night_fury/night_fury_white.png");
            case "base":
            default:
                return new ResourceLocation("mineberkcraft", "textures/entity/dragon/night_fury/night_fury_base.png");
        }
    }
    @Override
    public ResourceLocation getAnimationResource(NightFury entity) {
        // Возвращаем путь к анимации
        return new ResourceLocation("mineberkcraft", "animations/dragon/night_fury.animation.json");
    }

    @Override
    public void setCustomAnimations(NightFury dragon, long instanceId, AnimationState<NightFury> animationState) {
        super.setCustomAnimations(dragon, instanceId, animationState);
        CoreGeoBone bodyBone = this.getAnimationProcessor().getBone("Body");
        CoreGeoBone neckBone = this.getAnimationProcessor().getBone("Neck1");
        CoreGeoBone headBone = this.getAnimationProcessor().getBone("head");
        // Sets Body to a fixed 0.55 radian pitch and returns before head tracking, so a sitting
        // dragon that is not m_5803_ does not follow the look direction.
        if (dragon.isSitting() && bodyBone != null) {
            if (!dragon.m_5803_()) {
                bodyBone.setRotX(0.55F);
                return;
            }
        }



        EntityModelData extraData = null;
        // extraData stays null without an animation state, which turns the four bone adjustments
        // below into no-ops.
        if(animationState != null) extraData = animationState.getData(DataTickets.ENTITY_MODEL_DATA);


        if(dragon.shouldStopMovingIndependently()) return;

        // Skipped while Minecraft.m_91087_().m_91104_() is true. The neck and head each get half
        // of netHeadYaw and headPitch converted from degrees, so together they turn the full
        // angle; for example, 40 degrees of yaw adds about 0.349 radians to each bone.
        if(!Minecraft.m_91087_().m_91104_()) {
            if(extraData != null) neckBone.setRotY(neckBone.getRotY() + extraData.netHeadYaw() * ((float)Math.PI / 180F) / 2F);
            if(extraData != null) headBone.setRotY(headBone.getRotY() + extraData.netHeadYaw() * ((float)Math.PI / 180F) / 2F);
            if(extraData != null) neckBone.setRotX(neckBone.getRotX() + extraData.headPitch() * ((float)Math.PI / 180F) / 2F);
            if(extraData != null) headBone.setRotX(headBone.getRotX() + extraData.headPitch() * ((float)Math.PI / 180F) / 2F);
        }


    }

    // переопределить если название господствующей кости другое
    public String getMainBodyBone() {
        return "rotation";
    }

}
