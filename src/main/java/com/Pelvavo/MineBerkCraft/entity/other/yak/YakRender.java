/*
 * Draws Yak through GeckoLib's entity renderer with a YakModel and one texture path for every yak,
 * calf or adult. A new location is created on each lookup.
 */
package com.Pelvavo.MineBerkCraft.entity.other.yak;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class YakRender extends GeoEntityRenderer<Yak> {
    public YakRender(EntityRendererProvider.Context renderManager) {
        super(renderManager, new YakModel());
    }

    @Override
    public ResourceLocation m_5478_(Yak yak) {
        return new ResourceLocation("mineberkcraft", "textures/entity/other/yak.png");
    }
}
