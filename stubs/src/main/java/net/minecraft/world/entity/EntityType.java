// Stand-in for net.minecraft.world.entity.EntityType (host API, not the real code).
package net.minecraft.world.entity;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.LargeFireball;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

/** An entity kind: its factory, category and size. Vanilla types carry their id; the mod's get theirs from ForgeRegistries. */
public class EntityType<T extends Entity> {
    // Vanilla types the mod names (and the plain fireball and player types). Only those with a stand-in class can be created.
    public static final EntityType<LightningBolt> f_20465_ = vanilla("lightning_bolt", LightningBolt::new, MobCategory.MISC, 0.0F, 0.0F);
    public static final EntityType<LargeFireball> f_20463_ = vanilla("fireball", LargeFireball::new, MobCategory.MISC, 1.0F, 1.0F);
    public static final EntityType<ItemEntity> f_20461_ = vanilla("item", ItemEntity::new, MobCategory.MISC, 0.25F, 0.25F);
    public static final EntityType<Player> f_20532_ = vanilla("player", null, MobCategory.MISC, 0.6F, 1.8F);
    // River/ocean spawns named by the glow algae biome.
    public static final EntityType<Mob> f_20519_ = vanilla("salmon", null, MobCategory.WATER_AMBIENT, 0.7F, 0.4F);
    public static final EntityType<Mob> f_20556_ = vanilla("cod", null, MobCategory.WATER_AMBIENT, 0.5F, 0.3F);
    public static final EntityType<Mob> f_20562_ = vanilla("drowned", null, MobCategory.MONSTER, 0.6F, 1.95F);
    public static final EntityType<Mob> f_20480_ = vanilla("squid", null, MobCategory.WATER_CREATURE, 0.8F, 0.8F);
    // Prey animals named by the dragons' prey selectors.
    public static final EntityType<Mob> f_20520_ = vanilla("sheep", null, MobCategory.CREATURE, 0.9F, 1.3F);
    public static final EntityType<Mob> f_20517_ = vanilla("rabbit", null, MobCategory.CREATURE, 0.4F, 0.5F);
    public static final EntityType<Mob> f_20510_ = vanilla("pig", null, MobCategory.CREATURE, 0.9F, 0.9F);
    public static final EntityType<Mob> f_20557_ = vanilla("cow", null, MobCategory.CREATURE, 0.9F, 1.4F);
    public static final EntityType<Mob> f_20555_ = vanilla("chicken", null, MobCategory.CREATURE, 0.4F, 0.7F);
    public static final EntityType<Mob> f_20558_ = vanilla("fox", null, MobCategory.CREATURE, 0.6F, 0.7F);

    private final EntityFactory<T> factory;
    private final MobCategory category;
    private final float width;
    private final float height;
    private final String name;
    @Nullable
    private ResourceLocation registryId;

    /**
     * create(type, level). The type parameter is raw so that constructor references of classes with
     * several constructors (the mod's gas clouds) still infer T from what the constructor returns.
     */
    @FunctionalInterface
    @SuppressWarnings("rawtypes")
    public interface EntityFactory<T extends Entity> {
        T m_20721_(EntityType type, Level level);
    }

    EntityType(@Nullable EntityFactory<T> factory, MobCategory category, float width, float height,
            int clientTrackingRange, int updateInterval, boolean velocityUpdates, String name) {
        this.factory = factory;
        this.category = category;
        this.width = width;
        this.height = height;
        this.name = name;
    }

    private static <T extends Entity> EntityType<T> vanilla(String path, @Nullable EntityFactory<T> factory, MobCategory category, float w, float h) {
        EntityType<T> type = new EntityType<>(factory, category, w, h, 5, 3, true, path);
        type.registryId = new ResourceLocation("minecraft", path);
        return type;
    }

    /** create: a new entity of this type in the level (not yet added), or null if the type can't be built. */
    @Nullable
    public T m_20615_(Level level) {
        return factory == null ? null : factory.m_20721_(this, level);
    }

    /** getCategory */
    public MobCategory m_20674_() { return category; }

    /** getWidth / getHeight */
    public float m_20678_() { return width; }
    public float m_20679_() { return height; }

    /** fireImmune: no builder the mod uses can ask for it, so no type is. */
    public boolean m_20672_() { return false; }

    /** getKey: the registry id (vanilla types carry theirs, the mod's come from ForgeRegistries). */
    @Nullable
    public static ResourceLocation m_20613_(EntityType<?> type) {
        return type.registryId != null ? type.registryId : ForgeRegistries.ENTITY_TYPES.getKey(type);
    }

    /** getDescriptionId: entity.<namespace>.<path> */
    public String m_20675_() {
        ResourceLocation id = m_20613_(this);
        return "entity." + (id == null ? name : id.toString().replace(':', '.'));
    }

    /** getDescription */
    public Component m_20676_() { return Component.m_237115_(m_20675_()); }

    @Override
    public String toString() {
        ResourceLocation id = m_20613_(this);
        return id != null ? id.toString() : name;
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private final MobCategory category;
        private float width = 0.6F;
        private float height = 1.8F;
        private int clientTrackingRange = 5;
        private int updateInterval = 3;
        private boolean velocityUpdates = true;

        private Builder(EntityFactory<T> factory, MobCategory category) {
            this.factory = factory;
            this.category = category;
        }

        /** of */
        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory, category);
        }

        /** sized */
        public Builder<T> m_20699_(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /** clientTrackingRange */
        public Builder<T> m_20702_(int range) {
            this.clientTrackingRange = range;
            return this;
        }

        /** updateInterval */
        public Builder<T> m_20717_(int interval) {
            this.updateInterval = interval;
            return this;
        }

        public Builder<T> setShouldReceiveVelocityUpdates(boolean value) {
            this.velocityUpdates = value;
            return this;
        }

        /** build */
        public EntityType<T> m_20712_(String name) {
            return new EntityType<>(factory, category, width, height, clientTrackingRange, updateInterval, velocityUpdates, name);
        }
    }
}
