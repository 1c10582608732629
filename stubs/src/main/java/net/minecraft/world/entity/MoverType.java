// Stand-in for net.minecraft.world.entity.MoverType (host API, not the real code).
package net.minecraft.world.entity;

public enum MoverType {
    SELF, PLAYER
}
