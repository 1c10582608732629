/*
 * Hands DragonRender a new GronckleModel and one texture path. Every Gronckle gets the same
 * texture, and a new ResourceLocation is built on each lookup.
 */
package com.Pelvavo.MineBerkCraft.entity.dragons.gronckle;

import com.Pelvavo.MineBerkCraft.entity.base.render.render.DragonRender;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Client-only, so only client-side code may refer to this class.
 */
@OnlyIn(Dist.CLIENT)
public class GronckleRender extends DragonRender<Gronckle> {

    public GronckleRender(EntityRendererProvider.Context renderManager) {
        super(renderManager, new GronckleModel());
    }

    @Override
    public ResourceLocation m_5478_(Gronckle instance) {
        return new ResourceLocation("mineberkcraft", "textures/entity/dragon/gronckle/gronckle_base.png");
    }
}
