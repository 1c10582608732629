/*
 * Carries a proposed breeding result for water animals to its listeners: the two parents, the
 * player credited with the breeding, and the child. A handler may swap the child with setChild or,
 * since the event is cancelable, cancel it.
 */
package com.Pelvavo.MineBerkCraft.event;

import com.Pelvavo.MineBerkCraft.entity.TameWaterAnimal;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

import org.jetbrains.annotations.Nullable;

@Cancelable
public class WaterBabyEntitySpawnEvent extends Event {
    private final Mob parentA;
    private final Mob parentB;
    @Nullable
    private final Player causedByPlayer;
    private TameWaterAnimal child;

    /**
     * The player comes from parentA's love cause first and falls back to parentB's only when that
     * is null. A parent that is not a TameWaterAnimal contributes no player, so the result can
     * stay null.
     */
    public WaterBabyEntitySpawnEvent(Mob parentA, Mob parentB, @Nullable TameWaterAnimal proposedChild) {
        Player causedByPlayer = null;
        if (parentA instanceof TameWaterAnimal) {
            causedByPlayer = ((TameWaterAnimal) parentA).getLoveCause();
        }
        if (causedByPlayer == null && parentB instanceof TameWaterAnimal) {
            causedByPlayer = ((TameWaterAnimal) parentB).getLoveCause();
        }
        this.parentA = parentA;
        this.parentB = parentB;
        this.causedByPlayer = causedByPlayer;
        this.child = proposedChild;
    }


    public Mob getParentA() {
        return parentA;
    }

    public Mob getParentB() {
        return parentB;
    }

    @Nullable
    public Player getCausedByPlayer() {
        return causedByPlayer;
    }

    @Nullable
    public TameWaterAnimal getChild() {
        return child;
    }

    public void setChild(TameWaterAnimal proposedChild) {
        this.child = proposedChild;
    }
}
