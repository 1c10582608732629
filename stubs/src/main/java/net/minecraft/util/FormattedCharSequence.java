// Stand-in for net.minecraft.util.FormattedCharSequence (host API, not the real code).
package net.minecraft.util;

/** One laid-out line of text (what Font.split produces). */
@FunctionalInterface
public interface FormattedCharSequence {
    String text(); // stand-in: the characters of the line
}
