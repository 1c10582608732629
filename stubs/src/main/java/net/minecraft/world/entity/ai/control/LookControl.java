// Stand-in for net.minecraft.world.entity.ai.control.LookControl (host API, not the real code).
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

/** Turns the mob's head (yaw) and pitch toward a point set by goals. */
public class LookControl {
    protected final Mob mob;
    protected float yMaxRotSpeed;
    protected float xMaxRotAngle;
    protected int lookAtCooldown;
    protected double wantedX;
    protected double wantedY;
    protected double wantedZ;

    public LookControl(Mob mob) {
        this.mob = mob;
    }

    /** setLookAt(entity, maxYaw, maxPitch) */
    public void m_24960_(Entity entity, float maxYaw, float maxPitch) {
        double y = entity instanceof LivingEntity ? entity.m_20188_() : entity.m_20186_() + entity.m_20206_() / 2.0D;
        m_24950_(entity.m_20185_(), y, entity.m_20189_(), maxYaw, maxPitch);
    }

    /** setLookAt(x, y, z, maxYaw, maxPitch) */
    public void m_24950_(double x, double y, double z, float maxYaw, float maxPitch) {
        this.wantedX = x;
        this.wantedY = y;
        this.wantedZ = z;
        this.yMaxRotSpeed = maxYaw;
        this.xMaxRotAngle = maxPitch;
        this.lookAtCooldown = 2;
    }

    /** tick */
    public void m_8128_() {
        // When the look target expires, this stub leaves the head as it is; the host turns the
        // head back toward the body yaw, resets pitch each tick and limits how far the head can
        // turn from the body.
        if (lookAtCooldown <= 0) return;
        lookAtCooldown--;
        double dx = wantedX - mob.m_20185_();
        double dy = wantedY - mob.m_20188_();
        double dz = wantedZ - mob.m_20189_();
        double horiz = Math.sqrt(dx * dx + dz * dz);
        if (horiz > 1.0E-5D) {
            float yaw = (float) (Math.atan2(dz, dx) * (180.0D / Math.PI)) - 90.0F;
            mob.m_5616_(turn(mob.m_6080_(), yaw, yMaxRotSpeed));
        }
        if (Math.abs(dy) > 1.0E-5D || horiz > 1.0E-5D) {
            float pitch = (float) -(Math.atan2(dy, horiz) * (180.0D / Math.PI));
            mob.m_146926_(turn(mob.m_146909_(), pitch, xMaxRotAngle));
        }
    }

    private static float turn(float from, float to, float max) {
        float diff = MoveControl.wrap(to - from);
        diff = Math.max(-max, Math.min(max, diff));
        return MoveControl.wrap(from + diff);
    }
}
