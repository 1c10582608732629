/*
 * Draws a WaterDragonEgg with WaterDragonEggModel. While the egg's displayProgressTicks is
 * nonzero, it then shows the hatch percentage as text above the egg. Both texture lookups go
 * through the entity's getTextureLocation.
 */
package com.Pelvavo.MineBerkCraft.entity.base.dragonEgg;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class WaterDragonEggRender extends GeoEntityRenderer<WaterDragonEgg> {

    public WaterDragonEggRender(EntityRendererProvider.Context renderManager) {
        super(renderManager, new WaterDragonEggModel());
    }


    @Override
    public void m_7392_(WaterDragonEgg entity, float yaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // The egg itself is drawn first, so the label is layered on top of it in the same frame.
        super.m_7392_(entity, yaw, partialTicks, poseStack, buffer, packedLight);


        // Draw the hatch progress as a camera-facing label above the egg
        if (entity.displayProgressTicks != 0){
            poseStack.m_85836_();


            // Lifts the label by the entity's m_20206_ value plus 0.0625.
            poseStack.m_252880_ (0.0f, entity.m_20206_()+0.0625f, 0.0f);
            poseStack.m_252781_( Minecraft.m_91087_().m_91290_().m_253208_());
            // The negative x and y factors flip those axes for text drawing. Together with the 0.5
            // scale below, each font unit becomes 0.0125 units.
            poseStack.m_85841_( -0.025f, -0.025f, 0.025f);

            float scale = 0.5f;
            poseStack.m_85841_( scale, scale, scale);


            String text =entity.getHatchProgress()+"%";
            Font font = Minecraft.m_91087_().f_91062_;
            // Centres the text: a width of 20 gives an offset of -10, so the string spans -10 to
            // 10.
            float centerOffset =-font.m_92895_(text)/2;
            font.m_271703_(text, centerOffset, -9, -1, false, poseStack.m_85850_().m_252922_(), buffer, Font.DisplayMode.NORMAL, 0, packedLight);


            poseStack.m_85849_();
        }


    }

    public RenderType getRenderType(WaterDragonEgg animatable, float partialTicks, PoseStack stack, @Nullable MultiBufferSource renderTypeBuffer, @Nullable VertexConsumer vertexBuilder, int packedLightIn, ResourceLocation textureLocation) {
        // Builds the render type from the texture location alone and ignores the buffers and light
        // passed in.
        return RenderType.m_110458_(textureLocation);
    }

    @Override
    public ResourceLocation m_5478_(WaterDragonEgg dragonEggBase) {
        return dragonEggBase.getTextureLocation(dragonEggBase);
    }

    public ResourceLocation getTextureLocation(GeoAnimatable animatable) {
        // The cast means any argument that is not a WaterDragonEgg throws ClassCastException.
        return m_5478_((WaterDragonEgg) animatable);
    }
}
