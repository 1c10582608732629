// Stand-in for net.minecraftforge.items.wrapper.InvWrapper (host API, not the real code).
package net.minecraftforge.items.wrapper;

import net.minecraft.world.Container;
import net.minecraftforge.items.IItemHandler;

public class InvWrapper implements IItemHandler {
    public InvWrapper(Container inv) {
    }
}
