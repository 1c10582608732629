// Stand-in for com.mojang.blaze3d.platform.InputConstants (host API, not the real code).
package com.mojang.blaze3d.platform;

import org.lwjgl.glfw.GLFW;

/**
 * Keys here are plain records, and Type has only KEYSYM; getOrCreate makes a new Key on every
 * call, whereas Minecraft caches one Key per value.
 */
public class InputConstants {
    public static final int KEY_ESCAPE = GLFW.GLFW_KEY_ESCAPE;
    public static final int KEY_RETURN = GLFW.GLFW_KEY_ENTER;
    public static final int KEY_BACKSPACE = GLFW.GLFW_KEY_BACKSPACE;
    public static final int KEY_DELETE = GLFW.GLFW_KEY_DELETE;
    public static final int KEY_LEFT = GLFW.GLFW_KEY_LEFT;
    public static final int KEY_RIGHT = GLFW.GLFW_KEY_RIGHT;
    public static final int KEY_HOME = GLFW.GLFW_KEY_HOME;
    public static final int KEY_END = GLFW.GLFW_KEY_END;

    public enum Type {
        KEYSYM;

        public Key m_84895_(int value) { return new Key(this, value); } // getOrCreate
    }

    public record Key(Type type, int value) {
    }
}
