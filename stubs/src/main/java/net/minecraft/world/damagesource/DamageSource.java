// Stand-in for net.minecraft.world.damagesource.DamageSource (host API, not the real code).
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class DamageSource {
    private final ResourceKey<DamageType> key;
    @Nullable private final Entity directEntity;
    @Nullable private final Entity causingEntity;

    public DamageSource(ResourceKey<DamageType> key, @Nullable Entity directEntity, @Nullable Entity causingEntity) {
        this.key = key;
        this.directEntity = directEntity;
        this.causingEntity = causingEntity;
    }

    public DamageSource(ResourceKey<DamageType> key, @Nullable Entity entity) { this(key, entity, entity); }

    public DamageSource(ResourceKey<DamageType> key) { this(key, null, null); }

    @Nullable public Entity m_7639_() { return causingEntity; }
    @Nullable public Entity m_7640_() { return directEntity; }

    /** Tag membership from the damage type's id (data/<ns>/tags/damage_type JSON or the built-in vanilla tags). */
    public boolean m_269533_(TagKey<DamageType> tag) { return tag.containsId(key.m_135782_()); }
    public boolean m_276093_(ResourceKey<DamageType> type) { return key == type; }
    public boolean m_269526_() { return causingEntity instanceof Player p && p.m_150110_().f_35937_; }

    /**
     * Shows the type's registry id, where the host shows the damage type's message id.
     */
    @Override public String toString() { return "DamageSource (" + key.m_135782_() + ")"; }
}
