// Stand-in for net.minecraftforge.event.entity.living.AnimalTameEvent (host API, not the real code).
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

@Cancelable
public class AnimalTameEvent extends Event {
    public AnimalTameEvent(Animal animal, Player tamer) {
    }
}
