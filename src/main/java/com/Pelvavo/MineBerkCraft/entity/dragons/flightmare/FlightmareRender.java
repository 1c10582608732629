/*
 * Renders the Flightmare through the shared DragonRender using FlightmareModel, with GeckoLib's
 * AutoGlowingGeoLayer added on top. The texture comes from m_5478_, and both getTextureLocation
 * and getRenderType go through it. It repeats the path FlightmareModel returns, so changing one
 * means changing both.
 */
package com.Pelvavo.MineBerkCraft.entity.dragons.flightmare;

import com.Pelvavo.MineBerkCraft.entity.base.render.render.DragonRender;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.Blaze;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

public class FlightmareRender extends DragonRender<Flightmare> {

    public FlightmareRender(EntityRendererProvider.Context renderManager) {
        super(renderManager, new FlightmareModel());
        addRenderLayer(new AutoGlowingGeoLayer(this));
    }

    protected int getBlockLightLevel(Blaze entity, BlockPos pos) {
        return 15;
    }

    @Override
    public ResourceLocation m_5478_(Flightmare instance) {
        return new ResourceLocation("mineberkcraft", "textures/entity/dragon/flightmare/flightmare_base.png");
    }

    @Override
    public RenderType getRenderType(Flightmare animatable, float partialTicks, PoseStack stack,
            MultiBufferSource renderTypeBuffer, VertexConsumer vertexBuilder, int packedLightIn,
            ResourceLocation textureLocation) {
        // Built from the m_5478_ texture with RenderType.m_110458_; the textureLocation argument
        // is not used.
        return RenderType.m_110458_(this.m_5478_(animatable));
    }

    @Override
    public void m_7392_(Flightmare animatable, float entityYaw, float partialTicks, PoseStack matrixStack,
            MultiBufferSource bufferSource, int packedLight) {
        super.m_7392_(animatable, entityYaw, partialTicks, matrixStack, bufferSource, packedLight);
    }

    public String getDragonFolder() {
        // Folder name "flightmare", the same directory the texture path above uses.
        return "flightmare";
    }

    @Override
    public ResourceLocation getTextureLocation(GeoAnimatable animatable) {
        // The cast assumes only Flightmare instances reach this renderer; any other GeoAnimatable
        // throws ClassCastException here.
        return m_5478_((Flightmare) animatable);
    }
}
