// Stand-in for net.minecraft.client.Minecraft (host API, not the real code).
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;

/** The client: level, local player, options, current screen. One per JVM. */
public class Minecraft {
    private static Minecraft instance;
    public ClientLevel f_91073_; // level
    public LocalPlayer f_91074_; // player
    public final Options f_91066_ = new Options(); // options
    public Screen f_91080_; // screen
    public final Font f_91062_ = new Font(); // font
    public final GameRenderer f_91063_ = new GameRenderer(this); // gameRenderer
    private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();
    private int guiWidth = 427, guiHeight = 240;

    public static Minecraft m_91087_() { // getInstance
        if (instance == null) instance = new Minecraft();
        return instance;
    }

    /** Stand-in: the launcher installs the client level and the local player here. */
    public void setLevelAndPlayer(ClientLevel level, LocalPlayer player) {
        this.f_91073_ = level;
        this.f_91074_ = player;
    }

    /** Stand-in: the scaled GUI size new screens are initialised with. */
    public void setGuiSize(int width, int height) {
        this.guiWidth = width;
        this.guiHeight = height;
        if (f_91080_ != null) f_91080_.m_6575_(this, width, height);
    }

    public void m_91152_(Screen screen) { // setScreen
        if (screen != null) {
            ScreenEvent.Opening opening = new ScreenEvent.Opening(f_91080_, screen);
            if (MinecraftForge.EVENT_BUS.post(opening)) return;
            screen = opening.getNewScreen();
        }
        Screen old = f_91080_;
        if (old != null && old != screen) old.m_7861_();
        f_91080_ = screen;
        if (screen != null) screen.m_6575_(this, guiWidth, guiHeight);
    }

    public boolean m_91104_() { return f_91080_ != null && f_91080_.m_7043_(); } // isPaused

    public EntityRenderDispatcher m_91290_() { return entityRenderDispatcher; } // getEntityRenderDispatcher


    /** Stand-in for the key handling of a client tick: the inventory key opens the player's inventory screen. */
    public void handleKeybinds() {
        while (f_91066_.f_92092_.m_90859_()) {
            if (f_91080_ == null && f_91074_ != null) m_91152_(new InventoryScreen(f_91074_));
        }
    }
}
