// Stand-in for net.minecraft.world.entity.EntitySelector (host API, not the real code).
package net.minecraft.world.entity;

import java.util.function.Predicate;

public final class EntitySelector {
    /** pushableBy: living, other entities that can be pushed by the given one. */
    public static Predicate<Entity> m_20421_(Entity pusher) {
        return e -> e != pusher && e.m_6084_();
    }

    /** notRiding: excludes entities riding (directly or not) the given one. */
    public static Predicate<Entity> m_20431_(Entity mount) {
        return e -> {
            Entity v = e;
            while (v.m_20202_() != null) {
                v = v.m_20202_();
                if (v == mount) return false;
            }
            return true;
        };
    }
}
