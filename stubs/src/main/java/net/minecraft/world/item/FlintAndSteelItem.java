// Stand-in for net.minecraft.world.item.FlintAndSteelItem (host API, not the real code).
package net.minecraft.world.item;

public class FlintAndSteelItem extends Item {
    public FlintAndSteelItem(Item.Properties properties) {
        super(properties);
    }
}
