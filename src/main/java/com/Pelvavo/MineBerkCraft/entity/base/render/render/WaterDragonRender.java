/*
 * Client-only GeckoLib renderer for RideableWaterDragon subclasses, with the GeoModel taken from
 * the constructor argument. The texture is resolved only in m_5478_, which both getRenderType and
 * getTextureLocation call, so overriding it in a subclass sets the texture for both paths. m_7392_
 * draws through GeoEntityRenderer first and only afterwards looks at m_6688_() and the model's
 * Saddle bone.
 */
package com.Pelvavo.MineBerkCraft.entity.base.render.render;

import com.Pelvavo.MineBerkCraft.entity.base.waterDragon.RideableWaterDragon;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

@OnlyIn(Dist.CLIENT)
public class WaterDragonRender<T extends RideableWaterDragon> extends GeoEntityRenderer<T> {

    public WaterDragonRender(EntityRendererProvider.Context renderManager, GeoModel<T> modelProvider) {
        super(renderManager, modelProvider);
    }

    public RenderType getRenderType(T animatable, float partialTicks, PoseStack stack,
                                    MultiBufferSource renderTypeBuffer, VertexConsumer vertexBuilder, int packedLightIn,
                                    ResourceLocation textureLocation) {
        // Whatever textureLocation is passed in is not used; m_5478_ decides the texture.
        return RenderType.m_110458_(m_5478_(animatable));
    }

    @Override
    public ResourceLocation m_5478_(T entity) {
        return null;
    }

    @Override

    // Render the dragon and its rider
    public void m_7392_(T dragon, float entityYaw, float partialTicks, PoseStack poseStack,
            MultiBufferSource bufferIn, int packedLightIn) {

        super.m_7392_(dragon, entityYaw, partialTicks, poseStack, bufferIn, packedLightIn);

        Entity rider = dragon.m_6688_();

        // A null result fails instanceof, so only a Player reaches the bone lookup.
        if (rider instanceof Player) {

            CoreGeoBone saddleBone = this.model.getAnimationProcessor().getBone("Saddle");

            // A model without a Saddle bone ends the method here.
            if (saddleBone == null) {
                return;
            }

            poseStack.m_85836_();
            poseStack.m_85849_();
        }
    }

    public ResourceLocation getTextureLocation(GeoAnimatable animatable) {
        // The cast checks against RideableWaterDragon, the erasure of T, so any other animatable
        // throws ClassCastException.
        return m_5478_((T) animatable);
    }
}
