/*
 * Renders the Thunderdrum fireball model aligned to its motion, at the model's own size and a
 * fixed full light level, before the base entity renderer runs. The rotation and scale are applied
 * between m_85836_ and m_85849_, so they don't carry into the base call after them.
 */
package com.Pelvavo.MineBerkCraft.entity.base.dragonbreath.thunderdrum;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec3;

import org.joml.Quaternionf;
import org.joml.Vector3f;

public class ThunderdrumFireballRender extends EntityRenderer<ThunderdrumFireball> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("mineberkcraft", "textures/entity/fireball/thunderdrum_fireball.png");
    private final ThunderdrumFireballModel model;

    public ThunderdrumFireballRender(EntityRendererProvider.Context context) {
        super(context);
        this.model = new ThunderdrumFireballModel(context.m_174023_(ThunderdrumFireballModel.LAYER_LOCATION));
    }

    @Override
    public void m_7392_(ThunderdrumFireball entity, float entityYaw, float partialTicks,
                        PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        poseStack.m_85836_();
        // Example: 15 << 4 = 240 and 15 << 20 = 15728640, combined by OR into 15728880.
        int entityLight = entity.getLightEmission() << 4 | entity.getLightEmission() << 20; // 调用光照方法

        Vec3 motion = entity.m_20184_();
        // With almost no motion there is no usable heading, so the model is drawn unrotated.
        boolean hasVelocity = motion.m_82556_() > 0.001;

        if (hasVelocity) {
            motion = motion.m_82541_();
            // Yaw comes from the horizontal x and z parts, pitch from y against the horizontal
            // length; e.g. motion (0, 1, 0) gives pitch 90°.
            float yaw = (float) Math.atan2(-motion.f_82479_, motion.f_82481_);
            float pitch = (float) Math.atan2(motion.f_82480_, Math.sqrt(motion.f_82479_ * motion.f_82479_ + motion.f_82481_ * motion.f_82481_));

            yaw = (float) Math.toDegrees(yaw);
            pitch = (float) Math.toDegrees(pitch);

            // Applied in this order: a 90° X turn, then yaw about Y, then pitch about X. Swapping
            // them gives a different orientation.
            poseStack.m_272245_(new Quaternionf().fromAxisAngleDeg(new Vector3f(1, 0, 0), 90f), 0, 0, 0);
            poseStack.m_272245_(new Quaternionf().fromAxisAngleDeg(new Vector3f(0, 1, 0), yaw), 0, 0, 0);
            poseStack.m_272245_(new Quaternionf().fromAxisAngleDeg(new Vector3f(1, 0, 0), pitch), 0, 0, 0);
        }

        // A scale of 1 leaves the model at its built size, where the Night Fury renderer uses 3.
        poseStack.m_85841_(1.0f, 1.0f, 1.0f);

        VertexConsumer vertexConsumer = bufferSource.m_6299_(model.m_103119_(this.m_5478_(entity)));
        // The model gets the fixed level 15 from getLightEmission(), packed as block and sky light
        // (full bright), instead of packedLight.
        model.m_7695_(poseStack, vertexConsumer, entityLight, OverlayTexture.f_118083_,
                1.0f, 1.0f, 1.0f, 1.0f);

        poseStack.m_85849_();
        // Runs with the restored pose and the caller's packedLight.
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, bufferSource, packedLight);
    }

    @Override
    public ResourceLocation m_5478_(ThunderdrumFireball entity) {
        return TEXTURE;
    }

}
