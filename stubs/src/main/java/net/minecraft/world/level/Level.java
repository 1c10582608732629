// Stand-in for net.minecraft.world.level.Level (host API, not the real code).
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.lighting.LevelLightEngine;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;

/**
 * A level without chunks or world generation: entities by id, a sparse block map (air elsewhere),
 * heightmaps and light computed from that map (a run may override light per position), time and
 * weather that a run can set, and lists recording sounds, particles and entity events.
 */
public abstract class Level implements LevelAccessor {
    private static final AtomicInteger NEXT_ENTITY_ID = new AtomicInteger(1);
    public static final int MIN_Y = -64;

    public final boolean f_46443_;
    public final RandomSource f_46441_ = RandomSource.m_216327_();

    private final Map<Integer, Entity> entities = new LinkedHashMap<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, Integer> blockLight = new HashMap<>();
    private final Map<BlockPos, Integer> skyLight = new HashMap<>();
    private final LevelLightEngine lightEngine = new LevelLightEngine(this);
    private DamageSources damageSources;
    private long gameTime;
    private long dayTime;
    private boolean raining;
    private boolean thundering;
    private int seaLevel = 63;

    // Stand-in records a run can read.
    public record SoundCall(@Nullable Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {}
    public record ParticleCall(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz, int count) {}
    public record EntityEventCall(int entityId, byte event) {}
    public final List<SoundCall> sounds = new ArrayList<>();
    public final List<ParticleCall> particles = new ArrayList<>();
    public final List<EntityEventCall> entityEvents = new ArrayList<>();
    public final List<Explosion> explosions = new ArrayList<>();

    protected Level(boolean clientSide) {
        this.f_46443_ = clientSide;
    }

    @Override
    public boolean m_5776_() { return f_46443_; }

    @Override
    public RandomSource m_213780_() { return f_46441_; }

    /** damageSources */
    public DamageSources m_269111_() {
        if (damageSources == null) damageSources = new DamageSources();
        return damageSources;
    }

    // ---- entities

    /** addFreshEntity: gives the entity a new id and stores it. */
    public boolean m_7967_(Entity entity) {
        entity.m_20234_(NEXT_ENTITY_ID.getAndIncrement());
        return standInPutEntity(entity);
    }

    /** Stand-in: stores an entity under the id it already has (a client twin mirroring a server entity). */
    public boolean standInPutEntity(Entity entity) {
        if (entity.m_213877_()) return false;
        entity.setLevel(this);
        entities.put(entity.m_19879_(), entity);
        return true;
    }

    /** getEntity by id */
    @Nullable
    public Entity m_6815_(int id) { return entities.get(id); }

    /** Stand-in: every stored entity (removed ones are dropped at the end of a tick). */
    public List<Entity> standInEntities() { return new ArrayList<>(entities.values()); }

    /** getPlayerByUUID */
    @Nullable
    public Player m_46003_(UUID uuid) {
        for (Entity e : entities.values())
            if (e instanceof Player p && !p.m_213877_() && p.m_20148_().equals(uuid)) return p;
        return null;
    }

    @Override
    public <T extends Entity> List<T> m_6443_(Class<T> cls, AABB box, Predicate<? super T> filter) {
        List<T> out = new ArrayList<>();
        for (Entity e : standInEntities()) {
            if (e.m_213877_() || !cls.isInstance(e)) continue;
            T t = cls.cast(e);
            if (e.m_20191_().m_82381_(box) && filter.test(t)) out.add(t);
        }
        return out;
    }

    @Override
    public List<Entity> m_6249_(@Nullable Entity except, AABB box, Predicate<? super Entity> filter) {
        List<Entity> out = new ArrayList<>();
        for (Entity e : standInEntities())
            if (e != except && !e.m_213877_() && e.m_20191_().m_82381_(box) && filter.test(e)) out.add(e);
        return out;
    }

    /** getNearbyEntities(class, conditions, source, box) */
    public <T extends LivingEntity> List<T> m_45971_(Class<T> cls, TargetingConditions conditions, LivingEntity source, AABB box) {
        return m_6443_(cls, box, e -> conditions.m_26885_(source, e));
    }

    /** getNearestEntity(class, conditions, source, x, y, z, box) */
    @Nullable
    public <T extends LivingEntity> T m_45963_(Class<? extends T> cls, TargetingConditions conditions, @Nullable LivingEntity source,
                                              double x, double y, double z, AABB box) {
        List<? extends T> found = m_6443_(cls, box, e -> conditions.m_26885_(source, e));
        return nearest(found, x, y, z);
    }

    /** getNearestPlayer(conditions, source, x, y, z) */
    @Nullable
    public Player m_45949_(TargetingConditions conditions, @Nullable LivingEntity source, double x, double y, double z) {
        List<Player> players = new ArrayList<>();
        for (Entity e : entities.values())
            if (e instanceof Player p && !p.m_213877_() && conditions.m_26885_(source, p)) players.add(p);
        return nearest(players, x, y, z);
    }

    private static <T extends Entity> T nearest(List<? extends T> list, double x, double y, double z) {
        return list.stream().min(Comparator.comparingDouble(e -> e.m_20275_(x, y, z))).orElse(null);
    }

    /** broadcastEntityEvent: recorded here; the server level also delivers it to its client twin. */
    public void m_7605_(Entity entity, byte event) {
        entityEvents.add(new EntityEventCall(entity.m_19879_(), event));
    }

    /**
     * Stand-in: one level tick. Game and day time advance by one, every entity that is not removed
     * ticks (passengers through their vehicle), then removed entities are dropped.
     */
    public void tickEntities() {
        gameTime++;
        dayTime++;
        for (Entity e : standInEntities()) {
            if (!e.m_213877_()) e.levelTick();
        }
        entities.values().removeIf(Entity::m_213877_);
    }

    // ---- time and weather

    /** getGameTime */
    public long m_46467_() { return gameTime; }

    /** getDayTime */
    public long m_46468_() { return dayTime; }

    public void setGameTime(long time) { this.gameTime = time; }
    public void setDayTime(long time) { this.dayTime = time; }

    /** isRaining */
    public boolean m_46471_() { return raining; }

    /** isThundering */
    public boolean m_46470_() { return raining && thundering; }

    public void setRaining(boolean raining) { this.raining = raining; }
    public void setThundering(boolean thundering) { this.thundering = thundering; }

    /** How many levels the sky light is darkened now (0 at noon in clear weather, 11 at night). */
    public int standInSkyDarken() {
        double sunHeight = Math.cos(2 * Math.PI * ((dayTime % 24000L) - 6000L) / 24000.0);
        double brightness = Math.max(0.0, Math.min(1.0, sunHeight * 2.0 + 0.5));
        if (raining) brightness *= 1.0 - 5.0 / 16.0;
        if (m_46470_()) brightness *= 1.0 - 5.0 / 16.0;
        return (int) ((1.0 - brightness) * 11.0);
    }

    // ---- blocks

    @Override
    public BlockState m_8055_(BlockPos pos) {
        BlockState s = blocks.get(pos);
        return s == null ? Blocks.f_50016_.m_49966_() : s;
    }

    @Override
    public FluidState m_6425_(BlockPos pos) { return m_8055_(pos).m_60819_(); }

    @Override
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        if (state.m_60795_()) blocks.remove(pos);
        else blocks.put(pos, state);
        return true;
    }

