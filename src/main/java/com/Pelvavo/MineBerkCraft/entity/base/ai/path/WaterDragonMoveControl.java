package com.Pelvavo.MineBerkCraft.entity.base.ai.path;

import com.Pelvavo.MineBerkCraft.entity.base.waterDragon.WaterDragon;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.MoveControl;

/**
 * Three-dimensional move control for water dragons: swims straight for the wanted position at the
 * movement speed times the wanted speed modifier times speedFactor. Idle while ridden or while the
 * dragon may not move by itself.
 */
public class WaterDragonMoveControl extends MoveControl {
    private final WaterDragon dragon;
    private final float speedFactor;
    /** When true an idle dragon slows down and holds its depth instead of drifting. */
    private final boolean hoverWhenIdle;

    public WaterDragonMoveControl(Mob mob, WaterDragon dragon, float speedFactor, boolean hoverWhenIdle) {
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
            double speed = this.f_24978_ * this.speedFactor * this.f_24974_.m_21133_(Attributes.f_22279_);
            if (!DragonMoveControl.steer(this.f_24974_, this.f_24975_, this.f_24976_, this.f_24977_, speed)) {
                this.f_24981_ = MoveControl.Operation.WAIT;
            }
        } else if (this.hoverWhenIdle) {
            this.f_24974_.m_20256_(this.f_24974_.m_20184_().m_82490_(0.5));
        }
    }
}
