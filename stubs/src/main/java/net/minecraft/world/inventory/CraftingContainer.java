// Stand-in for net.minecraft.world.inventory.CraftingContainer (host API, not the real code).
package net.minecraft.world.inventory;

public interface CraftingContainer extends net.minecraft.world.Container {
    int m_39347_();

    int m_39346_();
}
