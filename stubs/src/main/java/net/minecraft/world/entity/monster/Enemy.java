// Stand-in for net.minecraft.world.entity.monster.Enemy (host API, not the real code).
package net.minecraft.world.entity.monster;

public interface Enemy {
}
