/*
 * Gives DragonRender a new ZippleBackModel and one texture path. Every ZippleBack gets the same
 * texture, and the location is rebuilt on each call.
 */
package com.Pelvavo.MineBerkCraft.entity.dragons.zippleback;

import com.Pelvavo.MineBerkCraft.entity.base.render.render.DragonRender;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Client-only, so only client-side code may reference this class.
 */
@OnlyIn(Dist.CLIENT)
public class ZippleBackRender extends DragonRender<ZippleBack> {

    public ZippleBackRender(EntityRendererProvider.Context renderManager) {
        super(renderManager, new ZippleBackModel());
    }

    @Override
    public ResourceLocation m_5478_(ZippleBack instance) {
        return new ResourceLocation("mineberkcraft", "textures/entity/dragon/zippleback/zippleback_base.png");
    }
}
