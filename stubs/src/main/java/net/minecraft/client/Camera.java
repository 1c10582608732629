// Stand-in for net.minecraft.client.Camera (host API, not the real code).
package net.minecraft.client;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import org.joml.Quaternionf;
import org.joml.Vector3f;

/** Camera position and angles; third-person distance is limited by non-air blocks of the level. */
public class Camera {
    private boolean initialized;
    private boolean detached;
    private Level level;
    private Vec3 position = Vec3.f_82478_;
    private float xRot, yRot;
    private final Quaternionf rotation = new Quaternionf();
    private final Vector3f forwards = new Vector3f(0, 0, 1), up = new Vector3f(0, 1, 0), left = new Vector3f(1, 0, 0);

    public void m_90575_(Level level, Entity entity, boolean detached, boolean mirrored, float partialTick) { // setup
        this.initialized = true;
        this.level = level;
        this.detached = detached;
        // Takes the entity's current yaw and pitch; Minecraft's setup uses getViewYRot and
        // getViewXRot with partialTick, which interpolate between ticks.
        m_90572_(entity.m_146908_(), entity.m_146909_());
        Vec3 eye = entity.m_20299_(partialTick);
        m_90584_(eye.f_82479_, eye.f_82480_, eye.f_82481_);
        if (detached) {
            if (mirrored) m_90572_(yRot + 180.0F, -xRot);
            m_90568_(-m_90566_(4.0), 0.0, 0.0);
        }
    }

    protected void m_90572_(float yRot, float xRot) { // setRotation
        this.xRot = xRot;
        this.yRot = yRot;
        rotation.rotationYXZ(-yRot * ((float) Math.PI / 180F), xRot * ((float) Math.PI / 180F), 0.0F);
        forwards.set(0, 0, 1).rotate(rotation);
        up.set(0, 1, 0).rotate(rotation);
        left.set(1, 0, 0).rotate(rotation);
    }

    protected void m_90584_(double x, double y, double z) { position = new Vec3(x, y, z); } // setPosition

    protected void m_90568_(double zoom, double dy, double dx) { // move
        double x = forwards.x() * zoom + up.x() * dy + left.x() * dx;
        double y = forwards.y() * zoom + up.y() * dy + left.y() * dx;
        double z = forwards.z() * zoom + up.z() * dy + left.z() * dx;
        m_90584_(position.f_82479_ + x, position.f_82480_ + y, position.f_82481_ + z);
    }

    /** Steps back from the camera position and stops at the first non-air block. */
    protected double m_90566_(double maxZoom) { // getMaxZoom
        if (level == null) return maxZoom;
        // Steps straight back in 0.1 increments and checks only whether each block is air;
        // Minecraft instead ray-casts from eight slightly offset points against block shapes.
        for (double d = 0.1; d <= maxZoom; d += 0.1) {
            BlockPos p = BlockPos.m_274561_(position.f_82479_ - forwards.x() * d, position.f_82480_ - forwards.y() * d, position.f_82481_ - forwards.z() * d);
            if (!level.m_8055_(p).m_60795_()) return Math.max(0.0, d - 0.1);
        }
        return maxZoom;
    }

    public void setAnglesInternal(float yaw, float pitch) { m_90572_(yaw, pitch); } // Forge addition

    public Vec3 m_90583_() { return position; } // getPosition

    public float m_90589_() { return xRot; } // getXRot

    public float m_90590_() { return yRot; } // getYRot

    public Quaternionf m_253121_() { return rotation; } // rotation

    public boolean m_90593_() { return initialized; } // isInitialized

    public boolean m_90594_() { return detached; } // isDetached
}
