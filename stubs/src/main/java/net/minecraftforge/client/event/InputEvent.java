// Stand-in for net.minecraftforge.client.event.InputEvent (host API, not the real code).
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public abstract class InputEvent extends Event {
    /** Posted on the Forge bus after a keyboard key is pressed or released. */
    public static class Key extends InputEvent {
        public Key(int key, int scanCode, int action, int modifiers) {
        }
    }
}
