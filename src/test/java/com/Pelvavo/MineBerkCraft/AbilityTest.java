package com.Pelvavo.MineBerkCraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.Pelvavo.MineBerkCraft.entity.TameWaterAnimal;
import com.Pelvavo.MineBerkCraft.entity.base.dragon.BreathDragon;
import com.Pelvavo.MineBerkCraft.entity.base.dragonbreath.deadly_nadder.NadderSpike;
import com.Pelvavo.MineBerkCraft.entity.base.dragonbreath.flightmare.FlightmareGas;
import com.Pelvavo.MineBerkCraft.entity.base.dragonbreath.night_fury.NightFuryFireball;
import com.Pelvavo.MineBerkCraft.entity.base.dragonbreath.thunderdrum.ThunderdrumFireball;
import com.Pelvavo.MineBerkCraft.entity.base.dragonbreath.zippleback.ZippleBackGasCloud;
import com.Pelvavo.MineBerkCraft.entity.dragons.gronckle.Gronckle;
import com.Pelvavo.MineBerkCraft.entity.dragons.montrous_nightmare.MonstrousNightmare;
import com.Pelvavo.MineBerkCraft.entity.dragons.skrill.Skrill;
import com.Pelvavo.MineBerkCraft.entity.other.toy.JiaoToyEntity;
import com.Pelvavo.MineBerkCraft.entity.other.yak.Yak;
import com.Pelvavo.MineBerkCraft.register.ModEffect;
import com.Pelvavo.MineBerkCraft.register.ModEntities;
import com.Pelvavo.MineBerkCraft.register.ModItems;
import com.Pelvavo.MineBerkCraft.util.KeyBinding;
import com.mojang.blaze3d.vertex.PoseStack;

import java.lang.reflect.Method;
import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.projectile.LargeFireball;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The rider's ability keys (R breath or charged shot, X bite, C skill) and the gas clouds they leave. */
class AbilityTest extends GameTest {

    @AfterEach
    void releaseKeys() {
        for (KeyMapping key : new KeyMapping[]{KeyBinding.BREATH_KEY, KeyBinding.ATTACK_KEY, KeyBinding.SKILL_KEY}) {
            key.setDown(false);
            while (key.m_90859_()) { } // drop unconsumed presses
        }
    }

    /** The player tames the dragon and climbs on with an empty hand; both face +z. */
    private <T extends Entity> T mount(T dragon) {
        if (dragon instanceof TamableAnimal land) land.m_21828_(player);
        else ((TameWaterAnimal) dragon).tame(player);
        hold(Items.f_41852_, 1);
        interact(dragon);
        tick(1);
        assertSame(dragon, player.m_20202_(), "the player rides the dragon");
        return dragon;
    }

    /** In a fresh world, a tame dragon of the type at the origin with the player on its back. */
    private <T extends Entity> T ride(EntityType<T> type) {
        freshWorld();
        return mount(spawn(type, 0.5, 64, 0.5));
    }

    /** A yak that stands still (summoned with NoAI), so only the abilities move it. */
    private Yak yakAt(double x, double z) {
        Yak yak = spawn(ModEntities.YAK.get(), x, 64, z);
        yak.m_21557_(true);
        return yak;
    }

    /** The key is held down for the given ticks, then released for one tick. */
    private void press(KeyMapping key, int ticks) {
        key.setDown(true);
        tick(ticks);
        key.setDown(false);
        tick(1);
    }

    private <T extends Entity> List<T> all(Class<T> type) {
        return level.m_45976_(type, new AABB(-64, 0, -64, 64, 128, 64));
    }

    private static boolean hurt(LivingEntity entity) {
        return entity.m_21223_() < entity.m_21233_();
    }

    /** Rides a dragon of the type and holds R for 12 ticks at a yak 6 blocks ahead. */
    private Yak breatheAtYak(EntityType<?> type) {
        ride(type);
        Yak yak = yakAt(0.5, 6.5);
        press(KeyBinding.BREATH_KEY, 12);
        return yak;
    }

