// Stand-in for net.minecraftforge.event.BuildCreativeModeTabContentsEvent (host API, not the real code).
package net.minecraftforge.event;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraftforge.eventbus.api.Event;

public class BuildCreativeModeTabContentsEvent extends Event {
    public BuildCreativeModeTabContentsEvent(ResourceKey<CreativeModeTab> tabKey) {
    }
}
