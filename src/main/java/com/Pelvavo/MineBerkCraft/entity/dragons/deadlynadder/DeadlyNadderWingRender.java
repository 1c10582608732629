/*
 * Render layer that draws the whole baked model a second time with the wing texture, shifted 0.02
 * along z. The push and pop around the draw keep that shift from reaching anything rendered
 * afterwards.
 */
package com.Pelvavo.MineBerkCraft.entity.dragons.deadlynadder;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public class DeadlyNadderWingRender extends GeoRenderLayer<DeadlyNadder> {

	public DeadlyNadderWingRender(GeoRenderer<DeadlyNadder> entityRendererIn) {
		super(entityRendererIn);
	}

    @Override
    protected ResourceLocation getTextureResource(DeadlyNadder animatable) {
        return new ResourceLocation("mineberkcraft", "textures/entity/dragon/"+ "deadly_nadder/" + "nadder_wing_base.png");
    }
    
    @Override
    public void render(PoseStack poseStack, DeadlyNadder animatable, BakedGeoModel bakedModel, RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer, float partialTick, int packedLight, int packedOverlay) {
        poseStack.m_85836_();

        poseStack.m_85837_(0, 0, 0.02);
        
        // A separate render type from m_110452_ on the wing texture, with its own buffer from
        // bufferSource; the base model's renderType and buffer arguments are not reused.
        RenderType layerRenderType = RenderType.m_110452_(getTextureResource(animatable));
        VertexConsumer newBuffer = bufferSource.m_6299_(layerRenderType);
        
        // Colour and alpha are all 1.0; light and overlay come from the caller.
        getRenderer().reRender(bakedModel, poseStack, bufferSource, animatable, layerRenderType, newBuffer, partialTick,packedLight, packedOverlay, 1.0F, 1.0F, 1.0F, 1.0F);
        
        // Undoes the m_85836_ at the start of this method, keeping the pose stack balanced.
        poseStack.m_85849_();
    }
    
}