    /** setBlockAndUpdate */
    public boolean m_46597_(BlockPos pos, BlockState state) { return m_7731_(pos, state, 3); }

    /** removeBlock: leaves the fluid behind, or air */
    public boolean m_7471_(BlockPos pos, boolean moved) {
        return m_7731_(pos, m_6425_(pos).m_76188_(), 3);
    }

    /** isEmptyBlock */
    public boolean m_46859_(BlockPos pos) { return m_8055_(pos).m_60795_(); }

    @Override
    public int m_5736_() { return seaLevel; }

    public void setSeaLevel(int seaLevel) { this.seaLevel = seaLevel; }

    /** getMinBuildHeight */
    public int m_141937_() { return MIN_Y; }

    @Override
    public int m_6924_(Heightmap.Types type, int x, int z) {
        int top = MIN_Y;
        Predicate<BlockState> counts = type.m_64299_();
        for (Map.Entry<BlockPos, BlockState> en : blocks.entrySet()) {
            BlockPos p = en.getKey();
            if (p.m_123341_() == x && p.m_123343_() == z && p.m_123342_() + 1 > top && counts.test(en.getValue()))
                top = p.m_123342_() + 1;
        }
        return top;
    }

    /** getHeightmapPos */
    public BlockPos m_5452_(Heightmap.Types type, BlockPos pos) {
        return new BlockPos(pos.m_123341_(), m_6924_(type, pos.m_123341_(), pos.m_123343_()), pos.m_123343_());
    }

