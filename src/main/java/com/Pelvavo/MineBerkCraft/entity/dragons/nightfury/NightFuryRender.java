/*
 * Renders the dragon with NightFuryModel and picks its texture from getCurrentVariant, using the
 * same white/base mapping as the model. Both getRenderType and getTextureLocation route through
 * m_5478_, so every texture lookup agrees. The render overload draws nothing while m_20145_ is
 * true and otherwise hands a subset of its arguments to m_7392_.
 */
package com.Pelvavo.MineBerkCraft.entity.dragons.nightfury;

import com.Pelvavo.MineBerkCraft.entity.base.render.render.DragonRender;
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
public class NightFuryRender extends DragonRender<NightFury> {
    public NightFuryRender(EntityRendererProvider.Context renderManager) {
        super(renderManager, new NightFuryModel());
    }

    @Override
    public ResourceLocation m_5478_(NightFury instance) {
        // Получаем текущий цвет дракона
        String color = instance.getCurrentVariant().getName();
        // Возвращаем соответствующий путь к текстуре
        switch (color) {
            case "white":
                return new ResourceLocation("mineberkcraft", "textures/entity/dragon/night_fury/night_fury_white.png");
            case "base":
            default:
                return new ResourceLocation("mineberkcraft", "textures/entity/dragon/night_fury/night_fury_base.png");
        }
    }


    @Override
    public RenderType getRenderType(NightFury animatable, float partialTicks, PoseStack stack, MultiBufferSource renderTypeBuffer, VertexConsumer vertexBuilder, int packedLightIn, ResourceLocation textureLocation) {
        // Uses m_110458_ with this renderer's own texture and ignores the textureLocation
        // argument.
        return RenderType.m_110458_(this.m_5478_(animatable));
    }

    public void render(NightFury animatable, float entityYaw, float partialTicks, RenderType type, PoseStack matrixStackIn, @Nullable MultiBufferSource renderTypeBuffer, @Nullable VertexConsumer vertexBuilder, int packedLightIn, int packedOverlayIn, float red, float green, float blue, float alpha) {
        // Forwards only the entity, yaw, partial ticks, pose stack, buffer and light to m_7392_.
        // The render type, vertex builder, overlay and color arguments are not used.
        if(!animatable.m_20145_()) super.m_7392_(animatable, entityYaw, partialTicks, matrixStackIn, renderTypeBuffer, packedLightIn);
    }

    public String getDragonFolder() {
        return "night_fury";
    }

    @Override
    public ResourceLocation getTextureLocation(GeoAnimatable animatable) {
        // Casts to NightFury, so any other animatable throws ClassCastException.
        return this.m_5478_((NightFury) animatable);
    }
}
