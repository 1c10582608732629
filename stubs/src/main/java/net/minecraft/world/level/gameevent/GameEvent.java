// Stand-in for net.minecraft.world.level.gameevent.GameEvent (host API, not the real code).
package net.minecraft.world.level.gameevent;

public class GameEvent {
    public static final GameEvent f_223708_ = new GameEvent("entity_interact", 16);

    private final String name;

    public GameEvent(String name, int notificationRadius) {
        this.name = name;
    }

    @Override
    public String toString() { return "GameEvent{" + name + "}"; }
}
