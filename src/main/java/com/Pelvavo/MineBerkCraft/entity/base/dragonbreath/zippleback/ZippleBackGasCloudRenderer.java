/*
 * Client-only renderer that draws a gas cloud entity as two translucent textured quads whose size
 * pulses over time. m_7392_ first calls the parent and then derives a scale from the entity's age.
 * Between m_85836_ and m_85849_ it passes a half-height y offset and that scale to the pose stack,
 * gets a consumer for GAS_CLOUD_TEXTURE, and hands it to drawTranslucentCube with OPACITY. The
 * static drawTranslucentCube reads only its arguments, so other renderers can call it with their
 * own consumer and alpha. m_6086_ keeps the returned light value at 8 or more.
 */
package com.Pelvavo.MineBerkCraft.entity.base.dragonbreath.zippleback;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class ZippleBackGasCloudRenderer extends EntityRenderer<ZippleBackGasCloud> {
    private static final ResourceLocation GAS_CLOUD_TEXTURE = new ResourceLocation("mineberkcraft", "textures/entity/fireball/zippleback_gas_cloud.png");
    /**
     * BASE_SIZE is the midpoint of the pulse, PULSE_SPEED multiplies the age before m_14031_, and
     * OPACITY becomes the vertex alpha.
     */
    private static final float BASE_SIZE = 1.5F;
    private static final float PULSE_SPEED = 0.1F;
    private static final float OPACITY = 0.3F;

    public ZippleBackGasCloudRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.f_114477_ = 0.8F;
        this.f_114478_ = 0.4F;
    }

    @Override
    public void m_7392_(ZippleBackGasCloud entity, float entityYaw, float partialTicks, 
            PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, bufferSource, packedLight);
        
        // Adding partialTicks makes the age fractional, so the size also changes between ticks; 40
        // ticks plus 0.5 gives 40.5, so m_14031_ receives 4.05, and its result times 0.3 is added
        // to 1.5.
        float age = entity.f_19797_ + partialTicks;
        // Pulsing scale around the base size
        float scale = BASE_SIZE + Mth.m_14031_(age * PULSE_SPEED) * 0.3F;
        
        poseStack.m_85836_();
        // Only y is offset, and the same scale goes to all three axes, so the quads keep their
        // square shape.
        poseStack.m_85837_(0, entity.m_20206_() / 2, 0);
        poseStack.m_85841_(scale, scale, scale);
        
        VertexConsumer consumer = bufferSource.m_6299_(
            RenderType.m_110473_(GAS_CLOUD_TEXTURE)
        );
        drawTranslucentCube(poseStack, consumer, packedLight, OPACITY);
        
        poseStack.m_85849_();
    }
    
    /**
     * Writes eight vertices, a front quad at z = -0.5 with normal (0, 0, -1) and a back quad at z
     * = 0.5 with normal (0, 0, 1). Each quad spans -0.5 to 0.5 on x and y, so a scale of s gives
     * sides of length s.
     */
    public static void drawTranslucentCube(PoseStack poseStack, VertexConsumer consumer, int packedLight, float alpha) {
        PoseStack.Pose pose = poseStack.m_85850_();
        float[] vertices = {
            // Front face
            -0.5F, -0.5F, -0.5F,   0.5F, -0.5F, -0.5F,   0.5F, 0.5F, -0.5F,   -0.5F, 0.5F, -0.5F,
            // Back face
            -0.5F, -0.5F, 0.5F,    0.5F, -0.5F, 0.5F,    0.5F, 0.5F, 0.5F,    -0.5F, 0.5F, 0.5F
        };

        // The corners get UVs (u,v), (u2,v), (u2,v2) and (u,v2) in that order, so each quad shows
        // the whole texture once.
        float u = 0;
        float v = 0;
        float u2 = 1;
        float v2 = 1;

        int color = Mth.m_14159_(1.0F, 1.0F, 1.0F);  // White base color
        // Not clamped: 0.3 gives 76.5, which truncates to 76, and an alpha above 1 yields more
        // than 255.
        int alphaInt = (int)(alpha * 255.0F);  // Convert alpha to 0-255 range
        
        // Front face
        int red = (color >> 16) & 255;
        int green = (color >> 8) & 255;
        int blue = color & 255;

        // Vertex k reads vertices[3k] to vertices[3k+2], and each chain ends with m_5752_.
        consumer.m_252986_(pose.m_252922_(), vertices[0], vertices[1], vertices[2]).m_6122_(red, green, blue, alphaInt).m_7421_(u, v).m_86008_(OverlayTexture.f_118083_).m_85969_(packedLight).m_252939_(pose.m_252943_(), 0, 0, -1).m_5752_();
        consumer.m_252986_(pose.m_252922_(), vertices[3], vertices[4], vertices[5]).m_6122_(red, green, blue, alphaInt).m_7421_(u2, v).m_86008_(OverlayTexture.f_118083_).m_85969_(packedLight).m_252939_(pose.m_252943_(), 0, 0, -1).m_5752_();
        consumer.m_252986_(pose.m_252922_(), vertices[6], vertices[7], vertices[8]).m_6122_(red, green, blue, alphaInt).m_7421_(u2, v2).m_86008_(OverlayTexture.f_118083_).m_85969_(packedLight).m_252939_(pose.m_252943_(), 0, 0, -1).m_5752_();
        consumer.m_252986_(pose.m_252922_(), vertices[9], vertices[10], vertices[11]).m_6122_(red, green, blue, alphaInt).m_7421_(u, v2).m_86008_(OverlayTexture.f_118083_).m_85969_(packedLight).m_252939_(pose.m_252943_(), 0, 0, -1).m_5752_();

        // Back face
        consumer.m_252986_(pose.m_252922_(), vertices[12], vertices[13], vertices[14]).m_6122_(red, green, blue, alphaInt).m_7421_(u, v).m_86008_(OverlayTexture.f_118083_).m_85969_(packedLight).m_252939_(pose.m_252943_(), 0, 0, 1).m_5752_();
        consumer.m_252986_(pose.m_252922_(), vertices[15], vertices[16], vertices[17]).m_6122_(red, green, blue, alphaInt).m_7421_(u2, v).m_86008_(OverlayTexture.f_118083_).m_85969_(packedLight).m_252939_(pose.m_252943_(), 0, 0, 1).m_5752_();
        consumer.m_252986_(pose.m_252922_(), vertices[18], vertices[19], vertices[20]).m_6122_(red, green, blue, alphaInt).m_7421_(u2, v2).m_86008_(OverlayTexture.f_118083_).m_85969_(packedLight).m_252939_(pose.m_252943_(), 0, 0, 1).m_5752_();
        consumer.m_252986_(pose.m_252922_(), vertices[21], vertices[22], vertices[23]).m_6122_(red, green, blue, alphaInt).m_7421_(u, v2).m_86008_(OverlayTexture.f_118083_).m_85969_(packedLight).m_252939_(pose.m_252943_(), 0, 0, 1).m_5752_();
    }
    
    
    @Override
    public ResourceLocation m_5478_(ZippleBackGasCloud entity) {
        return null;
    }
    
    @Override
    protected int m_6086_(ZippleBackGasCloud entity, BlockPos pos) {
        // A base of 3 becomes 8, and a base of 12 stays 12.
        return Math.max(super.m_6086_(entity, pos), 8);
    }
}
