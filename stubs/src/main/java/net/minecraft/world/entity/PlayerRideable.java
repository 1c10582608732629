// Stand-in for net.minecraft.world.entity.PlayerRideable (host API, not the real code).
package net.minecraft.world.entity;

public interface PlayerRideable {
}
