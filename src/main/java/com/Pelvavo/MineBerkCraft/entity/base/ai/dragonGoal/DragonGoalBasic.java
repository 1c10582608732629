/*
 * Base Goal that stores a Dragon, the Level read from it once at construction, and one Random
 * shared with subclasses; its own m_8036_ override always returns false.
 */
package com.Pelvavo.MineBerkCraft.entity.base.ai.dragonGoal;

import com.Pelvavo.MineBerkCraft.entity.base.dragon.Dragon;

import java.util.Random;

import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.Level;

public class DragonGoalBasic extends Goal {
    protected Dragon dragon;
    protected Level level;
    
    protected Random random = new Random();

    public DragonGoalBasic(Dragon dragon) {
        this.dragon = dragon;
        this.level = dragon.m_9236_();
    }

    @Override
    public boolean m_8036_() {
        return false;
    }
}