    // ---- light

    /** getLightEngine */
    public LevelLightEngine m_5518_() { return lightEngine; }

    /** Stand-in: fix the light of one layer at a position (a negative value clears it). */
    public void setLight(LightLayer layer, BlockPos pos, int value) {
        Map<BlockPos, Integer> map = layer == LightLayer.SKY ? skyLight : blockLight;
        if (value < 0) map.remove(pos);
        else map.put(pos, Math.min(15, value));
    }

    /**
     * getBrightness. Block light: the value a run set, else the brightest emitting block within
     * reach (its emission minus the walking distance). Sky light: the value a run set, else 15 at
     * or above the surface and 0 below it.
     */
    @Override
    public int m_45517_(LightLayer layer, BlockPos pos) {
        if (layer == LightLayer.SKY) {
            Integer set = skyLight.get(pos);
            if (set != null) return set;
            return pos.m_123342_() >= m_6924_(Heightmap.Types.WORLD_SURFACE, pos.m_123341_(), pos.m_123343_()) ? 15 : 0;
        }
        Integer set = blockLight.get(pos);
        if (set != null) return set;
        int best = 0;
        for (Map.Entry<BlockPos, BlockState> en : blocks.entrySet()) {
            int emit = en.getValue().m_60791_();
            if (emit <= best) continue;
            BlockPos p = en.getKey();
            int dist = Math.abs(p.m_123341_() - pos.m_123341_()) + Math.abs(p.m_123342_() - pos.m_123342_())
                    + Math.abs(p.m_123343_() - pos.m_123343_());
            best = Math.max(best, emit - dist);
        }
        return best;
    }

    @Override
    public int m_45524_(BlockPos pos, int darken) {
        return Math.max(m_45517_(LightLayer.SKY, pos) - darken, m_45517_(LightLayer.BLOCK, pos));
    }

    @Override
    public int m_46803_(BlockPos pos) { return m_45524_(pos, standInSkyDarken()); }

    // ---- explosions

    public enum ExplosionInteraction { NONE, BLOCK, TNT }

    /** explode(source, x, y, z, radius, interaction) */
    public Explosion m_254849_(@Nullable Entity source, double x, double y, double z, float radius, ExplosionInteraction interaction) {
        return m_255391_(source, x, y, z, radius, false, interaction);
    }

    /** explode(source, x, y, z, radius, fire, interaction): removes blocks and hurts entities. */
    public Explosion m_255391_(@Nullable Entity source, double x, double y, double z, float radius, boolean fire, ExplosionInteraction interaction) {
        Explosion.BlockInteraction blocks = interaction == ExplosionInteraction.NONE
                ? Explosion.BlockInteraction.KEEP : Explosion.BlockInteraction.DESTROY;
        Explosion explosion = new Explosion(this, source, x, y, z, radius, fire, blocks);
        explosion.m_46061_();
        explosion.m_46075_(true);
        return explosion;
    }

    // ---- sounds and particles (recorded only)

    /** playSound(except, pos, sound, source, volume, pitch) */
    public void m_5594_(@Nullable Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        m_6263_(except, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, sound, source, volume, pitch);
    }

    /** playSound(except, x, y, z, sound, source, volume, pitch) */
    public void m_6263_(@Nullable Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(new SoundCall(except, x, y, z, sound, source, volume, pitch));
    }

    /** playLocalSound(x, y, z, sound, source, volume, pitch, distanceDelay) */
    public void m_7785_(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean delay) {
        sounds.add(new SoundCall(null, x, y, z, sound, source, volume, pitch));
    }

    /** addParticle */
    public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
        particles.add(new ParticleCall(particle, x, y, z, dx, dy, dz, 1));
    }
}
