// Stand-in for net.minecraft.world.level.pathfinder.BlockPathTypes (host API, not the real code).
package net.minecraft.world.level.pathfinder;

public enum BlockPathTypes {
    WATER, WATER_BORDER
}
