// Stand-in for net.minecraft.world.damagesource.DamageTypes (host API, not the real code).
package net.minecraft.world.damagesource;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class DamageTypes {
    private static final Map<ResourceKey<DamageType>, DamageType> TYPES = new HashMap<>();

    public static final ResourceKey<DamageType> f_268631_ = key("in_fire", "inFire");
    public static final ResourceKey<DamageType> f_268468_ = key("on_fire", "onFire");
    public static final ResourceKey<DamageType> f_268546_ = key("lava", "lava");
    public static final ResourceKey<DamageType> f_268565_ = key("explosion", "explosion");
    static final ResourceKey<DamageType> PLAYER_EXPLOSION = key("player_explosion", "explosion.player");
    static final ResourceKey<DamageType> LIGHTNING_BOLT = key("lightning_bolt", "lightningBolt");
    static final ResourceKey<DamageType> MOB_ATTACK = key("mob_attack", "mob");
    static final ResourceKey<DamageType> PLAYER_ATTACK = key("player_attack", "player");
    static final ResourceKey<DamageType> STARVE = key("starve", "starve");
    static final ResourceKey<DamageType> DROWN = key("drown", "drown");
    static final ResourceKey<DamageType> MAGIC = key("magic", "magic");
    static final ResourceKey<DamageType> WITHER = key("wither", "wither");
    static final ResourceKey<DamageType> FALL = key("fall", "fall");
    static final ResourceKey<DamageType> GENERIC = key("generic", "generic");
    static final ResourceKey<DamageType> FELL_OUT_OF_WORLD = key("fell_out_of_world", "outOfWorld");

    private static ResourceKey<DamageType> key(String path, String msgId) {
        ResourceKey<DamageType> k = ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("minecraft", path));
        TYPES.put(k, new DamageType(msgId));
        return k;
    }

    static DamageType type(ResourceKey<DamageType> key) { return TYPES.get(key); }
}
