/*
 * Checks the mod's world content through its registry objects and vanilla entry points. It covers
 * spawn eggs used on the ground, spawn placement rules, the spawn config feeding biome spawn
 * lists, two mob effects read through attributes, the TerraBlender region and surface rules, the
 * glow algae bucket, and the creative tab's contents. Tests place the blocks and entities they
 * need in the shared level and advance time with tick. The config test changes a live config
 * value, posts a reload on the mod bus and resets the world, then restores the default in a
 * finally block so later tests see the default lists.
 */
package com.Pelvavo.MineBerkCraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.Pelvavo.MineBerkCraft.items.DragonScaleArmorItem;
import com.Pelvavo.MineBerkCraft.register.ModBiomes;
import com.Pelvavo.MineBerkCraft.register.ModBlocks;
import com.Pelvavo.MineBerkCraft.register.ModEffect;
import com.Pelvavo.MineBerkCraft.register.ModEntities;
import com.Pelvavo.MineBerkCraft.register.ModFluidTypes;
import com.Pelvavo.MineBerkCraft.register.ModFluids;
import com.Pelvavo.MineBerkCraft.register.ModItems;
import com.Pelvavo.MineBerkCraft.register.ModTabs;
import com.Pelvavo.MineBerkCraft.world.biome.GlowAlgaeRiverRegion;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.SurfaceRules;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fluids.ForgeFlowingFluid;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.Test;

import terrablender.api.RegionType;
import terrablender.api.Regions;
import terrablender.api.SurfaceRuleManager;

/**
 * Uses the level, player and launcher, and the hold, spawn and tick helpers, inherited from
 * GameTest.
 */
class WorldTest extends GameTest {

    /** Each of the 14 dragon spawn eggs and the yak egg, used on the grass, puts its creature on that spot. */
    @Test
    void spawnEggUsedOnGrassSpawnsItsCreature() {
        // Pairs each egg with the type it must produce; the filter below expects exactly one
        // creature of that type per egg.
        List<Map.Entry<RegistryObject<Item>, RegistryObject<? extends EntityType<?>>>> eggs = List.of(
                Map.entry(ModItems.NIGHT_FURY_SPAWN_EGG, ModEntities.NIGHT_FURY), Map.entry(ModItems.THUNDERDRUM_SPAWN_EGG, ModEntities.THUNDERDRUM),
                Map.entry(ModItems.MONSTROUS_NIGHTMARE_SPAWN_EGG, ModEntities.MONSTROUS_NIGHTMARE), Map.entry(ModItems.STORMCUTTER_SPAWN_EGG, ModEntities.STORMCUTTER),
                Map.entry(ModItems.SCAULDRON_SPAWN_EGG, ModEntities.SCAULDRON), Map.entry(ModItems.SEASHOCKER_SPAWN_EGG, ModEntities.SEASHOCKER),
                Map.entry(ModItems.WHISPERING_DEATH_SPAWN_EGG, ModEntities.WHISPERING_DEATH), Map.entry(ModItems.GRONCKLE_SPAWN_EGG, ModEntities.GRONCKLE),
                Map.entry(ModItems.DEADLY_NADDER_SPAWN_EGG, ModEntities.DEADLY_NADDER), Map.entry(ModItems.TYPHOOMERANG_SPAWN_EGG, ModEntities.TYPHOOMERANG),
                Map.entry(ModItems.TERRIBLE_TERROR_SPAWN_EGG, ModEntities.TERRIBLE_TERROR), Map.entry(ModItems.SKRILL_SPAWN_EGG, ModEntities.SKRILL),
                Map.entry(ModItems.ZIPPLEBACK_SPAWN_EGG, ModEntities.ZIPPLEBACK), Map.entry(ModItems.FLIGHTMARE_SPAWN_EGG, ModEntities.FLIGHTMARE),
                Map.entry(ModItems.YAK_SPAWN_EGG, ModEntities.YAK));
        // Eggs go two blocks apart along x starting at -14, so the 15 eggs use x from -14 to 14 at
        // z 8 and no two creatures share a spot.
        int x = -14;
        for (Map.Entry<RegistryObject<Item>, RegistryObject<? extends EntityType<?>>> egg : eggs) {
            // A stack of 2, so the count after use shows that exactly one egg was used.
            ItemStack stack = hold(egg.getKey().get(), 2);
            BlockPos grass = new BlockPos(x, 63, 8);
            // Used on the top face of the block at y 63, so the creature must stand on it at (x +
            // 0.5, 64, 8.5).
            stack.m_41661_(new UseOnContext(player, InteractionHand.MAIN_HAND,
                    new BlockHitResult(Vec3.m_82512_(grass).m_82520_(0, 0.5, 0), Direction.UP, grass, false)));
            // Filtered by type rather than counted overall, because creatures from earlier eggs
            // stay in the level.
            List<Entity> spawned = level.standInEntities().stream().filter(e -> e.m_6095_() == egg.getValue().get()).toList();
            assertEquals(1, spawned.size(), egg.getKey().getId().toString());
            assertEquals(new Vec3(x + 0.5, 64, 8.5), spawned.get(0).m_20182_(), egg.getKey().getId().toString());
            assertEquals(1, stack.m_41613_());
            x += 2;
        }
        // After five ticks each spawned creature must also exist on the client, which holds only
        // those creatures and the client player.
        tick(5);
        assertEquals(eggs.size(), launcher.clientLevel.standInEntities().stream().filter(e -> e != launcher.clientPlayer).count());
    }

