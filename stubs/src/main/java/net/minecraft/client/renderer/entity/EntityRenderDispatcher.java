// Stand-in for net.minecraft.client.renderer.entity.EntityRenderDispatcher (host API, not the real code).
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.Camera;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.client.event.EntityRenderersEvent;
import org.joml.Quaternionf;

/** Builds each registered renderer on first use and hands entities to it. */
public class EntityRenderDispatcher {
    private final Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();
    private Camera camera;

    public void standInSetCamera(Camera camera) { this.camera = camera; } // stand-in for prepare(level, camera, entity)

    public Quaternionf m_253208_() { // cameraOrientation
        return camera == null ? new Quaternionf() : camera.m_253121_();
    }

    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<? super T> m_114382_(T entity) { // getRenderer
        EntityType<?> type = entity.m_6095_();
        EntityRenderer<?> r = renderers.get(type);
        // Renderers are built lazily on first request here; the real dispatcher builds them all at
        // resource reload.
        if (r == null) {
            EntityRendererProvider<Entity> provider = (EntityRendererProvider<Entity>) EntityRenderersEvent.RegisterRenderers.PROVIDERS.get(type);
            if (provider == null) return null;
            r = provider.m_174009_(new EntityRendererProvider.Context(this, EntityRenderersEvent.RegisterLayerDefinitions.DEFINITIONS));
            renderers.put(type, r);
        }
        return (EntityRenderer<? super T>) r;
    }

    public <E extends Entity> void m_114384_(E entity, double x, double y, double z, float yaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight) { // render
        EntityRenderer<? super E> r = m_114382_(entity);
        if (r == null) return;
        poseStack.m_85836_();
        // Translates only; the real render also applies the renderer's offset and draws shadows,
        // fire and hitboxes.
        poseStack.m_85837_(x, y, z);
        r.m_7392_(entity, yaw, partialTick, poseStack, buffer, packedLight);
        poseStack.m_85849_();
    }
}
