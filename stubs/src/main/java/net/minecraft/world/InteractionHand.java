// Stand-in for net.minecraft.world.InteractionHand (host API, not the real code).
package net.minecraft.world;

public enum InteractionHand {
    MAIN_HAND,
    OFF_HAND
}
