/*
 * Makes a Dragon glance in a random direction for a short time. m_8056_ picks an offset on a
 * circle of radius LOOK_RANGE with a random height and a tick count. Each m_8037_ counts down and
 * aims at that offset from the dragon's current position, so the aim point moves with the dragon.
 * m_8045_ stops the goal once the count drops below zero or shouldStopMovingIndependently is true.
 */
package com.Pelvavo.MineBerkCraft.entity.base.ai.dragonGoal;

import com.Pelvavo.MineBerkCraft.entity.base.dragon.Dragon;

import java.util.EnumSet;
import java.util.Objects;

import net.minecraft.world.entity.ai.goal.Goal;

public class DragonRandomLookAroundGoal extends Goal {

    private static final float TRIGGER_PROBABILITY = 0.02F;
    private static final int MIN_LOOK_TICKS = 20;
    private static final int MAX_LOOK_TICKS = 40;
    private static final float LOOK_RANGE = 10.0F;
    private static final float MAX_YAW_DEGREES = 80.0F;
    private static final float MAX_PITCH_DEGREES = 60.0F;
    private static final double HEIGHT_OFFSET_RANGE = 3.0;

    private final Dragon dragon;
    private double relX;
    private double relZ;
    private double relY;
    private int lookTime;

    public DragonRandomLookAroundGoal(Dragon mob) {
        this.dragon = Objects.requireNonNull(mob, "Dragon entity cannot be null");
        this.m_7021_(EnumSet.of(Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        return dragon.m_217043_().m_188501_() < TRIGGER_PROBABILITY && !dragon.shouldStopMovingIndependently();
    }

    @Override
    public boolean m_8045_() {
        return lookTime >= 0 && !dragon.shouldStopMovingIndependently();
    }

    @Override
    public void m_8056_() {
        // A full turn scaled by the random value; 0.25 gives pi/2, so relX is about 0 and relZ is
        // 10.
        double randomRadian = 2.0D * Math.PI * dragon.m_217043_().m_188500_();
        relX = Math.cos(randomRadian) * LOOK_RANGE;
        relZ = Math.sin(randomRadian) * LOOK_RANGE;
        // Maps the random value onto -3..3; 0.25 gives 0.25 * 6 - 3 = -1.5.
        relY = dragon.m_217043_().m_188500_() * HEIGHT_OFFSET_RANGE * 2.0 - HEIGHT_OFFSET_RANGE;
        // 20 plus m_188503_(20). Because m_8037_ decrements before its check, a start value of 20
        // gives exactly 20 aimed ticks, then one tick at -1 that ends the goal.
        lookTime = MIN_LOOK_TICKS + dragon.m_217043_().m_188503_(MAX_LOOK_TICKS - MIN_LOOK_TICKS);
    }

    @Override
    public boolean m_183429_() {
        return true;
    }

    @Override
    public void m_8037_() {
        --lookTime;
        if(lookTime >= 0) {
            double targetX = dragon.m_20185_() + relX;
            double targetY = dragon.m_20188_() + relY;
            double targetZ = dragon.m_20189_() + relZ;
            
            dragon.m_21563_().m_24950_(
                targetX, 
                targetY, 
                targetZ, 
                MAX_YAW_DEGREES, 
                MAX_PITCH_DEGREES
            );
        }
    }
}
