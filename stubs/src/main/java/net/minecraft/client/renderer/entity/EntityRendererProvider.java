// Stand-in for net.minecraft.client.renderer.entity.EntityRendererProvider (host API, not the real code).
package net.minecraft.client.renderer.entity;

import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T> m_174009_(Context context); // create

    class Context {
        private final Map<ModelLayerLocation, Supplier<LayerDefinition>> layers;

        /** Stand-in constructor: the dispatcher and the layer definitions registered for the client. */
        public Context(EntityRenderDispatcher dispatcher, Map<ModelLayerLocation, Supplier<LayerDefinition>> layers) {
            this.layers = layers;
        }

        public ModelPart m_174023_(ModelLayerLocation location) { // bakeLayer
            Supplier<LayerDefinition> def = layers.get(location);
            if (def == null) throw new IllegalArgumentException("No model for layer " + location);
            return def.get().m_171564_();
        }
    }
}
