// Stand-in for net.minecraft.client.gui.components.events.GuiEventListener (host API, not the real code).
package net.minecraft.client.gui.components.events;

public interface GuiEventListener {
    default boolean m_6375_(double mouseX, double mouseY, int button) { return false; } // mouseClicked

    default boolean m_7933_(int keyCode, int scanCode, int modifiers) { return false; } // keyPressed

    default boolean m_5534_(char c, int modifiers) { return false; } // charTyped

    default boolean m_5953_(double mouseX, double mouseY) { return false; } // isMouseOver

    void m_93692_(boolean focused); // setFocused

    boolean m_93696_(); // isFocused
}
