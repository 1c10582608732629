/*
 * Builds and draws the single-part mesh for NadderSpike. createBodyLayer defines one box under the
 * name "body", and the constructor fetches that same name from the root it is given, so the two
 * strings must match. The setup-animation hook is empty, so the spike's direction comes only from
 * the pose stack the renderer passes in before drawing.
 */
package com.Pelvavo.MineBerkCraft.entity.base.dragonbreath.deadly_nadder;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.resources.ResourceLocation;

/**
 * A thin spike along the model's Y axis; the renderer turns it to its velocity.
 */
public class NadderSpikeModel extends EntityModel<NadderSpike> {
    /**
     * Key that pairs createBodyLayer's definition with the root passed to the constructor.
     */
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("mineberkcraft", "nadder_spike"), "main");
    private final ModelPart body;

    public NadderSpikeModel(ModelPart root) {
        this.body = root.m_171324_("body");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        // A 1 by 8 by 1 box starting at (-0.5, -4, -0.5) runs from -4 to +4 on Y, so the spike's
        // middle sits on the part origin at the default pose.
        mesh.m_171576_().m_171599_("body", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171481_(-0.5F, -4.0F, -0.5F, 1.0F, 8.0F, 1.0F), PartPose.f_171404_);
        return LayerDefinition.m_171565_(mesh, 16, 16);
    }

    @Override
    public void m_6973_(NadderSpike entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        this.body.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
