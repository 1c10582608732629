package com.Pelvavo.MineBerkCraft.entity.base.ai.path;

import com.Pelvavo.MineBerkCraft.entity.base.dragon.Dragon;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.phys.Vec3;

/**
 * Flying move control: heads straight for the wanted position in three dimensions at the flying
 * speed times the wanted speed modifier times speedFactor. It leaves steering alone while the
 * dragon may not move by itself (sitting, sleeping, incapacitated).
 */
public class DragonMoveControl extends MoveControl {
    private final Dragon dragon;
    private final float speedFactor;
    /** When true an idle dragon slows to a hover instead of keeping its momentum. */
    private final boolean hoverWhenIdle;

    public DragonMoveControl(Mob mob, Dragon dragon, float speedFactor, boolean hoverWhenIdle) {
        super(mob);
        this.dragon = dragon;
        this.speedFactor = speedFactor;
        this.hoverWhenIdle = hoverWhenIdle;
    }

    @Override
    public void m_8126_() {
        // A rider steers a ridden dragon; this control keeps out of the way.
        if (this.dragon.m_20160_()) return;
        if (this.f_24981_ == MoveControl.Operation.MOVE_TO && !this.dragon.shouldStopMovingIndependently()) {
            double speed = this.f_24978_ * this.speedFactor * this.f_24974_.m_21133_(Attributes.f_22280_);
            if (!steer(this.f_24974_, this.f_24975_, this.f_24976_, this.f_24977_, speed)) {
                this.f_24981_ = MoveControl.Operation.WAIT;
            }
        } else if (this.hoverWhenIdle) {
            this.f_24974_.m_20256_(this.f_24974_.m_20184_().m_82490_(0.5));
        }
    }

    /**
     * Sets the mob's motion straight toward (x, y, z), at most speed per tick and never past the
     * point, and turns it to face that way. Returns false (and stops the mob) once it is within
     * half a block.
     */
    static boolean steer(Mob mob, double x, double y, double z, double speed) {
        Vec3 to = new Vec3(x - mob.m_20185_(), y - mob.m_20186_(), z - mob.m_20189_());
        double dist = Math.sqrt(to.m_82556_());
        if (dist < 0.5) {
            mob.m_20256_(Vec3.f_82478_);
            return false;
        }
        mob.m_20256_(to.m_82490_(Math.min(speed, dist) / dist));
        float yaw = (float) Math.toDegrees(Math.atan2(to.f_82481_, to.f_82479_)) - 90.0F;
        mob.m_146922_(yaw);
        mob.m_5618_(yaw);
        return true;
    }
}