    /** The registered land-dragon predicate: grass in daylight with room allows it; sand or a crowd of two refuses. */
    @Test
    void dragonSpawnRulesAllowGrassAndRefuseSandOrCrowd() {
        EntityType<?> fury = ModEntities.NIGHT_FURY.get();
        assertTrue(canSpawn(fury, new BlockPos(0, 64, 0)));
        level.m_46597_(new BlockPos(4, 63, 4), Blocks.f_49992_.m_49966_());
        assertFalse(canSpawn(fury, new BlockPos(4, 64, 4)));
        // Each Night Fury spawned here is 10.5 blocks away on both axes, about 15 blocks from the
        // checked spot; one is allowed, and the second makes the crowd that refuses it.
        spawn(ModEntities.NIGHT_FURY.get(), 10.5, 64, 10.5);
        assertTrue(canSpawn(fury, new BlockPos(0, 64, 0)));
        spawn(ModEntities.NIGHT_FURY.get(), -10.5, 64, -10.5);
        assertFalse(canSpawn(fury, new BlockPos(0, 64, 0)));
    }

    /** Water dragons spawn only inside water below sea level, with water above; one already nearby blocks another. */
    @Test
    void waterDragonSpawnRulesNeedWaterAboveAndBelow() {
        // A six-block water column from y 58 to 63 at x 30, z 30, so y 60 has water above it.
        for (int y = 58; y <= 63; y++) level.m_46597_(new BlockPos(30, y, 30), Blocks.f_49990_.m_49966_());
        EntityType<?> scauldron = ModEntities.SCAULDRON.get();
        assertTrue(canSpawn(scauldron, new BlockPos(30, 60, 30)));
        assertFalse(canSpawn(scauldron, new BlockPos(30, 63, 30)), "air above the top water block");
        // The Scauldron at y 59 sits one block below the checked spot.
        spawn(ModEntities.SCAULDRON.get(), 30.5, 59, 30.5);
        assertFalse(canSpawn(scauldron, new BlockPos(30, 60, 30)), "one already there");
    }

    /** Whispering Death spawns in dark ground below sea level, never at the surface. */
    @Test
    void whisperingDeathSpawnsUndergroundOnly() {
        EntityType<?> death = ModEntities.WHISPERING_DEATH.get();
        // The surface spot at y 64 is refused outright.
        assertFalse(canSpawn(death, new BlockPos(0, 64, 0)));
        // A block under y 41 gives the deep spot ground to stand on.
        level.m_46597_(new BlockPos(2, 40, 2), Blocks.f_49992_.m_49966_());
        boolean allowed = false;
        // The rule refuses half the attempts at random outside Halloween; the chance that 40 tries all fail is 2^-40.
        for (int i = 0; i < 40 && !allowed; i++) allowed = canSpawn(death, new BlockPos(2, 41, 2));
        assertTrue(allowed);
    }

