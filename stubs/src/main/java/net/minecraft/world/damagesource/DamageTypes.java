// Stand-in for net.minecraft.world.damagesource.DamageTypes (host API, not the real code).
package net.minecraft.world.damagesource;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class DamageTypes {
    private static final Map<ResourceKey<DamageType>, DamageType> TYPES = new HashMap<>();

    public static final ResourceKey<DamageType> f_268631_ = key("in_fire", "inFire", 0.1F);
    public static final ResourceKey<DamageType> f_268468_ = key("on_fire", "onFire", 0.0F);
    public static final ResourceKey<DamageType> f_268546_ = key("lava", "lava", 0.1F);
    public static final ResourceKey<DamageType> f_268565_ = key("explosion", "explosion", 0.1F);
    static final ResourceKey<DamageType> PLAYER_EXPLOSION = key("player_explosion", "explosion.player", 0.1F);
    static final ResourceKey<DamageType> LIGHTNING_BOLT = key("lightning_bolt", "lightningBolt", 0.1F);
    static final ResourceKey<DamageType> MOB_ATTACK = key("mob_attack", "mob", 0.1F);
    static final ResourceKey<DamageType> PLAYER_ATTACK = key("player_attack", "player", 0.1F);
    static final ResourceKey<DamageType> STARVE = key("starve", "starve", 0.0F);
    static final ResourceKey<DamageType> DROWN = key("drown", "drown", 0.0F);
    static final ResourceKey<DamageType> MAGIC = key("magic", "magic", 0.0F);
    static final ResourceKey<DamageType> WITHER = key("wither", "wither", 0.0F);
    static final ResourceKey<DamageType> FALL = key("fall", "fall", 0.0F);
    static final ResourceKey<DamageType> GENERIC = key("generic", "generic", 0.0F);

    private static ResourceKey<DamageType> key(String path, String msgId, float exhaustion) {
        ResourceKey<DamageType> k = ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("minecraft", path));
        TYPES.put(k, new DamageType(msgId, exhaustion));
        return k;
    }

    static DamageType type(ResourceKey<DamageType> key) { return TYPES.get(key); }
}
