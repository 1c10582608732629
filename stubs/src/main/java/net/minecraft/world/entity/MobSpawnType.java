// Stand-in for net.minecraft.world.entity.MobSpawnType (host API, not the real code).
package net.minecraft.world.entity;

public enum MobSpawnType {
    NATURAL, STRUCTURE, SPAWN_EGG
}
