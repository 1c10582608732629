// Stand-in for net.minecraft.client.gui.GuiGraphics (host API, not the real code).
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;

/** Records every draw call into public lists a run can read. */
public class GuiGraphics {
    /**
     * Draw calls are only recorded in the lists below and nothing is rendered, unlike the real
     * GuiGraphics, which draws to the screen.
     */
    public record Text(String text, int x, int y, int color, boolean shadow) { }
    public record Blit(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) { }
    public record Fill(int x1, int y1, int x2, int y2, int color) { }
    public record Item(ItemStack stack, int x, int y) { }

    public final List<Text> texts = new ArrayList<>();
    public final List<Text> tooltips = new ArrayList<>();
    public final List<Blit> blits = new ArrayList<>();
    public final List<Fill> fills = new ArrayList<>();
    public final List<Item> items = new ArrayList<>();

    public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) { // drawString(String)
        if (text == null) return 0;
        texts.add(new Text(text, x, y, color, shadow));
        return x + font.m_92895_(text) + (shadow ? 1 : 0);
    }


    public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) { // drawString(Component)
        return m_280056_(font, text.getString(), x, y, color, shadow);
    }

    public int m_280430_(Font font, Component text, int x, int y, int color) { return m_280614_(font, text, x, y, color, true); } // drawString(Component)

    public int m_280649_(Font font, FormattedCharSequence text, int x, int y, int color, boolean shadow) { // drawString(FormattedCharSequence)
        return m_280056_(font, text.text(), x, y, color, shadow);
    }

    public void m_280653_(Font font, Component text, int centerX, int y, int color) { // drawCenteredString
        String s = text.getString();
        m_280056_(font, s, centerX - font.m_92895_(s) / 2, y, color, true);
    }

    /**
     * This stub records only the text at the mouse point, in white; the real method draws a framed
     * tooltip box offset from the cursor.
     */
    public void m_280557_(Font font, Component text, int mouseX, int mouseY) { // renderTooltip
        tooltips.add(new Text(text.getString(), mouseX, mouseY, 0xFFFFFF, true));
    }

    public void m_280218_(ResourceLocation texture, int x, int y, int u, int v, int width, int height) { // blit
        blits.add(new Blit(texture, x, y, u, v, width, height, 256, 256));
    }

    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) { // blit
        blits.add(new Blit(texture, x, y, u, v, width, height, textureWidth, textureHeight));
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int color) { fills.add(new Fill(x1, y1, x2, y2, color)); } // fill

    public void m_280480_(ItemStack stack, int x, int y) { // renderItem
        if (!stack.m_41619_()) items.add(new Item(stack.m_41777_(), x, y));
    }
}
