// Stand-in for net.minecraft.world.item.Tier (host API, not the real code).
package net.minecraft.world.item;

public interface Tier {
    int m_6609_();

    float m_6631_();
}
