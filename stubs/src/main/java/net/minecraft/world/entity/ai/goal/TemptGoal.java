// Stand-in for net.minecraft.world.entity.ai.goal.TemptGoal (host API, not the real code).
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import javax.annotation.Nullable;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.crafting.Ingredient;

/** Follows the nearest player (within 10 blocks) holding a tempting item, stopping 2.5 blocks short.
 * The stand-in never scares (canScare is accepted and ignored). */
public class TemptGoal extends Goal {
    protected final PathfinderMob f_25924_;
    private final double speedModifier;
    private final Ingredient items;
    private final TargetingConditions targetingConditions;
    @Nullable
    protected Player f_25925_;
    private int calmDown;

    public TemptGoal(PathfinderMob mob, double speedModifier, Ingredient items, boolean canScare) {
        this.f_25924_ = mob;
        this.speedModifier = speedModifier;
        this.items = items;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
        this.targetingConditions = TargetingConditions.m_148353_().m_26883_(10.0D).m_148355_().m_26888_(this::shouldFollow);
    }

    private boolean shouldFollow(LivingEntity entity) {
        return items.test(entity.m_21120_(InteractionHand.MAIN_HAND)) || items.test(entity.m_21120_(InteractionHand.OFF_HAND));
    }

    @Override
    public boolean m_8036_() {
        if (calmDown > 0) {
            --calmDown;
            return false;
        }
        this.f_25925_ = f_25924_.m_9236_().m_45949_(targetingConditions, f_25924_, f_25924_.m_20185_(), f_25924_.m_20188_(), f_25924_.m_20189_());
        return f_25925_ != null;
    }

    /**
     * The host's stop also clears a running flag, which it exposes as isRunning; this stub keeps
     * no such flag.
     */
    @Override
    public void m_8041_() {
        this.f_25925_ = null;
        f_25924_.m_21573_().m_26573_();
        this.calmDown = m_183277_(100);
    }

    @Override
    public void m_8037_() {
        if (f_25925_ == null) return;
        f_25924_.m_21563_().m_24960_(f_25925_, 30.0F, f_25924_.m_8132_());
        if (f_25924_.m_20280_(f_25925_) < 6.25D) {
            f_25924_.m_21573_().m_26573_();
        } else {
            f_25924_.m_21573_().m_5624_(f_25925_, speedModifier);
        }
    }
}
