/*
 * Gives DragonRender a new TerribleTerrorModel and one fixed texture. The texture does not depend
 * on the instance's state, and a new ResourceLocation is made on each call.
 */
package com.Pelvavo.MineBerkCraft.entity.dragons.terribleterror;

import com.Pelvavo.MineBerkCraft.entity.base.render.render.DragonRender;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Client-only, so only client-side code should refer to this class.
 */
@OnlyIn(Dist.CLIENT)
public class TerribleTerrorRender extends DragonRender<TerribleTerror> {

    public TerribleTerrorRender(EntityRendererProvider.Context renderManager) {
        super(renderManager, new TerribleTerrorModel());
    }

    @Override
    public ResourceLocation m_5478_(TerribleTerror instance) {
        return new ResourceLocation("mineberkcraft", "textures/entity/dragon/terrible_terror/terrible_terror_base.png");
    }
}
