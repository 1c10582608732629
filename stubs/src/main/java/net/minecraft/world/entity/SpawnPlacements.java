// Stand-in for net.minecraft.world.entity.SpawnPlacements (host API, not the real code).
package net.minecraft.world.entity;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.levelgen.Heightmap;

/** Keeps each entity type's spawn placement and predicate. */
public class SpawnPlacements {
    private static final Map<EntityType<?>, Data> DATA = new HashMap<>();

    public enum Type { ON_GROUND, IN_WATER }

    @FunctionalInterface
    public interface SpawnPredicate<T extends Entity> {
        boolean test(EntityType<T> type, ServerLevelAccessor level, MobSpawnType reason, BlockPos pos, RandomSource random);
    }

    /** Stand-in: one registration. */
    public record Data(Type placement, Heightmap.Types heightmap, SpawnPredicate<?> predicate) {}

    /** register (a later registration of the same type replaces the earlier one, so repeated stand-in launches work). */
    public static <T extends Mob> void m_21754_(EntityType<T> type, Type placement, Heightmap.Types heightmap, SpawnPredicate<T> predicate) {
        DATA.put(type, new Data(placement, heightmap, predicate));
    }

    /** Stand-in: everything registered so far. */
    public static Map<EntityType<?>, Data> getRegistered() { return Collections.unmodifiableMap(DATA); }

    /** Stand-in: runs the registered predicate (true when none is registered, as in the host). */
    @SuppressWarnings("unchecked")
    public static <T extends Entity> boolean checkSpawnRules(EntityType<T> type, ServerLevelAccessor level, MobSpawnType reason, BlockPos pos, RandomSource random) {
        Data d = DATA.get(type);
        return d == null || ((SpawnPredicate<T>) d.predicate()).test(type, level, reason, pos, random);
    }
}