    /** The spawn config's biome modifier adds its entries; a reloaded list applies from the next world load, a malformed entry skipped. */
    @SuppressWarnings("unchecked")
    @Test
    void spawnConfigAddsDragonsToItsBiomes() {
        // The default lists hold one entry each, in the form type*(min-max):weight.
        assertEquals(List.of("mineberkcraft:night_fury*(8-8):9"), creatures("snowy_slopes"));
        assertEquals(List.of("mineberkcraft:thunderdrum*(3-3):9"), creatures("forest"));
        // Found by file name among the registered configs, so its spec value can be changed in
        // place.
        ModConfig spawnFile = ModLoadingContext.get().configs.stream().filter(c -> "mineberkcraft-spawns.toml".equals(c.getFileName())).findFirst().orElseThrow();
        ForgeConfigSpec.ConfigValue<List<? extends String>> value =
                (ForgeConfigSpec.ConfigValue<List<? extends String>>) spawnFile.getSpec().getValue("Night Fury.night_fury_data");
        // Kept to restore the value in the finally block.
        List<? extends String> defaults = value.getDefault();
        try {
            // The first entry has a non-number and is skipped; the second reads as weight 2, min
            // 1, max 3 in forest, which the expected (1-3):2 below confirms.
            value.set(List.of("x | 1 | 1 | snowy_slopes", "2 | 1 | 3 | forest"));
            // Reload first, then resetWorld, so the next world load reads the changed value.
            launcher.modBus.post(new ModConfigEvent.Reloading(spawnFile));
            launcher.resetWorld();
            // Snowy slopes lost its only entry, the malformed one, so its list is empty; forest
            // gains the new Night Fury entry ahead of the default Thunderdrum.
            assertEquals(List.of(), creatures("snowy_slopes"));
            assertEquals(List.of("mineberkcraft:night_fury*(1-3):2", "mineberkcraft:thunderdrum*(3-3):9"), creatures("forest"));
        } finally {
            // Restores the default and posts the reload again, so world loads in other tests see
            // the default lists.
            value.set(defaults);
            launcher.modBus.post(new ModConfigEvent.Reloading(spawnFile));
        }
    }

    /** Paralysis stops horizontal movement and jumping and nulls speed and attack speed; all comes back when it ends. */
    @Test
    void paralysisFreezesTheEntityUntilItEnds() {
        tick(1);
        // Motion is set so the effect has horizontal speed to cancel.
        player.m_6862_(true);
        player.m_20334_(0.4, 0, 0.4);
        // Three ticks long: after one tick the values are checked while frozen, and three more
        // ticks run past its end.
        player.m_147207_(new MobEffectInstance(ModEffect.PARALYSIS.get(), 3, 0), null);
        tick(1);
        assertEquals(0, player.m_20184_().f_82479_);
        assertEquals(0, player.m_20184_().f_82481_);
        assertTrue(player.m_20184_().f_82480_ <= 0, "no jump");
        // One attribute falls to 0.001 and the other to exactly 0; after the effect they read 0.1
        // and 4.0 again.
        assertEquals(0.001, player.m_21133_(Attributes.f_22279_), 1e-6);
        assertEquals(0, player.m_21133_(Attributes.f_22283_));
        tick(3);
        assertFalse(player.m_21023_(ModEffect.PARALYSIS.get()));
        assertEquals(0.1, player.m_21133_(Attributes.f_22279_), 1e-6);
        assertEquals(4.0, player.m_21133_(Attributes.f_22283_), 1e-6);
    }

    /** Zanze and Tsisen blessing raises speed and attack damage by 5% per level. */
    @Test
    void blessingRaisesSpeedAndAttackDamage() {
        // Amplifier 1 is level 2, so 5% per level gives 10%: 0.1 x 1.1 for the first attribute and
        // 1.0 x 1.1 = 1.1 for the second.
        player.m_7292_(new MobEffectInstance(ModEffect.RS_EFFECT.get(), 600, 1));
        tick(1);
        assertEquals(0.1 * 1.1, player.m_21133_(Attributes.f_22279_), 1e-6);
        assertEquals(1.1, player.m_21133_(Attributes.f_22281_), 1e-6);
        // Removing the effect takes the bonus off at once, with no tick between, back to 1.0.
        player.m_21195_(ModEffect.RS_EFFECT.get());
        assertEquals(1.0, player.m_21133_(Attributes.f_22281_), 1e-6);
    }

