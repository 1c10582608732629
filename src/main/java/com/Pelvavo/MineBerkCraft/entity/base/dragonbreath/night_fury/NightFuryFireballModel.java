/*
 * Builds and draws the one-part mesh for NightFuryFireball. createBodyLayer defines a box named
 * "body", and the constructor looks up that same name, so the two strings must match. The
 * setup-animation hook does nothing, which leaves size and placement to the renderer's pose stack.
 */
package com.Pelvavo.MineBerkCraft.entity.base.dragonbreath.night_fury;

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
 * One cube, centred on the entity; the renderer scales it up three times.
 */
public class NightFuryFireballModel extends EntityModel<NightFuryFireball> {
    /**
     * Key that pairs createBodyLayer's definition with the root the constructor receives.
     */
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("mineberkcraft", "night_fury_fireball"), "main");
    private final ModelPart body;

    public NightFuryFireballModel(ModelPart root) {
        this.body = root.m_171324_("body");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        // A 4-unit box from (-2, -2, -2) to (2, 2, 2), centred on the origin; after the renderer's
        // threefold scale it spans 12 units.
        mesh.m_171576_().m_171599_("body", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171481_(-2.0F, -2.0F, -2.0F, 4.0F, 4.0F, 4.0F), PartPose.f_171404_);
        return LayerDefinition.m_171565_(mesh, 16, 8);
    }

    @Override
    public void m_6973_(NightFuryFireball entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        this.body.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
