/*
 * Draws the dragon through DragonRender with a DeadlyNadderModel and an added wing layer, using
 * one fixed texture path for every instance. The render method draws nothing while m_20145_() is
 * true; otherwise it passes only yaw, partial ticks, pose, buffers and light on to the parent's
 * m_7392_.
 */
package com.Pelvavo.MineBerkCraft.entity.dragons.deadlynadder;

import com.Pelvavo.MineBerkCraft.entity.base.render.render.DragonRender;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

public class DeadlyNadderRender extends DragonRender<DeadlyNadder> {

	public DeadlyNadderRender(EntityRendererProvider.Context renderManager) {
		super(renderManager, new DeadlyNadderModel());
        // The wing layer is registered once, when the renderer is built.
        this.addRenderLayer(new DeadlyNadderWingRender(this));
	}

    @Override
    public ResourceLocation m_5478_(DeadlyNadder instance) {
        return new ResourceLocation("mineberkcraft", "textures/entity/dragon/"+ "deadly_nadder" + "/" + "deadly_nadder" + "_base.png");
    }

	@Override
	public RenderType getRenderType(DeadlyNadder animatable,  float partialTicks, PoseStack stack, MultiBufferSource renderTypeBuffer, VertexConsumer vertexBuilder, int packedLightIn, ResourceLocation textureLocation) {
		// Built with m_110458_ from the same texture for every instance; the textureLocation
		// argument is not used.
		return RenderType.m_110458_(m_5478_(animatable));
	}

	/*
	 * 自己的渲染
	 */
	public void render(DeadlyNadder animatable, float entityYaw, float partialTicks, RenderType type, PoseStack matrixStackIn, @Nullable MultiBufferSource renderTypeBuffer, @Nullable VertexConsumer vertexBuilder, int packedLightIn, int packedOverlayIn, float red, float green, float blue, float alpha) {		
		// The render type, vertex builder, overlay and colour arguments are not passed on.
		if (!animatable.m_20145_()) {
			super.m_7392_(animatable, entityYaw, partialTicks, matrixStackIn, renderTypeBuffer, packedLightIn);
		}

	}
	
	public String getDragonFolder() {
		return "deadly_nadder";
	}


    @Override
    public ResourceLocation getTextureLocation(GeoAnimatable animatable) {
        // Casts to DeadlyNadder, so any other animatable passed here throws ClassCastException.
        return this.m_5478_((DeadlyNadder)animatable);
    }

}