    private void fill(int x0, int y0, int z0, int x1, int y1, int z1) {
        for (int x = x0; x <= x1; x++) for (int y = y0; y <= y1; y++) for (int z = z0; z <= z1; z++)
            level.m_46597_(new BlockPos(x, y, z), Blocks.f_49992_.m_49966_());
    }

    private boolean air(int x, int y, int z) {
        return level.m_46859_(new BlockPos(x, y, z));
    }

    /** Job 13: holding R breathes along the rider's look; each species' breath does its own thing. */
    @Test
    void breathKeyBurnsShocksSpraysPushesAndGasses() {
        assertTrue(hurt(breatheAtYak(ModEntities.MONSTROUS_NIGHTMARE.get())), "fire breath");
        assertTrue(hurt(breatheAtYak(ModEntities.SKRILL.get())), "lightning breath");
        assertTrue(hurt(breatheAtYak(ModEntities.SCAULDRON.get())), "water dragon's breath");

        Yak pushed = breatheAtYak(ModEntities.THUNDERDRUM.get());
        assertTrue(hurt(pushed));
        assertTrue(pushed.m_20184_().f_82481_ > 0.3, "the Thunderdrum's roar knocks the yak away");
        float left = pushed.m_21223_();
        tick(20);
        assertEquals(left, pushed.m_21223_(), "the breath ends with the key");

        breatheAtYak(ModEntities.ZIPPLEBACK.get());
        assertEquals(1, all(ZippleBackGasCloud.class).size(), "one cloud, refreshed while breathing");
        breatheAtYak(ModEntities.FLIGHTMARE.get());
        assertEquals(1, all(FlightmareGas.class).size());
    }

    /** Issue 20: releasing R reaches the server, which stops the breath at once; the next press waits the full interval. */
    @Test
    void releasingBreathKeyStopsTheBreathOnTheServer() throws Exception {
        BreathDragon dragon = ride(ModEntities.MONSTROUS_NIGHTMARE.get());
        press(KeyBinding.BREATH_KEY, 12);
        Method breathing = BreathDragon.class.getDeclaredMethod("isBreathing");
        breathing.setAccessible(true);
        assertFalse((boolean) breathing.invoke(dragon), "the server's breath flag is off");
        Yak yak = yakAt(0.5, 6.5);
        KeyBinding.BREATH_KEY.setDown(true);
        tick(5);
        assertFalse(hurt(yak), "no puff before the interval");
        tick(1);
        assertTrue(hurt(yak));
    }

    /** Issue 20: the Thunderdrum breathes at its own 4-tick interval. */
    @Test
    void thunderdrumBreathesEveryFourTicks() {
        ride(ModEntities.THUNDERDRUM.get());
        press(KeyBinding.BREATH_KEY, 40);
        assertEquals(9 * 2, level.sounds.stream().filter(s -> s.sound() == SoundEvents.f_12090_).count(),
                "two roars a breath, on ticks 5, 9, ..., 37");
    }

    /** Job 14: R charges a shot that leaves on release once fully charged (Night Fury, and a fed Gronckle). */
    @Test
    void chargedShotLeavesOnReleaseOnlyWhenFullyCharged() {
        ride(ModEntities.NIGHT_FURY.get());
        fill(-3, 63, 20, 3, 68, 21);
        press(KeyBinding.BREATH_KEY, 10);
        assertTrue(all(NightFuryFireball.class).isEmpty(), "a short press fires nothing");
        press(KeyBinding.BREATH_KEY, 45);
        assertEquals(1, all(NightFuryFireball.class).size());
        tick(10);
        assertTrue(all(NightFuryFireball.class).isEmpty(), "the fireball burst on the wall");
        assertTrue(air(0, 65, 20), "and blew a hole in it");

        freshWorld();
        Gronckle gronckle = mount(spawn(ModEntities.GRONCKLE.get(), 0.5, 64, 0.5));
        press(KeyBinding.BREATH_KEY, 45);
        assertTrue(all(LargeFireball.class).isEmpty(), "an unfed Gronckle has nothing to fire");
        hold(ModItems.GRONCKLE_IRON_MATERIAL.get(), 1);
        interact(gronckle);
        assertEquals(1, gronckle.getIronMaterialStorage());
        press(KeyBinding.BREATH_KEY, 45);
        assertEquals(1, all(LargeFireball.class).size());
        assertEquals(0, gronckle.getIronMaterialStorage(), "the shot used the iron it was fed");
    }

