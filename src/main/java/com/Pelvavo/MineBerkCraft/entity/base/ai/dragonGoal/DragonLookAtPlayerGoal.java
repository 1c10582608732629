/*
 * Turns a Dragon's head toward a nearby entity of lookAtType, but only inside a forward cone and a
 * height band. m_8036_ passes only on a random roll below probability. It then prefers the entity
 * from m_5448_, and otherwise queries the level for a candidate within lookDistance; every
 * candidate must pass isTargetInValidAngleRange. m_8056_ sets lookTime, and each m_8037_ aims the
 * look control and counts it down. m_8045_ continues while lookTime is positive and the target is
 * still alive, in range and in the cone, and m_8041_ clears lookAt.
 */
package com.Pelvavo.MineBerkCraft.entity.base.ai.dragonGoal;

import com.Pelvavo.MineBerkCraft.entity.base.dragon.Dragon;

import java.util.EnumSet;
import java.util.Objects;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.player.Player;

public class DragonLookAtPlayerGoal extends Goal {

    public static final float DEFAULT_PROBABILITY = 0.02F;
    private static final float MAX_PITCH_DEGREES = 45.0F;
    private static final float MAX_YAW_DEGREES = 90.0F;
    /**
     * Largest horizontal angle, in degrees, allowed between the dragon's m_146908_ facing and the
     * direction to the target; anything wider counts as behind the dragon.
     */
    private static final float REAR_ANGLE_THRESHOLD = 75.0F;
    /**
     * Used twice: as the vertical limit on the eye-height difference in isTargetInValidAngleRange,
     * and as the vertical growth of the search box for non-player types.
     */
    private static final double MAX_HEIGHT_DIFF = 3.0;

    protected final Dragon dragon;
    @Nullable
    protected Entity lookAt;

    protected final float lookDistance;
    /**
     * Set in m_8056_ and reduced by one in each m_8037_ that has a live target; m_8045_ ends the
     * goal once it reaches zero.
     */
    private int lookTime;
    protected final float probability;
    /**
     * When true, m_8037_ aims at the dragon's own eye height with a pitch limit of 0, so the head
     * turns only sideways.
     */
    private final boolean onlyHorizontal;

    protected final Class<? extends LivingEntity> lookAtType;

    protected final TargetingConditions lookAtContext;

    public DragonLookAtPlayerGoal(Dragon mob, Class<? extends LivingEntity> lookAtType, float lookDistance) {
        this(mob, lookAtType, lookDistance, DEFAULT_PROBABILITY);
    }

    public DragonLookAtPlayerGoal(Dragon mob, Class<? extends LivingEntity> lookAtType, float lookDistance, float probability) {
        this(mob, lookAtType, lookDistance, probability, false);
    }

    public DragonLookAtPlayerGoal(Dragon mob, Class<? extends LivingEntity> lookAtType, 
            float lookDistance, float probability, boolean onlyHorizontal) {
        this.dragon = Objects.requireNonNull(mob, "Dragon entity cannot be null");
        this.lookAtType = Objects.requireNonNull(lookAtType, "LookAtType cannot be null");
        this.lookDistance = lookDistance;
        this.probability = probability;
        this.onlyHorizontal = onlyHorizontal;
        this.m_7021_(EnumSet.of(Goal.Flag.LOOK));
        
        // Candidates must be within lookDistance and must also pass the selector built from this
        // dragon by EntitySelector.m_20431_.
        this.lookAtContext = TargetingConditions.m_148353_().m_26883_(lookDistance)
            .m_26888_(target -> EntitySelector.m_20431_(mob).test(target));
    }

