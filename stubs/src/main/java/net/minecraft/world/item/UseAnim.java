// Stand-in for net.minecraft.world.item.UseAnim (host API, not the real code).
package net.minecraft.world.item;

public enum UseAnim {
    NONE,
    EAT,
    DRINK
}
