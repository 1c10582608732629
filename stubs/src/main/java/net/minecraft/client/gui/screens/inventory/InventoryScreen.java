// Stand-in for net.minecraft.client.gui.screens.inventory.InventoryScreen (host API, not the real code).
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

/** The player's own inventory screen (stand-in: no menu of its own). */
public class InventoryScreen extends Screen {
    public InventoryScreen(Player player) {
        super(Component.m_237115_("container.crafting"));
    }

    /** Draws the entity following the mouse; nothing to draw in the stand-in. */
    public static void m_274545_(GuiGraphics graphics, int x, int y, int scale, float mouseX, float mouseY, LivingEntity entity) { } // renderEntityInInventoryFollowsMouse

    @Override
    public boolean m_7043_() { return false; }
}
