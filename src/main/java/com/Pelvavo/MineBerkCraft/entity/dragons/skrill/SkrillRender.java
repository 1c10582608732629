/*
 * Draws the Skrill through the shared DragonRender base with a SkrillModel, always pointing it at
 * one fixed base texture. The texture path is built only in m_5478_, and both getRenderType and
 * the GeckoLib getTextureLocation route back to it, so changing that one method changes the
 * texture everywhere; m_7392_ only forwards to the superclass.
 */
package com.Pelvavo.MineBerkCraft.entity.dragons.skrill;

import com.Pelvavo.MineBerkCraft.entity.base.render.render.DragonRender;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

public class SkrillRender extends DragonRender<Skrill> {

	public SkrillRender(EntityRendererProvider.Context renderManager) {
		super(renderManager, new SkrillModel());
	}

	@Override
	public ResourceLocation m_5478_(Skrill instance) {
		return new ResourceLocation("mineberkcraft",
				"textures/entity/dragon/skrill/skrill_base.png");
	}

	@Override
	public RenderType getRenderType(Skrill animatable, float partialTicks, PoseStack stack,
									MultiBufferSource renderTypeBuffer, VertexConsumer vertexBuilder,
									int packedLightIn, ResourceLocation textureLocation) {
		// Ignores textureLocation and the other arguments, so the render type always comes from
		// the fixed base texture.
		return RenderType.m_110458_(this.m_5478_(animatable));
	}

	@Override
	public void m_7392_(Skrill animatable, float entityYaw, float partialTicks, PoseStack matrixStack, MultiBufferSource bufferSource, int packedLight) {
		super.m_7392_(animatable, entityYaw, partialTicks, matrixStack, bufferSource, packedLight);
	}

	public String getDragonFolder() {
		return "skrill";
	}

	@Override
	public ResourceLocation getTextureLocation(GeoAnimatable animatable) {
		// The cast assumes only Skrill instances reach this renderer; any other animatable throws
		// ClassCastException.
		return m_5478_((Skrill) animatable);
	}

}
