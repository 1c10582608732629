// Stand-in for net.minecraftforge.common.SoundAction (host API, not the real code).
package net.minecraftforge.common;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class SoundAction {
    private static final Map<String, SoundAction> ACTIONS = new ConcurrentHashMap<>();

    private final String name;

    private SoundAction(String name) { this.name = name; }

    /** The one action with this name, made on first use. */
    public static SoundAction get(String name) { return ACTIONS.computeIfAbsent(name, SoundAction::new); }

    @Override
    public String toString() { return "SoundAction[" + name + "]"; }
}
