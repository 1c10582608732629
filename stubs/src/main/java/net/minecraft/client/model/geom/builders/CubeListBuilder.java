// Stand-in for net.minecraft.client.model.geom.builders.CubeListBuilder (host API, not the real code).
package net.minecraft.client.model.geom.builders;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.model.geom.ModelPart;

public class CubeListBuilder {
    final List<ModelPart.Cube> cubes = new ArrayList<>();

    public static CubeListBuilder m_171558_() { return new CubeListBuilder(); } // create

    /**
     * Ignores u and v in this stub; the real builder sets the texture offset for following boxes.
     */
    public CubeListBuilder m_171514_(int u, int v) { return this; } // texOffs

    public CubeListBuilder m_171481_(float x, float y, float z, float w, float h, float d) { // addBox
        return m_171488_(x, y, z, w, h, d, CubeDeformation.f_171458_);
    }

    public CubeListBuilder m_171488_(float x, float y, float z, float w, float h, float d, CubeDeformation grow) { // addBox
        cubes.add(new ModelPart.Cube(x - grow.growX, y - grow.growY, z - grow.growZ, x + w + grow.growX, y + h + grow.growY, z + d + grow.growZ));
        return this;
    }
}
