// Stand-in for net.minecraft.client.model.geom.ModelPart (host API, not the real code).
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

/** A posed part with boxes and named children; rendering emits the 8 corners of each visible box. */
public final class ModelPart {
    public float f_104200_, f_104201_, f_104202_; // x, y, z
    public float f_104203_, f_104204_, f_104205_; // xRot, yRot, zRot
    public boolean f_104207_ = true; // visible
    private final List<Cube> cubes;
    private final Map<String, ModelPart> children;

    public ModelPart(List<Cube> cubes, Map<String, ModelPart> children) {
        this.cubes = cubes;
        this.children = children;
    }

    public ModelPart m_171324_(String name) { // getChild
        ModelPart p = children.get(name);
        if (p == null) throw new NoSuchElementException("Can't find part " + name);
        return p;
    }

    public boolean m_233562_(String name) { return children.containsKey(name); } // hasChild

    public void m_171322_(PartPose pose) { // loadPose
        f_104200_ = pose.f_171405_; f_104201_ = pose.f_171406_; f_104202_ = pose.f_171407_;
        f_104203_ = pose.f_171408_; f_104204_ = pose.f_171409_; f_104205_ = pose.f_171410_;
    }

    public void setAllVisible(boolean visible) { // stand-in helper for HumanoidModel.setAllVisible
        f_104207_ = visible;
        children.values().forEach(c -> c.setAllVisible(visible));
    }

    public void m_104299_(PoseStack poseStack) { // translateAndRotate
        poseStack.m_252880_(f_104200_ / 16.0F, f_104201_ / 16.0F, f_104202_ / 16.0F);
        if (f_104203_ != 0 || f_104204_ != 0 || f_104205_ != 0)
            poseStack.m_252781_(new Quaternionf().rotationZYX(f_104205_, f_104204_, f_104203_));
    }

    /**
     * Emits only the eight corner vertices of each box in this stub, with no UVs or normals, while
     * the real render draws each box face as a textured quad with a normal.
     */
    public void m_104306_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) { // render
        if (!f_104207_) return;
        poseStack.m_85836_();
        m_104299_(poseStack);
        Matrix4f pose = poseStack.m_85850_().m_252922_();
        for (Cube c : cubes) {
            for (int i = 0; i < 8; i++) {
                float x = ((i & 1) == 0 ? c.minX : c.maxX) / 16.0F;
                float y = ((i & 2) == 0 ? c.minY : c.maxY) / 16.0F;
                float z = ((i & 4) == 0 ? c.minZ : c.maxZ) / 16.0F;
                buffer.m_252986_(pose, x, y, z).m_6122_((int) (red * 255), (int) (green * 255), (int) (blue * 255), (int) (alpha * 255))
                        .m_86008_(packedOverlay).m_85969_(packedLight).m_5752_();
            }
        }
        for (ModelPart child : children.values()) child.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        poseStack.m_85849_();
    }

    /** An axis-aligned box in model pixels. */
    public static final class Cube {
        /**
         * Only the bounds are kept here, with no texture coordinates or faces; the real Cube
         * builds textured polygons.
         */
        public final float minX, minY, minZ, maxX, maxY, maxZ;

        public Cube(float minX, float minY, float minZ, float maxX, float maxY, float maxZ) {
            this.minX = minX; this.minY = minY; this.minZ = minZ;
            this.maxX = maxX; this.maxY = maxY; this.maxZ = maxZ;
        }
    }
}
