/*
 * Renders the Stormcutter through DragonRender with a StormCutterModel and one fixed base texture,
 * which m_5478_ builds and both getRenderType and getTextureLocation reuse.
 */
package com.Pelvavo.MineBerkCraft.entity.dragons.stormcutter;

import com.Pelvavo.MineBerkCraft.entity.base.render.render.DragonRender;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

@OnlyIn(Dist.CLIENT)
public class StormCutterRender extends DragonRender<StormCutter> {

	public StormCutterRender(EntityRendererProvider.Context renderManager) {
		super(renderManager, new StormCutterModel());
	}

	@Override
	public ResourceLocation m_5478_(StormCutter instance) {
		return new ResourceLocation("mineberkcraft",
				"textures/entity/dragon/stormcutter/stormcutter_base.png");
	}

	@Override
	public RenderType getRenderType(StormCutter animatable, float partialTicks, PoseStack stack,
                                    @Nullable MultiBufferSource renderTypeBuffer, @Nullable VertexConsumer vertexBuilder,
                                    int packedLightIn, ResourceLocation textureLocation) {
		// textureLocation and the buffers are not consulted; the type always comes from the base
		// texture.
		return RenderType.m_110458_(this.m_5478_(animatable));
	}

	/**
	 * Not an override: it forwards to the superclass m_7392_ only while m_20145_ is false, and the
	 * render type, overlay and colour arguments are not passed on.
	 */
	public void render(StormCutter animatable, float entityYaw, float partialTicks, RenderType type,
                       PoseStack matrixStackIn, @Nullable MultiBufferSource renderTypeBuffer,
                       @Nullable VertexConsumer vertexBuilder, int packedLightIn, int packedOverlayIn, float red, float green, float blue, float alpha) {
		if (!animatable.m_20145_()) {
			super.m_7392_(animatable, entityYaw, partialTicks, matrixStackIn, renderTypeBuffer, packedLightIn);
		}
	}

	public String getDragonFolder() {
		return "thunderdrum";
	}

	@Override
	public ResourceLocation getTextureLocation(GeoAnimatable animatable) {
		// Assumes a StormCutter is passed; other animatables fail the cast.
		return m_5478_((StormCutter) animatable);
	}

}
