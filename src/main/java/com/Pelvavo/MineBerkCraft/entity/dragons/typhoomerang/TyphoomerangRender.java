/*
 * Renders Typhoomerang entities through DragonRender with a TyphoomerangModel. The texture comes
 * from m_5478_, which both getRenderType and getTextureLocation call. The render override draws
 * nothing when the entity's m_20145_() is true.
 */
package com.Pelvavo.MineBerkCraft.entity.dragons.typhoomerang;

import com.Pelvavo.MineBerkCraft.entity.base.render.render.DragonRender;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

public class TyphoomerangRender extends DragonRender<Typhoomerang> {
    public TyphoomerangRender(EntityRendererProvider.Context renderManager) {
        super(renderManager,new TyphoomerangModel());
    }

    @Override
    public ResourceLocation m_5478_(Typhoomerang instance) {
        return new ResourceLocation("mineberkcraft", "textures/entity/dragon/typhoomerang/typhoomerang_base.png");
    }

    @Override
    public RenderType getRenderType(Typhoomerang animatable, float partialTicks, PoseStack stack, @Nullable MultiBufferSource renderTypeBuffer, @Nullable VertexConsumer vertexBuilder, int packedLightIn, ResourceLocation textureLocation) {
        // Ignores the textureLocation argument and builds the render type from
        // m_5478_(animatable).
        return RenderType.m_110458_(this.m_5478_(animatable));
    }

    public void render(Typhoomerang animatable, float entityYaw, float partialTicks, RenderType type, PoseStack matrixStackIn, @Nullable MultiBufferSource renderTypeBuffer, @Nullable VertexConsumer vertexBuilder, int packedLightIn, int packedOverlayIn, float red, float green, float blue, float alpha) {
        // When drawing, only the entity, yaw, partial ticks, pose stack, buffer source and packed
        // light are forwarded to m_7392_. The type, vertex builder, overlay and colour arguments
        // are not used.
        if (!animatable.m_20145_()) {
                super.m_7392_(animatable, entityYaw, partialTicks, matrixStackIn, renderTypeBuffer, packedLightIn);
        }
    }

    public String getDragonFolder() {
        return " typhoomerang";
    }

    @Override
    public ResourceLocation getTextureLocation(GeoAnimatable animatable) {
        // The animatable must be a Typhoomerang, or the cast throws ClassCastException.
        return this.m_5478_((Typhoomerang) animatable);
    }

}
