/*
 * Draws the gas cloud as a single translucent cube through
 * ZippleBackGasCloudRenderer.drawTranslucentCube. The cube is sized by a time-based pulse around
 * BASE_SIZE rather than by the cloud's synced radius, so its drawn size does not follow the
 * cloud's growth. The constructor sets f_114477_ and f_114478_ to fixed values, and the light
 * value used is never below 8.
 */
package com.Pelvavo.MineBerkCraft.entity.base.dragonbreath.flightmare;

import com.Pelvavo.MineBerkCraft.entity.base.dragonbreath.zippleback.ZippleBackGasCloudRenderer;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class FlightmareGasRender extends EntityRenderer<FlightmareGas> {

    private static final ResourceLocation GAS_CLOUD_TEXTURE =
            new ResourceLocation("mineberkcraft", "textures/entity/fireball/flightmare_gas.png");
    private static final float BASE_SIZE = 1.5F;
    private static final float PULSE_SPEED = 0.1f;
    private static final float OPACITY = 0.3F;

    public FlightmareGasRender(EntityRendererProvider.Context context) {
        super(context);
        this.f_114477_ = 0.8F;
        this.f_114478_ = 0.4F;
    }

    @Override
    public void m_7392_(FlightmareGas entity, float entityYaw, float partialTicks, PoseStack poseStack,
                       MultiBufferSource buffer, int packedLight) {

        // The parent render runs first, outside the pose pushed below, so the cube's translation
        // and scale do not affect it.
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);

        float animationTime = entity.f_19797_ + partialTicks;
        // The scale moves around BASE_SIZE by 0.3 times Mth.m_14031_ of animationTime ×
        // PULSE_SPEED. animationTime adds partialTicks to f_19797_, so the pulse changes smoothly
        // between ticks.
        float scale = BASE_SIZE + Mth.m_14031_(animationTime * PULSE_SPEED) * 0.3f;

        poseStack.m_85836_();
        // The translation comes before the scale, so it is in unscaled units: half of m_20206_
        // above the entity origin.
        poseStack.m_85837_(0.0, entity.m_20206_() / 2, 0.0);
        poseStack.m_85841_(scale, scale, scale);

        RenderType renderType = RenderType.m_110473_(GAS_CLOUD_TEXTURE);
        ZippleBackGasCloudRenderer.drawTranslucentCube(poseStack, buffer.m_6299_(renderType), packedLight, OPACITY);

        poseStack.m_85849_();
    }

    @Override
    public ResourceLocation m_5478_(FlightmareGas entity) {
        return null;
    }

    @Override
    protected int m_6086_(FlightmareGas entity, BlockPos pos) {
        // Takes the parent's value for this position but never returns less than 8, so the cloud
        // stays lit even in darkness.
        return Math.max(super.m_6086_(entity, pos), 8);
    }
}
