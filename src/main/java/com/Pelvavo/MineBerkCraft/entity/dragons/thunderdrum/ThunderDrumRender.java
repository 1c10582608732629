/*
 * Client-only renderer that pairs the Thunderdrum with ThunderDrumModel through DragonRender and
 * supplies the same base texture as the model for every path. It draws using a render type built
 * by RenderType.m_110458_ from that texture, and skips drawing entirely when the entity's
 * m_20145_() is true.
 */
package com.Pelvavo.MineBerkCraft.entity.dragons.thunderdrum;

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
public class ThunderDrumRender extends DragonRender<ThunderDrum> {
    
    public ThunderDrumRender(EntityRendererProvider.Context renderManager) {
        super(renderManager, new ThunderDrumModel());
    }

    @Override
    public ResourceLocation m_5478_(ThunderDrum instance) {
        return new ResourceLocation("mineberkcraft", "textures/entity/dragon/thunderdrum/thunderdrum_base.png");
    }

    @Override
	public RenderType getRenderType(ThunderDrum animatable, float partialTicks, PoseStack stack, @Nullable MultiBufferSource renderTypeBuffer,
                                    @Nullable VertexConsumer vertexBuilder, int packedLightIn, ResourceLocation textureLocation) {
		// The textureLocation argument is ignored; the render type is always built from m_5478_.
		return RenderType.m_110458_(this.m_5478_(animatable));
	}

    /**
     * This overload forwards only the pose, buffer and light arguments to m_7392_. The type,
     * vertex builder, overlay and colour arguments are dropped, and nothing is drawn while
     * m_20145_() is true.
     */
    public void render(ThunderDrum animatable, float entityYaw, float partialTicks, RenderType type, PoseStack matrixStackIn, @Nullable MultiBufferSource renderTypeBuffer, @Nullable VertexConsumer vertexBuilder, int packedLightIn, int packedOverlayIn, float red, float green, float blue, float alpha) {
        if (!animatable.m_20145_()) {
            super.m_7392_(animatable, entityYaw, partialTicks, matrixStackIn, renderTypeBuffer, packedLightIn);
        }
    }

    /**
     * Folder name used to locate Thunderdrum assets.
     */
    public String getDragonFolder() {
        return "thunderdrum";
    }

    @Override
    public ResourceLocation getTextureLocation(GeoAnimatable animatable) {
        // The cast throws if any animatable other than a ThunderDrum is passed in.
        return this.m_5478_((ThunderDrum) animatable);
    }
}
