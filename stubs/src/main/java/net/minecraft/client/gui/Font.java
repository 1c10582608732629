// Stand-in for net.minecraft.client.gui.Font (host API, not the real code).
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;
import org.joml.Matrix4f;

/** Fixed-pitch font (6 px a character, 9 px a line); text drawn in the world is recorded in {@link #worldTexts}. */
public class Font {
    public static final int CHAR_WIDTH = 6; // stand-in metric
    public final int f_92710_ = 9; // lineHeight
    public final List<WorldText> worldTexts = new ArrayList<>(); // stand-in: texts drawn with drawInBatch

    public record WorldText(String text, float x, float y, int color, Matrix4f pose) { }

    public enum DisplayMode { NORMAL }

    public int m_92895_(String text) { return text == null ? 0 : text.codePointCount(0, text.length()) * CHAR_WIDTH; } // width(String)

    public int m_92852_(Component text) { return m_92895_(text.getString()); } // width(FormattedText)


    /** Word wrap: lines no wider than maxWidth; words longer than a line are cut. */
    public List<FormattedCharSequence> m_92923_(Component text, int maxWidth) { // split
        List<FormattedCharSequence> lines = new ArrayList<>();
        int perLine = Math.max(1, maxWidth / CHAR_WIDTH);
        for (String paragraph : text.getString().split("\n", -1)) {
            StringBuilder line = new StringBuilder();
            for (String word : paragraph.split(" ")) {
                while (word.length() > perLine) {
                    if (line.length() > 0) { add(lines, line); line.setLength(0); }
                    add(lines, new StringBuilder(word.substring(0, perLine)));
                    word = word.substring(perLine);
                }
                int needed = line.length() == 0 ? word.length() : line.length() + 1 + word.length();
                if (needed > perLine) { add(lines, line); line.setLength(0); }
                if (line.length() > 0) line.append(' ');
                line.append(word);
            }
            add(lines, line);
        }
        return lines;
    }

    private static void add(List<FormattedCharSequence> lines, StringBuilder sb) {
        String s = sb.toString();
        lines.add(() -> s);
    }

    public int m_271703_(String text, float x, float y, int color, boolean shadow, Matrix4f pose, MultiBufferSource buffer, DisplayMode mode, int backgroundColor, int packedLight) { // drawInBatch
        worldTexts.add(new WorldText(text, x, y, color, new Matrix4f(pose)));
        return (int) x + m_92895_(text) + (shadow ? 1 : 0);
    }
}
