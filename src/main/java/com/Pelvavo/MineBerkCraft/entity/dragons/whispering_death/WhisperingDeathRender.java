/*
 * Client-only GeckoLib renderer that draws WhisperingDeath through DragonRender with a
 * WhisperingDeathModel. Both texture lookups, m_5478_ and getTextureLocation, resolve to one fixed
 * base texture. getRenderType wraps that same texture in the type from RenderType.m_110458_, so
 * the dragon is always drawn from a single image.
 */
package com.Pelvavo.MineBerkCraft.entity.dragons.whispering_death;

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
public class WhisperingDeathRender extends DragonRender<WhisperingDeath> {

    public WhisperingDeathRender(EntityRendererProvider.Context renderManager) {
        super(renderManager, new WhisperingDeathModel());
    }

    @Override
    public ResourceLocation m_5478_(WhisperingDeath instance) {
        // Every instance gets the same path, whose folder segment matches getDragonFolder, so no
        // per-entity variant is picked here.
        return new ResourceLocation("mineberkcraft", "textures/entity/dragon/whispering_death/whispering_death_base.png");
    }

    @Override
    public RenderType getRenderType(WhisperingDeath animatable, float partialTicks, PoseStack stack, MultiBufferSource renderTypeBuffer, VertexConsumer vertexBuilder, int packedLightIn, ResourceLocation textureLocation) {
        // The textureLocation argument and the buffers are not consulted; the type is rebuilt from
        // m_5478_, so a texture passed in by a caller does not change what is drawn.
        return RenderType.m_110458_(m_5478_(animatable));
    }

    public void render(WhisperingDeath animatable, float entityYaw, float partialTicks, RenderType type, PoseStack matrixStackIn, @Nullable MultiBufferSource renderTypeBuffer, @Nullable VertexConsumer vertexBuilder, int packedLightIn, int packedOverlayIn, float red, float green, float blue, float alpha) {
        // When m_20145_() is true the method returns before super is called, so nothing at all is
        // drawn for that frame.
        if (animatable.m_20145_()) return;
        // super takes entityYaw before partialTicks, in this method's own parameter order, and the
        // packed light, not the overlay.
        super.m_7392_(animatable, entityYaw, partialTicks, matrixStackIn, renderTypeBuffer, packedLightIn);
    }


    public String getDragonFolder() {
        return "whispering_death";
    }

    @Override
    public ResourceLocation getTextureLocation(GeoAnimatable animatable) {
        // The cast requires a WhisperingDeath; any other GeoAnimatable passed here throws
        // ClassCastException.
        return m_5478_((WhisperingDeath)animatable);
    }
}
