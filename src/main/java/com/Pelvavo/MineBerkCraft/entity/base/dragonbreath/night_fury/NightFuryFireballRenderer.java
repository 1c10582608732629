/*
 * Draws the Night Fury fireball model turned toward its flight direction, scaled up three times
 * and lit at a fixed full level, then hands off to the base entity renderer. The rotation and
 * scale sit between m_85836_ and m_85849_, so the base call after them gets the pose as it was
 * passed in.
 */
package com.Pelvavo.MineBerkCraft.entity.base.dragonbreath.night_fury;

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

public class NightFuryFireballRenderer extends EntityRenderer<NightFuryFireball> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("mineberkcraft", "textures/entity/fireball/night_fury_fireball.png");
    private final NightFuryFireballModel model;

    public NightFuryFireballRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.model = new NightFuryFireballModel(context.m_174023_(NightFuryFireballModel.LAYER_LOCATION));
    }

    @Override
    public void m_7392_(NightFuryFireball entity, float entityYaw, float partialTicks,
                        PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        poseStack.m_85836_();
        // 15 << 4 is 240 and 15 << 20 is 15728640; OR-ing them gives 15728880.
        int entityLight = entity.getLightEmission() << 4 | entity.getLightEmission() << 20; // 调用光照方法

        Vec3 motion = entity.m_20184_();
        // Near-zero motion gives no usable heading, so the rotation is skipped and the model is
        // drawn unrotated.
        boolean hasVelocity = motion.m_82556_() > 0.001;

        if (hasVelocity) {
            motion = motion.m_82541_();
            // Example: motion (1, 0, 0) gives yaw atan2(-1, 0) = -90° and pitch atan2(0, 1) = 0°;
            // motion straight along +z gives yaw 0°.
            float yaw = (float) Math.atan2(-motion.f_82479_, motion.f_82481_);
            float pitch = (float) Math.atan2(motion.f_82480_, Math.sqrt(motion.f_82479_ * motion.f_82479_ + motion.f_82481_ * motion.f_82481_));

            yaw = (float) Math.toDegrees(yaw);
            pitch = (float) Math.toDegrees(pitch);

            // Order matters: a 90° turn about X first, then yaw about Y, then pitch about X;
            // rotations don't commute, so reordering points the model elsewhere.
            poseStack.m_272245_(new Quaternionf().fromAxisAngleDeg(new Vector3f(1, 0, 0), 90f), 0, 0, 0);
            poseStack.m_272245_(new Quaternionf().fromAxisAngleDeg(new Vector3f(0, 1, 0), yaw), 0, 0, 0);
            poseStack.m_272245_(new Quaternionf().fromAxisAngleDeg(new Vector3f(1, 0, 0), pitch), 0, 0, 0);
        }

        // Enlarges the model three times along every axis.
        poseStack.m_85841_(3.0f, 3.0f, 3.0f);

        VertexConsumer vertexConsumer = bufferSource.m_6299_(model.m_103119_(this.m_5478_(entity)));

        // The light is the fixed level 15 from getLightEmission() packed as block and sky light
        // (full bright), not the packedLight argument.
        model.m_7695_(poseStack, vertexConsumer, entityLight, OverlayTexture.f_118083_,
                1.0f, 1.0f, 1.0f, 1.0f);

        poseStack.m_85849_();
        // Runs after the pose is restored and gets the original packedLight, not the fixed light
        // used for the model.
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, bufferSource, packedLight);
    }

    @Override
    public ResourceLocation m_5478_(NightFuryFireball entity) {
        return TEXTURE;
    }

}
