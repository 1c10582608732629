/*
 * Base Goal for WaterDragon subclasses, matching DragonGoalBasic: it keeps the dragon, the Level
 * read from it at construction and a shared Random, and its m_8036_ always returns false.
 */
package com.Pelvavo.MineBerkCraft.entity.base.ai.dragonGoal;

import com.Pelvavo.MineBerkCraft.entity.base.waterDragon.WaterDragon;

import java.util.Random;

import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.Level;

public class WaterDragonGoalBasic extends Goal{
    protected WaterDragon dragon;
    protected Level level;
    
    protected Random random = new Random();

    public WaterDragonGoalBasic(WaterDragon dragon) {
        this.dragon = dragon;
        this.level = dragon.m_9236_();
    }

    @Override
    public boolean m_8036_() {
        return false;
    }
}
