/*
 * Checks that booting the mod through the launcher leaves everything in place: registry entries,
 * the two config files and their reload listener, entity attributes, client registrations and the
 * common-setup hooks. The tests read static registries and event tables filled at boot. The one
 * test that changes a config value restores it in a finally block, because the launcher and its
 * configs are shared by every test class through GameTest. Reflection over the Mod* register
 * classes, in the first test and in entries(), finds the RegistryObject fields, so new entries are
 * covered without editing the tests.
 */
package com.Pelvavo.MineBerkCraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.Pelvavo.MineBerkCraft.config.configs.DragonSpawnRuleConfig;
import com.Pelvavo.MineBerkCraft.entity.base.dragonbreath.deadly_nadder.NadderSpikeModel;
import com.Pelvavo.MineBerkCraft.entity.base.dragonbreath.night_fury.NightFuryFireballModel;
import com.Pelvavo.MineBerkCraft.entity.base.dragonbreath.thunderdrum.ThunderdrumFireballModel;
import com.Pelvavo.MineBerkCraft.register.ModConfigs;
import com.Pelvavo.MineBerkCraft.util.KeyBinding;
import com.Pelvavo.MineBerkCraft.world.biome.GlowAlgaeRiverRegion;

import com.Pelvavo.MineBerkCraft.register.ModBlocks;
import com.Pelvavo.MineBerkCraft.register.ModEffect;
import com.Pelvavo.MineBerkCraft.register.ModEntities;
import com.Pelvavo.MineBerkCraft.register.ModFluidTypes;
import com.Pelvavo.MineBerkCraft.register.ModFluids;
import com.Pelvavo.MineBerkCraft.register.ModItems;
import com.Pelvavo.MineBerkCraft.register.ModMenuTypes;
import com.Pelvavo.MineBerkCraft.register.ModParticleTypes;
import com.Pelvavo.MineBerkCraft.register.ModRecipes;
import com.Pelvavo.MineBerkCraft.register.ModTabs;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.registries.RegistryObject;

import terrablender.api.RegionType;
import terrablender.api.Regions;
import terrablender.api.SurfaceRuleManager;

import org.junit.jupiter.api.Test;

/**
 * Uses GameTest for the booted launcher and level; each test runs after the usual world reset.
 */
class LoadModTest extends GameTest {

    /** Every entry of the Mod* register classes resolves to a registered object under its own id. */
    @Test
    void everyRegisteredEntryResolvesWithItsOwnId() throws IllegalAccessException {
        int entries = 0;
        // These ten register classes are the only ones searched, so a new register class must be
        // added here to be checked.
        for (Class<?> register : new Class<?>[]{ModBlocks.class, ModEffect.class, ModEntities.class, ModFluidTypes.class, ModFluids.class,
                ModItems.class, ModMenuTypes.class, ModParticleTypes.class, ModRecipes.class, ModTabs.class}) {
            for (Field field : register.getDeclaredFields()) {
                // Only static fields declared exactly as RegistryObject count; a field typed as a
                // subclass or held in a collection is skipped, both here and in entries().
                if (Modifier.isStatic(field.getModifiers()) && field.getType() == RegistryObject.class) {
                    // Register fields may be private, so access is opened before reading;
                    // get(null) works because the field is static.
                    field.setAccessible(true);
                    RegistryObject<?> entry = (RegistryObject<?>) field.get(null);
                    assertTrue(entry.isPresent(), field.getName());
                    // The id's m_135827_ must equal MineBerkCraft.MODID, so every entry sits under
                    // the mod's own id.
                    assertEquals(MineBerkCraft.MODID, entry.getId().m_135827_(), field.getName());
                    entries++;
                }
            }
        }
        // A floor on the total of 35 + 80 + 3 = 118 entries across the ten classes, so fields that
        // stop being found fail here even when every entry that is found passes.
        assertTrue(entries >= 35 + 80 + 3, "entries: " + entries);
        // The mod instance the class holds statically must be the one the launcher built.
        assertEquals(MineBerkCraft.instance, launcher.mod);
    }

