// Stand-in for net.minecraftforge.client.event.RegisterKeyMappingsEvent (host API, not the real code).
package net.minecraftforge.client.event;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.KeyMapping;
import net.minecraftforge.eventbus.api.Event;

public class RegisterKeyMappingsEvent extends Event {
    public static final List<KeyMapping> REGISTERED = new ArrayList<>(); // stand-in: what was registered

    public void register(KeyMapping key) { REGISTERED.add(key); }
}
