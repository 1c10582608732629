// Stand-in for net.minecraft.world.item.TooltipFlag (host API, not the real code).
package net.minecraft.world.item;

public interface TooltipFlag {
    TooltipFlag f_256752_ = () -> false;

    boolean m_7050_();
}
