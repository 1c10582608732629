// Stand-in for net.minecraft.world.level.block.entity.BlockEntity (host API, not the real code): the stand-in level keeps none.
package net.minecraft.world.level.block.entity;

public abstract class BlockEntity {
}
