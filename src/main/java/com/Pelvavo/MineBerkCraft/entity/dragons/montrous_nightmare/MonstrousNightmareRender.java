/*
 * Draws the dragon with its GeckoLib model and picks the base texture or a fire texture by the
 * entity's fire state. Both the vanilla and the GeckoLib texture lookups resolve to the base
 * texture. The fire version is handled entirely inside m_7392_.
 */
package com.Pelvavo.MineBerkCraft.entity.dragons.montrous_nightmare;

import com.Pelvavo.MineBerkCraft.entity.base.render.render.DragonRender;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

public class MonstrousNightmareRender extends DragonRender<MonstrousNightmare> {

    public MonstrousNightmareRender(EntityRendererProvider.Context renderManager) {
        super(renderManager, new MonstrousNightmareModel());
    }
    
    @Override
    public ResourceLocation m_5478_(MonstrousNightmare instance) {
        return new ResourceLocation("mineberkcraft", "textures/entity/dragon/nightmare/nightmare_base.png");
    }
    
    @Override
    public RenderType getRenderType(MonstrousNightmare animatable, float partialTicks, PoseStack stack, MultiBufferSource renderTypeBuffer, VertexConsumer vertexBuilder, int packedLightIn, ResourceLocation textureLocation) {
        // Builds the render type from m_5478_, so it always uses the base texture whatever
        // textureLocation is passed.
        return RenderType.m_110458_(this.m_5478_(animatable));
    }

    @Override
    public void m_7392_(MonstrousNightmare animatable, float entityYaw, float partialTicks, PoseStack matrixStack, MultiBufferSource bufferSource, int packedLight) {
        // The burning dragon is drawn with the fire render type; otherwise through the super call.
        if (animatable.isOnFireEffect()) {
            // This path is used only here, and a new location is built on each call while the
            // effect is on.
            ResourceLocation fireTexture = new ResourceLocation("mineberkcraft", "textures/entity/dragon/nightmare/nightmare_fire.png");
            // Supplies its own m_234338_ render type with the fire texture, plus a null buffer, in
            // place of the one getRenderType builds.
            defaultRender(matrixStack, animatable, bufferSource, RenderType.m_234338_(fireTexture), null, entityYaw, partialTicks, packedLight);
        } else {
            super.m_7392_(animatable, entityYaw, partialTicks, matrixStack, bufferSource, packedLight);
        }
    }

    /**
     * Returns "nightmare", the same folder name used in this class's texture paths.
     */
    public String getDragonFolder() {
        return "nightmare";
    }

    @Override
    public ResourceLocation getTextureLocation(GeoAnimatable animatable) {
        // Casts to MonstrousNightmare, so only that entity type may be passed in.
        return this.m_5478_((MonstrousNightmare) animatable);
    }
}