    /** Job 15: X bites the nearest creature in front; a Whispering Death held on X tunnels. */
    @Test
    void biteKeyBitesTheNearestAndWhisperingDeathTunnels() {
        ride(ModEntities.MONSTROUS_NIGHTMARE.get());
        Yak near = yakAt(0.5, 3.5);
        Yak far = yakAt(2.5, 5.5);
        press(KeyBinding.ATTACK_KEY, 1);
        assertTrue(hurt(near));
        assertFalse(hurt(far), "only the nearest is bitten");

        ride(ModEntities.WHISPERING_DEATH.get());
        fill(-3, 64, 1, 3, 67, 6);
        press(KeyBinding.ATTACK_KEY, 5);
        assertFalse(air(0, 65, 2), "a short press only bites");
        press(KeyBinding.ATTACK_KEY, 20);
        assertTrue(air(0, 65, 2) && air(-1, 64, 1) && air(1, 66, 3), "the 3x3x3 block in front is dug out");
        assertFalse(air(0, 65, 5), "nothing beyond it");
    }

    /** Job 16: C gives the Night Fury's rider night vision, casts the Skrill's lightning and boost, toggles the Nightmare's fire. */
    @Test
    void skillKeyGivesNightVisionLightningBoostAndFireAura() {
        ride(ModEntities.NIGHT_FURY.get());
        press(KeyBinding.SKILL_KEY, 1);
        assertTrue(player.m_21023_(MobEffects.f_19611_));

        Skrill skrill = ride(ModEntities.SKRILL.get());
        Yak struck = yakAt(3.5, 0.5);
        press(KeyBinding.SKILL_KEY, 1);
        tick(5);
        assertTrue(skrill.isEnhanced(), "boosted");
        assertFalse(all(LightningBolt.class).isEmpty());
        assertTrue(hurt(struck), "the lightning hurts what stands around the Skrill");

        MonstrousNightmare nightmare = ride(ModEntities.MONSTROUS_NIGHTMARE.get());
        Yak warmed = yakAt(2.5, 0.5);
        press(KeyBinding.SKILL_KEY, 1);
        tick(2);
        assertTrue(nightmare.isOnFireEffect());
        assertTrue(warmed.m_6060_() && hurt(warmed), "the fire aura burns what touches it");
        press(KeyBinding.SKILL_KEY, 1);
        assertFalse(nightmare.isOnFireEffect(), "C again puts it out");
    }

