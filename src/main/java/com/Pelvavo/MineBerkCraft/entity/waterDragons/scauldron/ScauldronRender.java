/*
 * A client-only renderer that draws the dragon with ScauldronModel and one fixed base texture.
 * getTextureLocation and getRenderType both take their texture from m_5478_, so editing that one
 * path changes every lookup. The render overload draws nothing while m_20145_() is true, and
 * otherwise hands off to the superclass m_7392_.
 */
package com.Pelvavo.MineBerkCraft.entity.waterDragons.scauldron;

import com.Pelvavo.MineBerkCraft.entity.base.render.render.WaterDragonRender;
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
public class ScauldronRender extends WaterDragonRender<Scauldron> {
    public ScauldronRender(EntityRendererProvider.Context renderManager) {
        super(renderManager, new ScauldronModel());

    }

    @Override
    public ResourceLocation m_5478_(final Scauldron instance) {
        return new ResourceLocation("mineberkcraft", "textures/entity/dragon/scauldron/scauldron_base.png");
    }




    @Override
    public RenderType getRenderType(Scauldron animatable, float partialTicks, PoseStack stack, MultiBufferSource renderTypeBuffer, VertexConsumer vertexBuilder, int packedLightIn, ResourceLocation textureLocation) {
        // Builds the render type from m_5478_ and ignores the textureLocation argument, so the
        // base texture is used whatever the caller passes.
        return RenderType.m_110458_(this.m_5478_(animatable));

    }

    /**
     * Only the pose stack, buffer and light reach m_7392_. The render type, vertex consumer,
     * overlay and color arguments are dropped.
     */
    public void render(Scauldron animatable, float entityYaw, float partialTicks,RenderType type, PoseStack matrixStackIn, @Nullable MultiBufferSource renderTypeBuffer, @Nullable VertexConsumer vertexBuilder, int packedLightIn,  int packedOverlayIn, float red, float green, float blue, float alpha) {
        if(!animatable.m_20145_()){
            super.m_7392_(animatable, entityYaw, partialTicks, matrixStackIn, renderTypeBuffer, packedLightIn);
        }
    }


    public String getDragonFolder() {
        return "scauldron";
    }

    @Override
    public ResourceLocation getTextureLocation(GeoAnimatable animatable) {
        // Casts to Scauldron, so a GeoAnimatable of any other type throws ClassCastException.
        return m_5478_((Scauldron) animatable);
    }


}
