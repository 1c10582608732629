// Stand-in for net.minecraft.client.KeyMapping (host API, not the real code).
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.settings.IKeyConflictContext;
import net.minecraftforge.client.settings.KeyConflictContext;
import net.minecraftforge.common.MinecraftForge;
import org.lwjgl.glfw.GLFW;

/** A named key with a down state and a count of presses not yet consumed. */
public class KeyMapping {
    public static final Map<String, KeyMapping> ALL = new LinkedHashMap<>(); // stand-in: every mapping by name
    private final String name;
    private final String category;
    private final InputConstants.Key key;
    private boolean isDown;
    private int clickCount;

    public KeyMapping(String name, int keyCode, String category) {
        this(name, KeyConflictContext.UNIVERSAL, InputConstants.Type.KEYSYM, keyCode, category);
    }

    public KeyMapping(String name, IKeyConflictContext context, InputConstants.Type type, int keyCode, String category) {
        this.name = name;
        this.key = type.m_84895_(keyCode);
        this.category = category;
        ALL.put(name, this);
    }

    public boolean m_90857_() { return isDown; } // isDown

    public boolean m_90859_() { // consumeClick
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }

    /** Press or release the key the way the keyboard handler does: a press counts one click, then InputEvent.Key is posted. */
    public void m_7249_(boolean down) { // setDown
        boolean pressed = down && !isDown;
        isDown = down;
        if (pressed) clickCount++;
        if (key.type() == InputConstants.Type.KEYSYM && MinecraftForge.EVENT_BUS != null)
            MinecraftForge.EVENT_BUS.post(new InputEvent.Key(key.value(), 0, down ? GLFW.GLFW_PRESS : GLFW.GLFW_RELEASE, 0));
    }

    public void setDown(boolean down) { m_7249_(down); } // stand-in name for runs

    public String m_90860_() { return name; } // getName

    public String m_90858_() { return category; } // getCategory

    public boolean m_90832_(int keyCode, int scanCode) { // matches
        return key.type() == InputConstants.Type.KEYSYM && key.value() == keyCode;
    }
}
