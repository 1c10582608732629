// Stand-in for net.minecraft.world.entity.MobCategory (host API, not the real code).
package net.minecraft.world.entity;

public enum MobCategory {
    MONSTER, CREATURE, WATER_CREATURE, WATER_AMBIENT, MISC
}
