// Stand-in for net.minecraft.world.entity.ai.goal.WrappedGoal (host API, not the real code).
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

/**
 * Unlike the game's class, this stub defines no equals or hashCode, so two wrappers of the same
 * goal are never equal.
 */
public class WrappedGoal extends Goal {
    private final Goal goal;
    private final int priority;
    private boolean running;

    public WrappedGoal(int priority, Goal goal) {
        this.priority = priority;
        this.goal = goal;
    }

    public boolean m_25417_(WrappedGoal other) { return this.m_6767_() && other.m_26012_() < this.m_26012_(); }

    @Override public boolean m_8036_() { return goal.m_8036_(); }
    @Override public boolean m_8045_() { return goal.m_8045_(); }
    @Override public boolean m_6767_() { return goal.m_6767_(); }
    @Override public boolean m_183429_() { return goal.m_183429_(); }

    @Override
    public void m_8056_() {
        if (running) return;
        running = true;
        goal.m_8056_();
    }

    @Override
    public void m_8041_() {
        if (!running) return;
        running = false;
        goal.m_8041_();
    }

    @Override public void m_8037_() { goal.m_8037_(); }
    @Override public EnumSet<Flag> m_7684_() { return goal.m_7684_(); }

    /** isRunning */
    public boolean m_7620_() { return running; }

    /** getPriority */
    public int m_26012_() { return priority; }

    @Override
    public String toString() { return priority + ":" + goal + (running ? "(running)" : ""); }
}
