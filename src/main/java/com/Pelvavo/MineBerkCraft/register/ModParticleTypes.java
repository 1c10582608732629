/*
 * Declares five simple particle types in one deferred register under "mineberkcraft". Each type is
 * created by its supplier only when the register is fired on the mod event bus. All five pass the
 * same false flag to SimpleParticleType, so they differ only by id.
 */
package com.Pelvavo.MineBerkCraft.register;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Particle types live under "mineberkcraft". The string passed to register, not the field name, is
 * the registry id; for example, SKRILL_LIGHTNING_BOLT is "skrill_light_bolt".
 */
public class ModParticleTypes {

    /**
     * The entries exist only after PARTICLE_TYPES is registered with the mod event bus; calling
     * get() on any field below before then fails.
     */
    public static final DeferredRegister<ParticleType<?>> PARTICLE_TYPES =
            DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, "mineberkcraft");

    public static RegistryObject<SimpleParticleType> NIGHT_FURY_SOUND =
            PARTICLE_TYPES.register("night_fury_sound", () -> new SimpleParticleType(false));

    public static RegistryObject<SimpleParticleType> THUNDERDRUM_BREATH =
            PARTICLE_TYPES.register("thunderdrum_breath", () -> new SimpleParticleType(false));

    public static RegistryObject<SimpleParticleType> SKRILL_LIGHTNING_BOLT =
            PARTICLE_TYPES.register("skrill_light_bolt", () -> new SimpleParticleType(false));

    public static RegistryObject<SimpleParticleType> ZIPPLEBACK_GAS_CLOUD =
            PARTICLE_TYPES.register("zippleback_gas_cloud", () -> new SimpleParticleType(false));

    public static RegistryObject<SimpleParticleType> FLIGHTMARE_GAS =
            PARTICLE_TYPES.register("flightmare_gas", () -> new SimpleParticleType(false));

}
