/*
 * Pairs a tame, in-love WaterDragon with a partner of partnerClass, which defaults to the dragon's
 * own runtime class. m_8036_ also requires shouldStopMovingIndependently to be false, then stores
 * the closest acceptable partner. Each m_8037_ looks at and paths toward that partner and counts
 * loveTime, calling breed once loveTime reaches m_183277_(60) and the pair is within 3 blocks.
 * m_8041_ clears partner and loveTime so every run starts from zero.
 */
package com.Pelvavo.MineBerkCraft.entity.base.ai.dragonGoal;

import com.Pelvavo.MineBerkCraft.entity.base.waterDragon.WaterDragon;

import java.util.EnumSet;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.level.Level;

public class WaterDragonBreedGoal extends Goal {
    /**
     * Partner search range of 8 blocks, shared by all instances.
     */
    private static final TargetingConditions PARTNER_TARGETING = TargetingConditions.m_148353_().m_26883_(8.0D).m_148355_();
    protected final WaterDragon animal;
    private final Class<? extends WaterDragon> partnerClass;
    protected final Level level;
    @Nullable
    protected WaterDragon partner;
    private int loveTime;
    private final double speedModifier;

    public WaterDragonBreedGoal(WaterDragon dragon, double speedModifier) {
        this(dragon, speedModifier, dragon.getClass());
    }

    public WaterDragonBreedGoal(WaterDragon dragon, double speedModifier, Class<? extends WaterDragon> partnerClass) {
        this.animal = dragon;
        this.level = dragon.m_9236_();
        this.partnerClass = partnerClass;
        this.speedModifier = speedModifier;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        if(this.animal.shouldStopMovingIndependently()) {
            return false;
        }
        if(!this.animal.isTame()) {
            return false;
        }
        if (!this.animal.isInLove()) {
            return false;
        } else {
            this.partner = this.getFreePartner();
            return this.partner != null;
        }
    }

    @Override
    public boolean m_8045_() {
        // partner is set whenever m_8036_ returned true, so it is non-null here. The goal ends
        // once loveTime reaches 60 or the partner dies or leaves love.
        return this.partner.m_6084_() && this.partner.isInLove() && this.loveTime < 60;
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
        // 9.0 is a squared distance, so breeding needs the pair within 3 blocks.
        if (this.loveTime >= this.m_183277_(60) && this.animal.m_20280_(this.partner) < 9.0D) {
            this.breed();
        }

    }

    @Nullable
    private WaterDragon getFreePartner() {
        // Candidates must pass canBreedWith (both tame, opposite sex) and canMate, and the closest
        // one wins. An empty list returns null.
        List<? extends WaterDragon> list = this.level.m_45971_(this.partnerClass, PARTNER_TARGETING, this.animal, this.animal.m_20191_().m_82400_(8.0D));
        double closestDistance = Double.MAX_VALUE;
        WaterDragon closest = null;

        for(WaterDragon candidate : list) {
            // Squared distances are compared with a strict less-than, so on a tie the earlier
            // candidate in the list is kept.
            if (this.animal.canBreedWith(candidate) && this.animal.canMate(candidate) && this.animal.m_20280_(candidate) < closestDistance) {
                closest = candidate;
                closestDistance = this.animal.m_20280_(candidate);
            }
        }
        return closest;
    }

    protected void breed() {
        // The cast means breeding only runs where level is a ServerLevel; any other Level throws
        // ClassCastException.
        this.animal.breed((ServerLevel)this.level, this.partner);
    }
}
