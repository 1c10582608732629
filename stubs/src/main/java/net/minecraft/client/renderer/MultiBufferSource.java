// Stand-in for net.minecraft.client.renderer.MultiBufferSource (host API, not the real code).
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public interface MultiBufferSource {
    VertexConsumer m_6299_(RenderType type); // getBuffer

    /** Stand-in: a buffer source that keeps, per render type asked for, a buffer counting its vertices. */
    class Recorder implements MultiBufferSource {
        public final List<RenderType> requested = new ArrayList<>();
        public final Map<RenderType, Buffer> buffers = new LinkedHashMap<>();
        public final Map<net.minecraft.world.entity.Entity, org.joml.Matrix4f> playerPoses = new LinkedHashMap<>(); // the pose each player model was drawn with

        @Override
        public VertexConsumer m_6299_(RenderType type) {
            requested.add(type);
            return buffers.computeIfAbsent(type, t -> new Buffer());
        }
    }

    /** Stand-in buffer: keeps the position of every ended vertex and the last packed light given. */
    class Buffer implements VertexConsumer {
        public final List<double[]> vertices = new ArrayList<>();
        public int light;
        private double[] current = new double[3];

        @Override public VertexConsumer m_5483_(double x, double y, double z) { current = new double[]{x, y, z}; return this; }
        @Override public VertexConsumer m_6122_(int r, int g, int b, int a) { return this; }
        @Override public VertexConsumer m_7421_(float u, float v) { return this; }
        @Override public VertexConsumer m_7122_(int u, int v) { return this; }
        @Override public VertexConsumer m_7120_(int u, int v) { light = u | v << 16; return this; }
        @Override public VertexConsumer m_5601_(float x, float y, float z) { return this; }
        @Override public void m_5752_() { vertices.add(current); }
    }
}
