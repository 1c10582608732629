// Stand-in for net.minecraft.world.level.ServerLevelAccessor (host API, not the real code).
package net.minecraft.world.level;

public interface ServerLevelAccessor extends LevelAccessor {
}
