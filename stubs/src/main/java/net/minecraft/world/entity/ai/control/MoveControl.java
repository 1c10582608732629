// Stand-in for net.minecraft.world.entity.ai.control.MoveControl (host API, not the real code).
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;

/**
 * Keeps a wanted position and, each tick it is set, moves the mob straight toward it
 * (no physics: the step is speedModifier * movement-speed attribute, set as the mob's motion,
 * which its travel then applies, as the host moves mobs through their motion).
 */
public class MoveControl {
    protected final Mob f_24974_;
    protected double f_24975_;
    protected double f_24976_;
    protected double f_24977_;
    protected double f_24978_;
    protected Operation f_24981_ = Operation.WAIT;

    public enum Operation { WAIT, MOVE_TO, JUMPING }

    public MoveControl(Mob mob) {
        this.f_24974_ = mob;
    }

    /** setWantedPosition */
    public void m_6849_(double x, double y, double z, double speed) {
        this.f_24975_ = x;
        this.f_24976_ = y;
        this.f_24977_ = z;
        this.f_24978_ = speed;
        if (f_24981_ != Operation.JUMPING) this.f_24981_ = Operation.MOVE_TO;
    }

    /** tick: one step toward the wanted position; the navigation re-sets the wanted position every tick. */
    public void m_8126_() {
        if (f_24981_ != Operation.MOVE_TO) {
            f_24981_ = Operation.WAIT;
            f_24974_.m_7910_(0.0F);
            return;
        }
        f_24981_ = Operation.WAIT;
        double dx = f_24975_ - f_24974_.m_20185_();
        double dy = f_24976_ - f_24974_.m_20186_();
        double dz = f_24977_ - f_24974_.m_20189_();
        boolean vertical = f_24974_.m_20069_();
        stepToward(dx, vertical ? dy : 0.0D, dz, 90.0F, f_24978_ * f_24974_.m_21133_(Attributes.f_22279_));
    }

    /**
     * Turns the mob toward (dx,dz) by at most maxTurn degrees and sets its motion to at most step along (dx,dy,dz);
     * with no dy the vertical motion (falling) is kept.
     */
    protected void stepToward(double dx, double dy, double dz, float maxTurn, double step) {
        double dist = Math.sqrt(dx * dx + dy * dy + dz * dz);
        if (dist < 5.0E-4D || step <= 0.0D) {
            f_24974_.m_7910_(0.0F);
            return;
        }
        if (dx * dx + dz * dz > 1.0E-6D) {
            float yaw = (float) (Math.atan2(dz, dx) * (180.0D / Math.PI)) - 90.0F;
            float newYaw = m_24991_(f_24974_.m_146908_(), yaw, maxTurn);
            f_24974_.m_146922_(newYaw);
            f_24974_.m_5618_(newYaw);
        }
        double move = Math.min(step, dist);
        f_24974_.m_7910_((float) step);
        f_24974_.m_20256_(new Vec3(dx / dist * move, dy == 0.0D ? f_24974_.m_20184_().f_82480_ : dy / dist * move,
                dz / dist * move));
    }

    /** rotlerp: moves angle from toward to by at most maxChange degrees, the short way round. */
    protected float m_24991_(float from, float to, float maxChange) {
        float diff = wrap(to - from);
        if (diff > maxChange) diff = maxChange;
        if (diff < -maxChange) diff = -maxChange;
        return wrap(from + diff);
    }

    static float wrap(float deg) {
        float d = deg % 360.0F;
        if (d >= 180.0F) d -= 360.0F;
        if (d < -180.0F) d += 360.0F;
        return d;
    }
}
