// Stand-in for net.minecraft.client.gui.components.EditBox (host API, not the real code).
package net.minecraft.client.gui.components;

import com.mojang.blaze3d.platform.InputConstants;
import java.util.Objects;
import java.util.function.Consumer;
import java.util.function.Predicate;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

/** Single-line text field: typed characters and editing keys change its value while it is visible and focused. */
public class EditBox extends AbstractWidget {
    private final Font font;
    private String value = "";
    private int maxLength = 32;
    private int cursor;
    private Predicate<String> filter = Objects::nonNull;
    private Consumer<String> responder;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    public void m_94144_(String text) { // setValue
        if (!filter.test(text)) return;
        value = text.length() > maxLength ? text.substring(0, maxLength) : text;
        cursor = value.length();
        changed();
    }

    public String m_94155_() { return value; } // getValue

    public void m_94199_(int max) { // setMaxLength
        maxLength = max;
        if (value.length() > max) { value = value.substring(0, max); cursor = Math.min(cursor, max); changed(); }
    }

    public void m_94194_(boolean visible) { this.f_93624_ = visible; } // setVisible

    private boolean canConsumeInput() { return f_93624_ && m_93696_(); }

    private void changed() { if (responder != null) responder.accept(value); }

    /**
     * Text that would pass the max length is dropped whole; the real box cuts the inserted text to
     * fit.
     */
    private void insert(String text) {
        String s = value.substring(0, cursor) + text + value.substring(cursor);
        if (s.length() > maxLength || !filter.test(s)) return;
        value = s;
        cursor += text.length();
        changed();
    }

    private void delete(int from, int to) {
        if (from < 0 || to > value.length() || from >= to) return;
        String s = value.substring(0, from) + value.substring(to);
        if (!filter.test(s)) return;
        value = s;
        cursor = from;
        changed();
    }

    @Override
    public boolean m_5534_(char c, int modifiers) {
        if (!canConsumeInput() || c < 32 || c == 127 || c == '\u00a7') return false;
        insert(String.valueOf(c));
        return true;
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (!canConsumeInput()) return false;
        // Only these six keys are handled; the real box also has selection, word jumps, select-all
        // and clipboard copy, cut and paste.
        switch (keyCode) {
            case InputConstants.KEY_BACKSPACE -> delete(cursor - 1, cursor);
            case InputConstants.KEY_DELETE -> delete(cursor, cursor + 1);
            case InputConstants.KEY_LEFT -> cursor = Math.max(0, cursor - 1);
            case InputConstants.KEY_RIGHT -> cursor = Math.min(value.length(), cursor + 1);
            case InputConstants.KEY_HOME -> cursor = 0;
            case InputConstants.KEY_END -> cursor = value.length();
            default -> { return false; }
        }
        return true;
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (!f_93624_) return false;
        // Focus follows the click, but the cursor stays put; the real box moves it to the clicked
        // character.
        boolean inside = mouseX >= m_252754_() && mouseX < m_252754_() + f_93618_ && mouseY >= m_252907_() && mouseY < m_252907_() + f_93619_;
        m_93692_(inside);
        return inside && button == 0;
    }

    @Override
    protected void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        graphics.m_280056_(font, value, m_252754_() + 4, m_252907_() + (f_93619_ - 8) / 2, 0xE0E0E0, true);
    }
}
