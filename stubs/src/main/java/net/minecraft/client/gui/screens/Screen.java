// Stand-in for net.minecraft.client.gui.screens.Screen (host API, not the real code).
package net.minecraft.client.gui.screens;

import com.mojang.blaze3d.platform.InputConstants;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;
import org.lwjgl.glfw.GLFW;

/** A screen with its widgets; clicks, keys and typed characters reach the widgets. */
public abstract class Screen implements Renderable, GuiEventListener {
    protected final Component f_96539_; // title
    protected Minecraft f_96541_; // minecraft
    protected Font f_96547_; // font
    public int f_96543_; // width
    public int f_96544_; // height
    private final List<GuiEventListener> children = new ArrayList<>();
    private final List<Renderable> renderables = new ArrayList<>();
    private GuiEventListener focused;
    private boolean screenFocused;

    protected Screen(Component title) { this.f_96539_ = title; }

    /** Called by Minecraft.setScreen and on resize: sets size and fonts, clears widgets, runs init. */
    public final void m_6575_(Minecraft minecraft, int width, int height) { // init(Minecraft, int, int)
        this.f_96541_ = minecraft;
        this.f_96547_ = minecraft.f_91062_;
        this.f_96543_ = width;
        this.f_96544_ = height;
        children.clear();
        renderables.clear();
        focused = null;
        // No ScreenEvent.Init is posted around this call, unlike the Forge-patched screen.
        m_7856_();
    }

    protected void m_7856_() { } // init

    protected <T extends GuiEventListener & Renderable> T m_142416_(T widget) { // addRenderableWidget
        renderables.add(widget);
        children.add(widget);
        return widget;
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) { // render
        for (Renderable r : renderables) r.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    public void m_280273_(GuiGraphics graphics) { // renderBackground
        // This is always a flat fill of one color; the real screen draws a dark gradient over a
        // level and a dirt texture otherwise.
        graphics.m_280509_(0, 0, f_96543_, f_96544_, 0xC0101010);
    }

    public void m_7522_(GuiEventListener listener) { // setFocused(listener)
        if (focused != null && focused != listener) focused.m_93692_(false);
        focused = listener;
        if (listener != null) listener.m_93692_(true);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        for (GuiEventListener child : children) {
            if (child.m_6375_(mouseX, mouseY, button)) {
                m_7522_(child);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (keyCode == InputConstants.KEY_ESCAPE && m_6913_()) {
            m_7379_();
            return true;
        }
        if (focused != null && focused.m_7933_(keyCode, scanCode, modifiers)) return true;
        // Tab always moves forward here, even with Shift held; the real screen steps backward on
        // Shift+Tab.
        if (keyCode == GLFW.GLFW_KEY_TAB) return focusNext();
        return false;
    }

    /** Tab navigation: focus moves to the next visible, active widget. */
    private boolean focusNext() {
        int start = children.indexOf(focused);
        for (int i = 1; i <= children.size(); i++) {
            GuiEventListener next = children.get((start + i + children.size()) % children.size());
            if (next instanceof AbstractWidget w && w.f_93624_ && w.f_93623_) {
                m_7522_(next);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean m_5534_(char c, int modifiers) { return focused != null && focused.m_5534_(c, modifiers); }

    @Override public void m_93692_(boolean f) { screenFocused = f; }

    @Override public boolean m_93696_() { return screenFocused; }

    public boolean m_6913_() { return true; } // shouldCloseOnEsc

    public void m_7379_() { f_96541_.m_91152_(null); } // onClose

    public void m_7861_() { } // removed

    public boolean m_7043_() { return true; } // isPauseScreen
}
