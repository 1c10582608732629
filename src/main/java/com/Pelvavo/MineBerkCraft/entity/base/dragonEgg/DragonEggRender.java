/*
 * Draws the egg through GeckoLib with DragonEggModel. While the egg's displayProgressTicks is
 * nonzero, it also draws the hatch percentage as a small label above the egg, turned to face the
 * camera.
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

public class DragonEggRender extends GeoEntityRenderer<DragonEgg> {

    public DragonEggRender(EntityRendererProvider.Context renderManager) {
        super(renderManager, new DragonEggModel());
    }

    @Override
    public void m_7392_(DragonEgg entity, float yaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        super.m_7392_(entity, yaw, partialTicks, poseStack, buffer, packedLight);

        // The label appears only after a client interaction sets the countdown.
        if(entity.displayProgressTicks != 0) {
            // Push and pop keep the label's transforms from affecting later rendering.
            poseStack.m_85836_();

            // Places the label 1/16 block above the top of the egg.
            poseStack.m_252880_(0.0F, entity.m_20206_() + 0.0625f, 0.0F);
            // Applies the camera's orientation so the text faces the viewer.
            poseStack.m_252781_(Minecraft.m_91087_().m_91290_().m_253208_());
            // The negative x and y flip the text upright in world space. Together with the later
            // 0.5 factor, each font unit becomes 0.0125 block.
            poseStack.m_85841_(-0.025F, -0.025F, 0.025F);
            float scale = 0.5f;
            poseStack.m_85841_(scale, scale, scale);

            String text = entity.getHatchProgress() + "%";
            Font font = Minecraft.m_91087_().f_91062_;
            // Shifts the text left by half its width so it is centered over the egg.
            float centerOffset = -font.m_92895_(text)/2;
            //Show here the hatch progress of the egg
            font.m_271703_(text, centerOffset, -9f, -1,
                    false, poseStack.m_85850_().m_252922_(), buffer, Font.DisplayMode.NORMAL,
                    0, packedLight);

            poseStack.m_85849_();
        }
    }

    public RenderType getRenderType(DragonEgg animatable, float partialTicks, PoseStack stack, @Nullable MultiBufferSource renderTypeBuffer,
                                    @Nullable VertexConsumer vertexBuilder, int packedLightIn, ResourceLocation textureLocation) {
        // Uses the texture chosen by the entity for this render type.
        return RenderType.m_110458_(textureLocation);
    }

    @Override
    public ResourceLocation m_5478_(DragonEgg dragonBase) {
        return dragonBase.getTextureLocation(dragonBase);
    }

    public ResourceLocation getTextureLocation(GeoAnimatable animatable) {
        // Only DragonEgg instances can be passed here.
        return m_5478_((DragonEgg) animatable);
    }
}
