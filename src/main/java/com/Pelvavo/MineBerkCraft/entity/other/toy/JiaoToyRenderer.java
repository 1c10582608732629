/*
 * Draws JiaoToyEntity through GeckoLib using a JiaoToyModel. It takes the texture from the entity
 * itself and builds the render type with m_110458_ from that texture.
 */
package com.Pelvavo.MineBerkCraft.entity.other.toy;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class JiaoToyRenderer extends GeoEntityRenderer<JiaoToyEntity> {
    public JiaoToyRenderer(EntityRendererProvider.Context renderManager) {
        // Each renderer instance builds its own JiaoToyModel.
        super(renderManager, new JiaoToyModel());
    }

    @Override
    public void m_7392_(JiaoToyEntity entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);

        poseStack.m_85836_();

        // Applied after the model is drawn and popped again, so nothing rendered is affected
        poseStack.m_252781_(Minecraft.m_91087_().m_91290_().m_253208_());

        poseStack.m_85841_(1.0f, 1.0f, 1.0f);

        poseStack.m_85849_();
    }

    public RenderType getRenderType(JiaoToyEntity animatable, float partialTicks, PoseStack stack, @Nullable MultiBufferSource renderTypeBuffer, @Nullable VertexConsumer vertexBuilder, int packedLightIn, ResourceLocation textureLocation) {
        // Every argument other than textureLocation is ignored, so the render type depends only on
        // the texture passed in.
        return RenderType.m_110458_(textureLocation);
    }

    @Override
    public ResourceLocation m_5478_(JiaoToyEntity entity) {
        // Uses the same entity method as JiaoToyModel, so the renderer and the model always report
        // the same texture.
        return entity.getTextureLocation(entity);
    }
}