    /** The common config and the spawn-rule config are registered, and the spawn listeners hold the default entries. */
    @Test
    void loadingRegistersBothConfigsWithDefaultSpawnData() {
        // Keeps only the configs whose mod id is MineBerkCraft.MODID, out of all the configs
        // registered with the loading context.
        List<ModConfig> configs = ModLoadingContext.get().configs.stream().filter(c -> c.getModId().equals(MineBerkCraft.MODID)).toList();
        // Exactly two: a third config or a lost one fails even when the matches below hold.
        assertEquals(2, configs.size());
        // One config must carry Config.SPEC, and another is found by the file name
        // mineberkcraft-spawns.toml; both must be COMMON.
        assertTrue(configs.stream().anyMatch(c -> c.getSpec() == Config.SPEC && c.getType() == ModConfig.Type.COMMON));
        assertTrue(configs.stream().anyMatch(c -> "mineberkcraft-spawns.toml".equals(c.getFileName()) && c.getType() == ModConfig.Type.COMMON));
        // ModConfigs.spawnConfig must already be set by the end of boot.
        DragonSpawnRuleConfig spawns = ModConfigs.spawnConfig;
        assertNotNull(spawns);
        // The default lists hold one night fury entry and three thunderdrum entries, checked by a
        // prefix and by a biome name contained in the third.
        assertEquals(1, spawns.nightFuryData.get().size());
        assertTrue(spawns.nightFuryData.get().get(0).startsWith("9| 8 | 8 | minecraft:snowy_slopes"));
        assertEquals(3, spawns.thunderDrumData.get().size());
        assertTrue(spawns.thunderDrumData.get().get(2).contains("minecraft:birch_forest"));
    }

    /** ConfigTool: when the spawn config file reloads with new entries, its listener follows them. */
    @SuppressWarnings("unchecked")
    @Test
    void spawnConfigListenerFollowsAReload() {
        // orElseThrow makes a missing spawn file fail the test before any value is changed.
        ModConfig spawnFile = ModLoadingContext.get().configs.stream().filter(c -> "mineberkcraft-spawns.toml".equals(c.getFileName())).findFirst().orElseThrow();
        // The value is looked up in the spec by its path ThunderDrum.thunderdrum_data and cast to
        // a list of strings.
        ForgeConfigSpec.ConfigValue<List<? extends String>> value =
                (ForgeConfigSpec.ConfigValue<List<? extends String>>) spawnFile.getSpec().getValue("ThunderDrum.thunderdrum_data");
        // Saved so that the finally block can put the defaults back whatever happens in the
        // checks.
        List<? extends String> defaults = value.getDefault();
        try {
            value.set(List.of("1 | 1 | 1 | minecraft:plains"));
            // Posting Reloading on the mod bus is what the listener answers; the check then
            // expects ModConfigs.spawnConfig to hold the new list.
            launcher.modBus.post(new ModConfigEvent.Reloading(spawnFile));
            assertEquals(List.of("1 | 1 | 1 | minecraft:plains"), ModConfigs.spawnConfig.thunderDrumData.get());
            // The night fury list must keep its one default entry, so a reload changes only what
            // the file changed.
            assertEquals(1, ModConfigs.spawnConfig.nightFuryData.get().size());
        } finally {
            // The launcher is static and shared, so without this restore and second reload, a
            // later test reading the thunderdrum defaults would see the one-entry list.
            value.set(defaults);
            launcher.modBus.post(new ModConfigEvent.Reloading(spawnFile));
        }
    }

