/*
 * Drives a dragon's breeding behaviour as a goal. m_8036_ picks the closest acceptable partner
 * within 8 blocks, and m_8037_ then looks at it, walks to it and counts ticks in loveTime. Once
 * enough ticks have passed with the pair close, breed hands both to the dragon's own breed method.
 * m_8045_ keeps the goal running while the partner lives and stays in love, and m_8041_ clears the
 * partner and the counter.
 */
package com.Pelvavo.MineBerkCraft.entity.base.ai.dragonGoal;

import com.Pelvavo.MineBerkCraft.entity.base.dragon.Dragon;

import java.util.EnumSet;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.level.Level;

/**
 * Makes a tame dragon that is in love go to the nearest matable partner and breed (lay an egg)
 * once the pair has stayed close long enough. Land twin of WaterDragonBreedGoal.
 */
public class DragonBreedGoal extends Goal {
    /**
     * Search range for partners, matching the 8-block box used in getFreePartner.
     */
    private static final TargetingConditions PARTNER_TARGETING = TargetingConditions.m_148353_().m_26883_(8.0D).m_148355_();
    protected final Dragon animal;
    private final Class<? extends Dragon> partnerClass;
    protected final Level level;
    @Nullable
    protected Dragon partner;
    private int loveTime;
    private final double speedModifier;

    /**
     * Uses the dragon's own runtime class, so only dragons of that class or its subclasses are
     * found.
     */
    public DragonBreedGoal(Dragon dragon, double speedModifier) {
        this(dragon, speedModifier, dragon.getClass());
    }

    public DragonBreedGoal(Dragon dragon, double speedModifier, Class<? extends Dragon> partnerClass) {
        this.animal = dragon;
        this.level = dragon.m_9236_();
        this.partnerClass = partnerClass;
        this.speedModifier = speedModifier;
        // Claims movement and looking, so goals that need either flag cannot run alongside this
        // one.
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        if (this.animal.shouldStopMovingIndependently() || !this.animal.m_21824_() || !this.animal.m_27593_()) {
            return false;
        }
        // The partner is chosen once here and stays fixed until m_8041_ clears it.
        this.partner = this.getFreePartner();
        return this.partner != null;
    }

    @Override
    public boolean m_8045_() {
        return this.partner.m_6084_() && this.partner.m_27593_() && this.loveTime < 60;
    }

    @Override
    public void m_8041_() {
        this.partner = null;
        this.loveTime = 0;
    }

    @Override
    public void m_8037_() {
        this.animal.m_21563_().m_24960_(this.partner, 10.0F, this.animal.m_8132_());
        this.animal.m_21573_().m_5624_(this.partner, this.speedModifier);
        ++this.loveTime;
        // Breeds only when the tick count is reached and the partner is under 9.0 by the same
        // distance measure used to rank candidates.
        if (this.loveTime >= this.m_183277_(60) && this.animal.m_20280_(this.partner) < 9.0D) {
            this.breed();
        }
    }

    @Nullable
    private Dragon getFreePartner() {
        // Candidates that pass canBreedWith (both tame, opposite sex) and m_7848_; the closest one
        // wins.
        List<? extends Dragon> list = this.level.m_45971_(this.partnerClass, PARTNER_TARGETING, this.animal, this.animal.m_20191_().m_82400_(8.0D));
        // Starting at Double.MAX_VALUE lets the first acceptable candidate win. The strict
        // comparison keeps the earlier of two at equal distance, and null is returned when none
        // qualify.
        double closestDistance = Double.MAX_VALUE;
        Dragon closest = null;
        for (Dragon candidate : list) {
            if (this.animal.canBreedWith(candidate) && this.animal.m_7848_(candidate) && this.animal.m_20280_(candidate) < closestDistance) {
                closest = candidate;
                closestDistance = this.animal.m_20280_(candidate);
            }
        }
        return closest;
    }

    protected void breed() {
        // The cast requires the dragon's level to be a ServerLevel.
        this.animal.breed((ServerLevel) this.level, this.partner);
    }
}
