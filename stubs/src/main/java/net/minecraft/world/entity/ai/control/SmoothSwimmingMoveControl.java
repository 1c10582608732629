// Stand-in for net.minecraft.world.entity.ai.control.SmoothSwimmingMoveControl (host API, not the real code).
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;

/** Swims in 3D toward the wanted position while the navigation has a path; on land moves flat at the outside speed. */
public class SmoothSwimmingMoveControl extends MoveControl {
    private final int maxTurnX;
    private final int maxTurnY;
    private final float inWaterSpeedModifier;
    private final float outsideWaterSpeedModifier;
    private final boolean applyGravity;

    public SmoothSwimmingMoveControl(Mob mob, int maxTurnX, int maxTurnY, float inWaterSpeedModifier,
            float outsideWaterSpeedModifier, boolean applyGravity) {
        super(mob);
        this.maxTurnX = maxTurnX;
        this.maxTurnY = maxTurnY;
        this.inWaterSpeedModifier = inWaterSpeedModifier;
        this.outsideWaterSpeedModifier = outsideWaterSpeedModifier;
        this.applyGravity = applyGravity;
    }

    @Override
    public void m_8126_() {
        if (applyGravity && f_24974_.m_20069_()) {
            f_24974_.m_20256_(f_24974_.m_20184_().m_82520_(0.0D, 0.005D, 0.0D));
        }
        if (f_24981_ != Operation.MOVE_TO || f_24974_.m_21573_().m_26571_()) {
            f_24974_.m_7910_(0.0F);
            return;
        }
        double dx = f_24975_ - f_24974_.m_20185_();
        double dy = f_24976_ - f_24974_.m_20186_();
        double dz = f_24977_ - f_24974_.m_20189_();
        if (dx * dx + dy * dy + dz * dz < 2.5E-7D) {
            f_24974_.m_7910_(0.0F);
            return;
        }
        boolean inWater = f_24974_.m_20069_();
        double base = f_24978_ * f_24974_.m_21133_(Attributes.f_22279_);
        double step = base * (inWater ? inWaterSpeedModifier : outsideWaterSpeedModifier);
        double horiz = Math.sqrt(dx * dx + dz * dz);
        if (inWater && horiz > 1.0E-5D) {
            float pitch = (float) -(Math.atan2(dy, horiz) * (180.0D / Math.PI));
            float limit = Math.min(maxTurnX, 85);
            f_24974_.m_146926_(m_24991_(f_24974_.m_146909_(), Math.max(-limit, Math.min(limit, pitch)), 5.0F));
        }
        // This stub sets the mob's motion straight toward the target; the host instead sets the
        // mob's speed and its forward and vertical inputs from its pitch, and leaves the actual
        // motion to the mob's travel.
        stepToward(dx, inWater ? dy : 0.0D, dz, maxTurnY, step);
    }
}