    /** The region maps the surface valleys to the glow algae river; its surface rules put glow algae water there. */
    @Test
    void glowAlgaeRiverRegionAndSurfaceRules() {
        // Found by its class among the overworld regions; orElseThrow fails the test if the region
        // was not registered.
        GlowAlgaeRiverRegion region = (GlowAlgaeRiverRegion) Regions.get(RegionType.OVERWORLD).stream()
                .filter(r -> r instanceof GlowAlgaeRiverRegion).findFirst().orElseThrow();
        // Called with null as its argument; every returned pair must point to the glow algae river
        // key.
        var biomes = region.collectBiomes(null);
        assertFalse(biomes.isEmpty());
        assertTrue(biomes.stream().allMatch(p -> p.getSecond().equals(ModBiomes.GLOW_ALGAE_RIVER.getKey())));
        // The mod's rules are stored under its mod id and must form a sequence whose first rule
        // tests for the river biome and then runs a sequence whose first rule places the glow
        // algae water block's default state.
        var rules = (SurfaceRules.SequenceRuleSource) SurfaceRuleManager.getRules(SurfaceRuleManager.RuleCategory.OVERWORLD).get(MineBerkCraft.MODID);
        var river = (SurfaceRules.TestRuleSource) rules.sequence().get(0);
        assertEquals(List.of(ModBiomes.GLOW_ALGAE_RIVER.getKey()), ((SurfaceRules.BiomeConditionSource) river.ifTrue()).biomes());
        var water = (SurfaceRules.TestRuleSource) ((SurfaceRules.SequenceRuleSource) river.thenRun()).sequence().get(0);
        assertEquals(ModBlocks.GLOW_ALGAE_WATER_BLOCK.get().m_49966_(), ((SurfaceRules.BlockRuleSource) water.thenRun()).resultState());
    }

    /** The glow algae water bucket, emptied at the grass in front, places the glowing source and leaves an empty bucket. */
    @Test
    void glowAlgaeBucketPlacesGlowingWater() {
        hold(ModItems.GLOW_ALGAE_WATER_BUCKET.get(), 1);
        player.m_146926_(90);
        // The stack left after the use is checked by its item.
        ItemStack result = player.m_21205_().m_41682_(level, player, InteractionHand.MAIN_HAND).m_19095_();
        assertTrue(result.m_150930_(Items.f_42446_));
        // The block at y 64, above the grass at 63, must hold the mod block, its source fluid and
        // that fluid's Forge fluid type.
        BlockState placed = level.m_8055_(new BlockPos(0, 64, 0));
        assertSame(ModBlocks.GLOW_ALGAE_WATER_BLOCK.get(), placed.m_60734_());
        assertSame(ModFluids.SOURCE_GLOW_ALGAE_WATER.get(), placed.m_60819_().m_76152_());
        assertSame(ModFluidTypes.GLOW_ALGAE_WATER_FLUID_TYPE.get(), ((ForgeFlowingFluid) placed.m_60819_().m_76152_()).getFluidType());
        assertEquals(13, placed.m_60791_());
    }

    /** The creative tab lists every mod item (the scale armour only comes from its crafting recipe). */
    @Test
    void creativeTabListsTheModItems() throws IllegalAccessException {
        // Builds the expected set by reflection over ModItems' static fields whose type is exactly
        // RegistryObject, so new items are covered without being listed here.
        Set<Item> expected = new HashSet<>();
        for (Field field : ModItems.class.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) && field.getType() == RegistryObject.class) {
                Item item = (Item) ((RegistryObject<?>) field.get(null)).get();
                // Scale armour pieces are left out, as they are not in the tab.
                if (!(item instanceof DragonScaleArmorItem)) expected.add(item);
            }
        }
        var tab = ModTabs.MINE_BERK_CRAFT_TAB.get();
        // Compared as sets of items, so order and stack counts do not matter; the tab's icon must
        // be the Night Fury spawn egg.
        assertEquals(expected, tab.m_260957_().stream().map(ItemStack::m_41720_).collect(Collectors.toSet()));
        assertSame(ModItems.NIGHT_FURY_SPAWN_EGG.get(), tab.m_40787_().m_41720_());
    }

    /**
     * Reads the CREATURE spawners from the biome's modifiable info; a biome with none gives an
     * empty list, and each spawner becomes the toString form used in the asserts.
     */
    private List<String> creatures(String biome) {
        return launcher.biomes.get(new ResourceLocation(biome)).modifiableBiomeInfo().get().mobSpawnSettings().standInSpawners()
                .getOrDefault(MobCategory.CREATURE, List.of()).stream().map(Object::toString).toList();
    }

    /**
     * Runs the registered placement rule for a natural spawn with the level's random, so rules
     * with a chance can give different answers between calls.
     */
    private boolean canSpawn(EntityType<?> type, BlockPos pos) {
        return SpawnPlacements.checkSpawnRules(type, level, MobSpawnType.NATURAL, pos, level.m_213780_());
    }
}
