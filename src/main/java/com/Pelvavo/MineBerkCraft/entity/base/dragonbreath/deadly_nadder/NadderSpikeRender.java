/*
 * Draws the spike with a NadderSpikeModel, built from the layer that context.m_174023_ returns for
 * LAYER_LOCATION, and turns it to face its current direction of motion. Each frame pushes the pose
 * stack, applies rotations derived from the normalized velocity, and draws the model into the
 * buffer for its render type with the fixed texture. It then pops the stack before the parent
 * render runs.
 */
package com.Pelvavo.MineBerkCraft.entity.base.dragonbreath.deadly_nadder;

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

public class NadderSpikeRender extends EntityRenderer<NadderSpike> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("mineberkcraft", "textures/entity/fireball/nadder_spike.png");
    private final NadderSpikeModel model;

    public NadderSpikeRender(EntityRendererProvider.Context context) {
        super(context);
        this.model = new NadderSpikeModel(context.m_174023_(NadderSpikeModel.LAYER_LOCATION));
    }

    @Override
    public void m_7392_(NadderSpike entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        // 开始变换
        poseStack.m_85836_();

        // 根据尖刺的运动方向调整旋转
        Vec3 velocity = entity.m_20184_(); // 获取尖刺的运动向量
        // Under the 0.001 threshold no rotation is applied at all, so a spike whose velocity is
        // zero is drawn in the model's unrotated orientation.
        if (velocity.m_82556_() > 0.001) { // 避免除以零错误，确保向量非零
            velocity = velocity.m_82541_();
            // Yaw comes from the two horizontal components. For a unit velocity with f_82479_ = 1
            // and f_82481_ = 0 it is atan2(-1, 0) = -90°, and with f_82481_ = 1 it is 0°. Pitch is
            // the vertical component f_82480_ against the horizontal length, so straight up gives
            // 90°.
            float yaw = (float) Math.atan2(-velocity.f_82479_, velocity.f_82481_); // 计算偏航角
            float pitch = (float) Math.atan2(velocity.f_82480_, Math.sqrt(velocity.f_82479_ * velocity.f_82479_ + velocity.f_82481_ * velocity.f_82481_)); // 计算俯仰角

            yaw = (float) Math.toDegrees(yaw);
            pitch = (float) Math.toDegrees(pitch);

            // 绕 X 轴直立
            poseStack.m_272245_(new Quaternionf().fromAxisAngleDeg(new Vector3f(1, 0, 0), 90.0F), 0.0F, 0.0F, 0.0F);

            // 绕 Y 轴根据偏航角旋转
            poseStack.m_272245_(new Quaternionf().fromAxisAngleDeg(new Vector3f(0, 1, 0), yaw), 0.0F, 0.0F, 0.0F);

            // 绕 X 轴根据俯仰角旋转
            poseStack.m_272245_(new Quaternionf().fromAxisAngleDeg(new Vector3f(1, 0, 0), pitch), 0.0F, 0.0F, 0.0F);
        }

        // 应用大小调整
        poseStack.m_85841_(1.0f, 1.0f, 1.0f); // 根据需要调整尖刺的大小

        // 渲染尖刺模型
        VertexConsumer vertexBuilder = bufferSource.m_6299_(model.m_103119_(m_5478_(entity)));
        // The four 1.0 values are passed to m_7695_ as its colour and alpha arguments, so the
        // texture is not tinted.
        model.m_7695_(poseStack, vertexBuilder, packedLight, OverlayTexture.f_118083_, 1.0f, 1.0f, 1.0f, 1.0f);

        // Popping before the super call keeps the spike rotations out of the pose the parent
        // render works with.
        poseStack.m_85849_();

        super.m_7392_(entity, entityYaw, partialTicks, poseStack, bufferSource, packedLight);
    }

    @Override
    public ResourceLocation m_5478_(NadderSpike entity) {
        return TEXTURE;
    }
}