    /** The Night Fury's night vision ends 100 ticks after the last C; unused, the owner's own night vision lasts. */
    @Test
    void nightFurySkillNightVisionEndsAHundredTicksAfterUseAndLeavesAPotionsAlone() {
        ride(ModEntities.NIGHT_FURY.get());
        press(KeyBinding.SKILL_KEY, 1);
        tick(98);
        assertTrue(player.m_21023_(MobEffects.f_19611_));
        tick(1);
        assertFalse(player.m_21023_(MobEffects.f_19611_));

        player.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 9600)); // a night vision potion
        tick(300);
        assertTrue(player.m_21023_(MobEffects.f_19611_));
    }

    /** Job 16: C launches the Thunderdrum's fireball (after a charge), the Nadder's spikes, the Zippleback's spark. */
    @Test
    void skillKeyLaunchesThunderdrumFireballNadderSpikesAndZipplebackSpark() {
        ride(ModEntities.THUNDERDRUM.get());
        press(KeyBinding.SKILL_KEY, 5);
        assertTrue(all(ThunderdrumFireball.class).isEmpty(), "released before the 10-tick charge");
        press(KeyBinding.SKILL_KEY, 12);
        assertEquals(1, all(ThunderdrumFireball.class).size());
        assertTrue(all(ThunderdrumFireball.class).get(0).m_20184_().f_82481_ > 0, "flying where the rider looks");

        ride(ModEntities.DEADLY_NADDER.get());
        Yak target = yakAt(0.5, 6.5);
        press(KeyBinding.SKILL_KEY, 1);
        tick(3);
        assertTrue(hurt(target), "a spike hits the yak ahead");

        ride(ModEntities.ZIPPLEBACK.get());
        press(KeyBinding.BREATH_KEY, 8);
        ZippleBackGasCloud gas = all(ZippleBackGasCloud.class).get(0);
        press(KeyBinding.SKILL_KEY, 2);
        tick(2);
        assertTrue(gas.m_213877_(), "the spark set off the Zippleback's own gas");
        assertFalse(level.explosions.isEmpty());
    }

    /** Issue 20: the Zippleback's spark lights and hurts a creature in its path that was not burning. */
    @Test
    void zipplebackSparkLightsACreatureThatWasNotBurning() {
        ride(ModEntities.ZIPPLEBACK.get());
        Yak yak = yakAt(0.5, 5.5);
        press(KeyBinding.SKILL_KEY, 1);
        assertTrue(yak.m_6060_() && hurt(yak));
    }

    /** Issue 20: the Nadder's spikes leave in front of its head, so a narrow target straight ahead is hit facing +z and -x. */
    @Test
    void nadderSpikesHitANarrowTargetStraightAheadFacingPlusZAndMinusX() {
        for (int[] ahead : new int[][]{{0, 4}, {-4, 0}}) {
            ride(ModEntities.DEADLY_NADDER.get());
            float yaw = ahead[0] < 0 ? 90 : 0;
            player.m_146922_(yaw);
            launcher.clientPlayer.m_146922_(yaw);
            fill(ahead[0], 64, ahead[1], ahead[0], 64, ahead[1]); // a post lifting the toy to the spikes' height
            JiaoToyEntity toy = spawn(ModEntities.JIAO_TOY.get(), ahead[0] + 0.5, 65, ahead[1] + 0.5);
            press(KeyBinding.SKILL_KEY, 1);
            tick(2);
            assertTrue(toy.m_213877_(), "facing yaw " + yaw);
        }
    }

    /** Job 22: a lit Zippleback cloud explodes and sets off the clouds near it; Flightmare gas paralyses. */
    @Test
    void zipplebackGasExplodesInAChainAndFlightmareGasParalyses() {
        ZippleBackGasCloud lit = spawn(ModEntities.ZIPPLEBACK_GAS_CLOUD.get(), 0.5, 64.5, 5.5);
        ZippleBackGasCloud near = spawn(ModEntities.ZIPPLEBACK_GAS_CLOUD.get(), 4.5, 64.5, 5.5);
        ZippleBackGasCloud far = spawn(ModEntities.ZIPPLEBACK_GAS_CLOUD.get(), 14.5, 64.5, 5.5);
        hold(Items.f_42409_, 1);
        assertEquals(InteractionResult.SUCCESS, interact(lit), "flint and steel lights it");
        tick(2);
        assertTrue(lit.m_213877_() && near.m_213877_(), "both went up");
        assertEquals(2, level.explosions.size());
        assertTrue(air(0, 63, 5), "the blast tore up the floor");
        assertFalse(far.m_213877_() || far.isIgnited(), "out of the chain's reach");

        Yak yak = yakAt(-8.5, -8.5);
        spawn(ModEntities.FLIGHTMARE_GAS.get(), -8.5, 64.5, -8.5);
        tick(10);
        assertTrue(yak.m_21023_(ModEffect.PARALYSIS.get()));
        assertTrue(yak.m_21133_(Attributes.f_22279_) < 0.01, "it can hardly move");
    }

    /** Issue 20: a Zippleback gas cloud in lava, or next to a blast with no one behind it (as of TNT lit by redstone), ignites. */
    @Test
    void zipplebackGasIgnitesInLavaAndNextToAnExplosion() {
        level.m_46597_(new BlockPos(-8, 64, -8), Blocks.f_49991_.m_49966_());
        ZippleBackGasCloud inLava = spawn(ModEntities.ZIPPLEBACK_GAS_CLOUD.get(), -7.5, 64.5, -7.5);
        ZippleBackGasCloud nearBlast = spawn(ModEntities.ZIPPLEBACK_GAS_CLOUD.get(), 8.5, 64.5, 8.5);
        level.m_254849_(null, 8.5, 64.5, 6.5, 2.0F, Level.ExplosionInteraction.TNT);
        tick(2);
        assertTrue(inLava.m_213877_(), "the lava set it off");
        assertTrue(nearBlast.m_213877_(), "the blast set it off");
        assertEquals(3, level.explosions.size());
    }

    /** Issue 20: the Zippleback gas cloud's renderer draws its translucent cube, and the Flightmare gas cloud's too. */
    @Test
    void zipplebackAndFlightmareGasCloudsAreDrawnAsCubes() {
        for (EntityType<?> type : List.of(ModEntities.ZIPPLEBACK_GAS_CLOUD.get(), ModEntities.FLIGHTMARE_GAS.get())) {
            Entity cloud = spawn(type, 0.5, 64.5, 4.5);
            tick(1);
            Entity twin = launcher.clientLevel.m_6815_(cloud.m_19879_());
            MultiBufferSource.Recorder drawn = new MultiBufferSource.Recorder();
            Minecraft.m_91087_().m_91290_().m_114384_(twin, 0, 0, 0, 0, 1.0F, new PoseStack(), drawn, 15 << 4 | 15 << 20);
            assertEquals(8, drawn.buffers.get(drawn.requested.get(0)).vertices.size(), type + ": front and back faces, four corners each");
        }
    }

    /** The Skrill's lightning spares its rider, and the Nightmare's fire aura a second passenger (seated as the host's /ride does). */
    @Test
    void skrillLightningAndNightmareFireSpareTheirPassengers() {
        ride(ModEntities.SKRILL.get());
        press(KeyBinding.SKILL_KEY, 1);
        tick(60);
        assertFalse(hurt(player), "the rider outlives the cast");

        MonstrousNightmare nightmare = ride(ModEntities.MONSTROUS_NIGHTMARE.get());
        Yak yak = yakAt(2.5, 0.5);
        assertTrue(yak.m_20329_(nightmare));
        press(KeyBinding.SKILL_KEY, 1);
        tick(5);
        assertTrue(nightmare.isOnFireEffect() && nightmare.m_20363_(yak));
        assertFalse(yak.m_6060_() || hurt(yak), "the passenger is neither burnt nor hurt");
    }

    /** A water dragon breathes on its own rider's key, which that rider's client sends, not on this machine's key. */
    @Test
    void aWaterDragonRiddenByAnotherPlayerIgnoresThisPlayersBreathKey() {
        Entity scauldron = spawn(ModEntities.SCAULDRON.get(), 0.5, 64, 0.5);
        ServerPlayer other = new ServerPlayer(level);
        other.m_6034_(0.5, 64, 0.5);
        level.m_7967_(other);
        ((TameWaterAnimal) scauldron).tame(other);
        other.m_20329_(scauldron);
        Yak yak = yakAt(0.5, 6.5);
        press(KeyBinding.BREATH_KEY, 12);
        assertSame(scauldron, other.m_20202_());
        assertFalse(hurt(yak));
    }
}
