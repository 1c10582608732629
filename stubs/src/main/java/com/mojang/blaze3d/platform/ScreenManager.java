// Stand-in for com.mojang.blaze3d.platform.ScreenManager (host API, not the real code).
package com.mojang.blaze3d.platform;

public class ScreenManager {
    public static int m_85267_(int value, int min, int max) { // clamp
        return value < min ? min : Math.min(value, max);
    }
}