    /** Attributes for every living type; on the client a renderer for every type, the layers, particles, keys and screens. */
    @Test
    void loadingRegistersAttributesAndClientSide() throws IllegalAccessException {
        // Every entity entry is built in the level. Living ones need an attribute supplier and an
        // m_21233_ above 0, and every type, living or not, needs a renderer provider.
        for (RegistryObject<?> entry : entries(ModEntities.class)) {
            EntityType<?> type = (EntityType<?>) entry.get();
            Entity entity = type.m_20615_(level);
            assertNotNull(entity, entry.getId().toString());
            if (entity instanceof LivingEntity living) {
                assertNotNull(EntityAttributeCreationEvent.getSupplier(type), "attributes of " + entry.getId());
                assertTrue(living.m_21233_() > 0, entry.getId().toString());
            }
            assertTrue(EntityRenderersEvent.RegisterRenderers.PROVIDERS.containsKey(type), "renderer of " + entry.getId());
        }
        // The three breath and spike model layers must be among the registered layer definitions.
        assertTrue(EntityRenderersEvent.RegisterLayerDefinitions.DEFINITIONS.keySet().containsAll(List.of(
                NightFuryFireballModel.LAYER_LOCATION, ThunderdrumFireballModel.LAYER_LOCATION, NadderSpikeModel.LAYER_LOCATION)));
        // Each particle type, key binding and menu type must appear in its client table.
        for (RegistryObject<?> particle : entries(ModParticleTypes.class)) {
            assertTrue(RegisterParticleProvidersEvent.PROVIDERS.containsKey(particle.get()), "particles of " + particle.getId());
        }
        assertTrue(RegisterKeyMappingsEvent.REGISTERED.containsAll(List.of(KeyBinding.BREATH_KEY, KeyBinding.DOWN_KEY,
                KeyBinding.SKILL_KEY, KeyBinding.ATTACK_KEY, KeyBinding.WING_KEY)));
        for (RegistryObject<?> menu : entries(ModMenuTypes.class)) {
            assertTrue(MenuScreens.SCREENS.containsKey(menu.get()), "screen of " + menu.getId());
        }
    }

    /** Common setup: spawn placements, the TerraBlender region, the surface rules and the criterion trigger. */
    @Test
    void commonSetupRegistersSpawnPlacementsRegionRulesAndTrigger() {
        for (RegistryObject<? extends EntityType<?>> dragon : List.of(ModEntities.NIGHT_FURY, ModEntities.SKRILL, ModEntities.STORMCUTTER,
                ModEntities.GRONCKLE, ModEntities.DEADLY_NADDER, ModEntities.MONSTROUS_NIGHTMARE, ModEntities.THUNDERDRUM,
                ModEntities.WHISPERING_DEATH, ModEntities.FLIGHTMARE, ModEntities.ZIPPLEBACK, ModEntities.TERRIBLE_TERROR, ModEntities.YAK)) {
            // A type with no entry in getRegistered() gives null, and the call to placement()
            // fails; each of these twelve must be ON_GROUND.
            assertEquals(SpawnPlacements.Type.ON_GROUND, SpawnPlacements.getRegistered().get(dragon.get()).placement(), dragon.getId().toString());
        }
        // The two water dragons are placed IN_WATER instead.
        assertEquals(SpawnPlacements.Type.IN_WATER, SpawnPlacements.getRegistered().get(ModEntities.SCAULDRON.get()).placement());
        assertEquals(SpawnPlacements.Type.IN_WATER, SpawnPlacements.getRegistered().get(ModEntities.SEASHOCKER.get()).placement());
        // The overworld region must be a GlowAlgaeRiverRegion named overworld_1 under the mod id,
        // with weight 2.
        assertTrue(Regions.get(RegionType.OVERWORLD).stream().anyMatch(r -> r instanceof GlowAlgaeRiverRegion
                && r.getName().equals(new ResourceLocation(MineBerkCraft.MODID, "overworld_1")) && r.getWeight() == 2));
        assertNotNull(SurfaceRuleManager.getRules(SurfaceRuleManager.RuleCategory.OVERWORLD).get(MineBerkCraft.MODID));
        // The trigger looked up by bred_water_animals must be the same instance that the mod
        // holds.
        assertSame(MineBerkCraft.WATER_ANIMALS_BRED, CriteriaTriggers.getCriterion(new ResourceLocation("bred_water_animals")));
    }

    /**
     * Applies the same field filter as the first test but returns the entries instead of checking
     * them. The order follows getDeclaredFields, which Java leaves unspecified, so callers only
     * check membership.
     */
    private static List<RegistryObject<?>> entries(Class<?> register) throws IllegalAccessException {
        List<RegistryObject<?>> out = new ArrayList<>();
        for (Field field : register.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) && field.getType() == RegistryObject.class) {
                field.setAccessible(true);
                out.add((RegistryObject<?>) field.get(null));
            }
        }
        return out;
    }
}
