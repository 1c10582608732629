// Stand-in for net.minecraft.client.renderer.entity.EntityRenderer (host API, not the real code).
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LightLayer;

public abstract class EntityRenderer<T extends Entity> {
    protected final EntityRenderDispatcher f_114476_; // entityRenderDispatcher
    protected float f_114477_; // shadowRadius
    protected float f_114478_ = 1.0F; // shadowStrength

    protected EntityRenderer(EntityRendererProvider.Context context) {
        this.f_114476_ = context.m_174022_();
    }

    /** Draws nothing in the stand-in; subclasses add their model work on top. */
    public void m_7392_(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight) { } // render

    public abstract ResourceLocation m_5478_(T entity); // getTextureLocation

    protected int m_6086_(T entity, BlockPos pos) { // getBlockLightLevel
        return entity.m_6060_() ? 15 : entity.m_9236_().m_45517_(LightLayer.BLOCK, pos);
    }

    protected int m_114508_(T entity, BlockPos pos) { // getSkyLightLevel
        return entity.m_9236_().m_45517_(LightLayer.SKY, pos);
    }

    public final int m_114505_(T entity, float partialTick) { // getPackedLightCoords
        BlockPos pos = entity.m_20183_();
        return m_6086_(entity, pos) << 4 | m_114508_(entity, pos) << 20;
    }
}
