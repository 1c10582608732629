// Stand-in for net.minecraft.world.damagesource.DamageTypes (host API, not the real code).
package net.minecraft.world.damagesource;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class DamageTypes {
    public static final ResourceKey<DamageType> f_268631_ = key("in_fire");
    public static final ResourceKey<DamageType> f_268468_ = key("on_fire");
    public static final ResourceKey<DamageType> f_268546_ = key("lava");
    public static final ResourceKey<DamageType> f_268565_ = key("explosion");
    /**
     * These keys are package-private here; the host class makes every one public.
     */
    static final ResourceKey<DamageType> PLAYER_EXPLOSION = key("player_explosion");
    static final ResourceKey<DamageType> LIGHTNING_BOLT = key("lightning_bolt");
    static final ResourceKey<DamageType> MOB_ATTACK = key("mob_attack");
    static final ResourceKey<DamageType> PLAYER_ATTACK = key("player_attack");
    static final ResourceKey<DamageType> STARVE = key("starve");
    static final ResourceKey<DamageType> DROWN = key("drown");
    static final ResourceKey<DamageType> MAGIC = key("magic");
    static final ResourceKey<DamageType> WITHER = key("wither");
    static final ResourceKey<DamageType> FALL = key("fall");
    static final ResourceKey<DamageType> FELL_OUT_OF_WORLD = key("fell_out_of_world");

    private static ResourceKey<DamageType> key(String path) {
        ResourceKey<DamageType> k = ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("minecraft", path));
        return k;
    }
}