    @Override
    public boolean m_8036_() {
        if (dragon.m_217043_().m_188501_() >= probability) {
            return false;
        }

        if (dragon.shouldStopMovingIndependently()) {
            return false;
        }

        // The m_5448_ entity takes priority, but it is dropped when it is outside the cone, so the
        // search below runs instead.
        if (dragon.m_5448_() != null) {
            lookAt = dragon.m_5448_();
            if (!isTargetInValidAngleRange(lookAt)) {
                lookAt = null;
            }
        }

        if (lookAt == null) {
            // Players use the player query at the dragon's eye position. Other types are searched
            // in the dragon's bounding box grown by lookDistance on x and z and by MAX_HEIGHT_DIFF
            // on y; with lookDistance 8, that is 8, 3 and 8 blocks.
            if (lookAtType == Player.class) {
                lookAt = dragon.m_9236_().m_45949_(lookAtContext, dragon, 
                    dragon.m_20185_(), dragon.m_20188_(), dragon.m_20189_());
            } else {
                lookAt = dragon.m_9236_().m_45963_(lookAtType, lookAtContext,
                    dragon, dragon.m_20185_(), dragon.m_20188_(), dragon.m_20189_(),
                    dragon.m_20191_().m_82377_(lookDistance, MAX_HEIGHT_DIFF, lookDistance));
            }
            if(lookAt != null && !isTargetInValidAngleRange(lookAt)) {
                lookAt = null;
            }
        }

        return lookAt != null;
    }

    @Override
    public boolean m_8045_() {
        if (lookAt == null || !lookAt.m_6084_()) {
            return false;
        }
        // Compares squared distances to avoid a square root; a lookDistance of 8 gives a limit of
        // 64.
        if (dragon.m_20280_(lookAt) > lookDistance * lookDistance) {
            return false;
        }

        if (dragon.shouldStopMovingIndependently()) {
            return false;
        }

        if (!isTargetInValidAngleRange(lookAt)) {
            return false;
        }

        return lookTime > 0;
    }

    @Override
    public void m_8037_() {
        if (lookAt != null && lookAt.m_6084_()) {
            // With onlyHorizontal the target keeps the dragon's own eye height, so the aim point
            // is level with the dragon.
            double targetY = onlyHorizontal ? dragon.m_20188_() : lookAt.m_20188_();
            
            dragon.m_21563_().m_24950_(
                lookAt.m_20185_(), 
                targetY, 
                lookAt.m_20189_(), 
                MAX_YAW_DEGREES, 
                onlyHorizontal ? 0 : MAX_PITCH_DEGREES
            );
            
            lookTime--;
        }
    }

    @Override
    public void m_8056_() {
        // The argument is 20 plus m_188503_(20); a roll of 5 gives 25 before m_183277_ adjusts it.
        lookTime = m_183277_(20 + dragon.m_217043_().m_188503_(20));
    }

    @Override
    public void m_8041_() {
        // Clearing lookAt here stops a finished target from being reused on the next m_8036_.
        lookAt = null;
    }

    private boolean isTargetInValidAngleRange(Entity target) {
        // A null target or one for which m_213877_ is true always fails.
        if ((target != null) && !target.m_213877_()) {
            double dx = target.m_20185_() - dragon.m_20185_();
            double dz = target.m_20189_() - dragon.m_20189_();
            double dy = target.m_20188_() - dragon.m_20188_();

            if(Math.abs(dy) > MAX_HEIGHT_DIFF)
                return false;

            // Yaw 0 faces +z and yaw -90 faces +x, so the x offset is negated.
            float yaw = (float) Math.toDegrees(Math.atan2(-dx, dz));
            // Java's % keeps the sign of the dividend, so abs and then min(d, 360 - d) fold the
            // gap into 0..180. With dragon yaw 10 and target yaw -80 the gap is 90, which is over
            // 75, so the target is rejected. With 350 and -10 the gap is 0.
            float deltaYaw = Math.abs((dragon.m_146908_() - yaw) % 360);
            deltaYaw = Math.min(deltaYaw, 360 - deltaYaw);
            if(deltaYaw > REAR_ANGLE_THRESHOLD)
                return false;

            double horizontalDistance = Math.sqrt(dx * dx + dz * dz);
            // Pitch comes from dy over the horizontal distance. Since |dy| is at most 3 here,
            // pitch passes 45 degrees only when the horizontal distance is smaller than |dy|: dy 3
            // and distance 2 give about 56.3 degrees, so the target is rejected.
            float pitch = (float) Math.toDegrees(Math.atan2(dy, horizontalDistance));
            if(Math.abs(pitch) > MAX_PITCH_DEGREES)
                return false;

            return true;
        } else {
            return false;
        }
    }
}
