// Stand-in for net.minecraftforge.items.IItemHandler (host API, not the real code).
package net.minecraftforge.items;

public interface IItemHandler {
}
