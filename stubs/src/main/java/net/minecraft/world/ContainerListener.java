// Stand-in for net.minecraft.world.ContainerListener (host API, not the real code).
package net.minecraft.world;

public interface ContainerListener {
    void m_5757_(Container container);
}
