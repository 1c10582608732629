/*
 * Drives Night Furies and Terrible Terrors through a game world using the helpers and shared level
 * and player from GameTest, such as spawn, hold, interact and tick. It checks feeding, starvation,
 * sleep, perching, combat, damage refusal, death drops, head turning and swimming by asserting on
 * entity state after a set number of ticks. Each test spawns its own entities at height 64 near
 * the origin. Most tests first make the player the dragon's owner through tameFury. The expected
 * values rest on fixed tick counts, so changing hunger, sleep or anger rates in the entity code
 * shifts the numbers here.
 */
package com.Pelvavo.MineBerkCraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.Pelvavo.MineBerkCraft.entity.base.dragon.Dragon.DragonMood;
import com.Pelvavo.MineBerkCraft.entity.base.dragon.Dragon.DragonState;
import com.Pelvavo.MineBerkCraft.entity.base.dragon.DragonPersonality;
import com.Pelvavo.MineBerkCraft.entity.dragons.nightfury.NightFury;
import com.Pelvavo.MineBerkCraft.entity.dragons.terribleterror.TerribleTerror;
import com.Pelvavo.MineBerkCraft.register.ModEntities;
import com.Pelvavo.MineBerkCraft.register.ModItems;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.Test;

/** Jobs 7 (feeding, hunger, sleep), 17 (Terrible Terror perch), 18 (combat) and 19 (death drops). */
class DragonLifeTest extends GameTest {

    /**
     * Spawns a Night Fury at (x, 64, 0.5) and calls m_21828_ with the test player; most tests
     * start from this before checking behaviour that depends on the owner.
     */
    private NightFury tameFury(double x) {
        NightFury fury = spawn(ModEntities.NIGHT_FURY.get(), x, 64, 0.5);
        fury.m_21828_(player);
        return fury;
    }

    /**
     * Counts dropped items by type inside the entity's block box grown by 4 in every direction.
     * merge adds the counts, so two stacks of one item holding 3 and 2 report 5. It reads only the
     * item entities present at the moment of the call.
     */
    private Map<Item, Integer> dropsAround(Entity entity) {
        Map<Item, Integer> counts = new HashMap<>();
        for (ItemEntity item : level.m_6443_(ItemEntity.class, new AABB(entity.m_20183_()).m_82400_(4), e -> true)) {
            counts.merge(item.m_32055_().m_41720_(), item.m_32055_().m_41613_(), Integer::sum);
        }
        return counts;
    }

    @Test
    void feedingATameDragonFillsItsSatiationThenHealsIt() {
        NightFury fury = tameFury(3.5);
        // Health is set to 50 and satiation to 195, five below the 200 the first feed must reach.
        // So one piece fills satiation and leaves health untouched, and the next piece must go to
        // healing.
        fury.m_21153_(50.0F);
        fury.setSatiation(195);
        ItemStack beef = hold(Items.f_42579_, 3);
        interact(fury);
        assertEquals(200, fury.getSatiation());
        assertEquals(50.0F, fury.m_21223_());
        interact(fury);
        // The second feed adds 4 health, taking it from 50 to 54, and across the two feeds the
        // stack goes from 3 to 1, one item per feed.
        assertEquals(54.0F, fury.m_21223_());
        assertEquals(1, beef.m_41613_());
    }

    @Test
    void aStarvingTameDragonLosesHealthUntilATenthIsLeft() {
        NightFury fury = tameFury(3.5);
        fury.setCurrentState(DragonState.STAY_HERE); // a stroll may take it off the floor into the void
        fury.setSatiation(0);
        // With satiation at 0, 160 ticks take health to 88. The second stage starts at 9.5 and
        // ends at 8.5 after the same 160 ticks: only one point is lost, so the drain stops there
        // instead of running on.
        tick(160);
        assertEquals(88.0F, fury.m_21223_());
        fury.m_21153_(9.5F);
        tick(160);
        assertEquals(8.5F, fury.m_21223_());
    }

    /**
     * Ticks one at a time for at most 600 ticks until m_5803_ reports true, and fails if it never
     * does. Stopping at the first true means later checks start from a dragon that has only just
     * fallen asleep.
     */
    private void tickUntilAsleep(NightFury fury) {
        for (int i = 0; i < 600 && !fury.m_5803_(); i++) {
            tick(1); // any step it takes keeps it awake a while longer
        }
        assertTrue(fury.m_5803_());
    }

    @Test
    void aDragonSleepsAtNightAndWakesByDayOrWhenHit() {
        NightFury fury = tameFury(3.5);
        fury.setCurrentState(DragonState.STAY_HERE);
        tick(20);
        assertFalse(fury.m_5803_());
        // 13000 and 37000 are night on two consecutive days and 24000 is the morning between them;
        // the first 20 ticks run in daytime, when the fury must stay awake.
        level.setDayTime(13000);
        tickUntilAsleep(fury);
        level.setDayTime(24000);
        tick(1);
        assertFalse(fury.m_5803_());

        level.setDayTime(37000);
        tickUntilAsleep(fury);
        // Deals damage of 1 from a source built by m_269333_ around a freshly spawned yak; one
        // tick later the sleeping fury must be awake.
        fury.m_6469_(level.m_269111_().m_269333_(spawn(ModEntities.YAK.get(), 5.5, 64, 0.5)), 1.0F);
        tick(1);
        assertFalse(fury.m_5803_());
    }

    @Test
    void aDragonWalkingAfterItsOwnerAtNightStaysAwake() {
        NightFury fury = tameFury(3.5);
        fury.setCurrentState(DragonState.FOLLOW);
        level.setDayTime(13000);
        player.m_6034_(15.5, 64, 0.5);
        // The sleep check counts only on ticks where x changed, so a fury standing still may fall
        // asleep, but one that moves while asleep fails; the player 15 blocks away gives it
        // somewhere to go.
        for (int i = 0; i < 40; i++) {
            double x = fury.m_20185_();
            tick(1);
            if (fury.m_20185_() != x) assertFalse(fury.m_5803_(), "asleep while walking");
        }
        // Starting from 3.5, more than 9.5 means it covered over six blocks toward the owner at
        // 15.5 within 40 ticks.
        assertTrue(fury.m_20185_() > 9.5, "it walked after its owner");
    }

    @Test
    void upToThreeTerribleTerrorsPerchOnTheirOwnerAndGiveEffects() {
        TerribleTerror[] terrors = new TerribleTerror[4];
        // Clears the main hand, then tames and clicks the four terrors in order, one block apart.
        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        for (int i = 0; i < 4; i++) {
            terrors[i] = spawn(ModEntities.TERRIBLE_TERROR.get(), 2.5 + i, 64, 0.5);
            terrors[i].m_21828_(player);
            interact(terrors[i]);
        }
        tick(1);
        // Only three riders fit: the fourth, clicked last, has no m_20202_, and the three perched
        // terrors must have put three effects on the player.
        assertEquals(3, player.m_20197_().size());
        assertNull(terrors[3].m_20202_());
        assertTrue(player.m_21023_(MobEffects.f_19591_));
        assertTrue(player.m_21023_(MobEffects.f_19603_));
        assertTrue(player.m_21023_(MobEffects.f_19596_));
        // Compared with the player's own height, more than 1.5 above it places the first terror at
        // head level.
        assertTrue(terrors[0].m_20186_() > player.m_20186_() + 1.5, "the first sits on the head");

        player.m_20260_(true); // crouching on the ground sets them down
        tick(1);
        // One tick after m_20260_(true) no riders remain and the first effect is gone too, so the
        // effects last only while terrors are perched.
        assertTrue(player.m_20197_().isEmpty());
        assertFalse(player.m_21023_(MobEffects.f_19591_));
    }

    @Test
    void aClickOnTheClientPerchesTheTerrorThroughTheRideMessage() {
        TerribleTerror terror = spawn(ModEntities.TERRIBLE_TERROR.get(), 2.5, 64, 0.5);
        terror.m_21828_(player);
        tick(1);
        // Finds the client copy by the server entity's id; the tick before gives the client time
        // to learn of the terror. The assertion reads the server terror, so the client-side click
        // must reach it.
        Entity twin = launcher.clientLevel.m_6815_(terror.m_19879_());
        launcher.clientPlayer.interactOn(twin, InteractionHand.MAIN_HAND);
        assertSame(player, terror.m_20202_());
    }

    @Test
    void aHitDragonStrikesBackAndATameOneAttacksWhatItsOwnerHits() {
        NightFury fury = tameFury(0.5);
        player.m_6034_(3.5, 64, 0.5);
        LivingEntity yak = spawn(ModEntities.YAK.get(), 1.5, 64, 0.5);
        // Damage from the yak makes the yak the fury's m_5448_ at once, before any tick, and the
        // tick after must take some of the yak's health.
        fury.m_6469_(level.m_269111_().m_269333_(yak), 1.0F);
        assertSame(yak, fury.m_5448_());
        tick(1);
        assertTrue(yak.m_21223_() < yak.m_21233_(), "the dragon strikes back");

        LivingEntity other = spawn(ModEntities.YAK.get(), 0.5, 64, 1.5);
        // The player hitting a second yak must switch the owned fury's m_5448_ to that yak within
        // one tick.
        player.m_5706_(other);
        tick(1);
        assertSame(other, fury.m_5448_());
    }

    @Test
    void hitsAngerAnIrascibleDragonWhichChasesAndBitesItsAttacker() {
        for (int x = -48; x < -16; x++) // each hit knocks it west: the floor goes on that way
            for (int z = -16; z <= 16; z++) level.m_46597_(new BlockPos(x, 63, z), Blocks.f_50440_.m_49966_());
        NightFury fury = spawn(ModEntities.NIGHT_FURY.get(), 0.5, 64, 0.5);
        fury.setDragonPersonality(DragonPersonality.IRASCIBLE);
        // Runs up to 60 rounds of placing the player, waiting and hitting. Anger comes by chance,
        // so the loop stops as soon as the mood reads ANGRY, and the assertion after it fails if
        // 60 hits never produced it.
        for (int i = 0; i < 60 && fury.getDragonMood() != DragonMood.ANGRY; i++) {
            // beyond its 12-block approach range, within its 16-block follow range
            player.m_6034_(fury.m_20185_() + 14.0, 64, fury.m_20189_());
            tick(20); // past the hurt cooldown
            player.m_5706_(fury); // each hit angers it with the personality's anger chance
        }
        assertEquals(DragonMood.ANGRY, fury.getDragonMood());
        assertSame(player, fury.m_5448_());
        player.m_6034_(fury.m_20185_() + 6.0, 64, fury.m_20189_()); // out of its bite reach
        tick(100);
        // Health below 20 means at least one bite landed within 100 ticks, after the fury had to
        // close the 6-block gap; the mood must still be ANGRY at the end.
        assertTrue(player.m_21223_() < 20.0F, "the angry dragon ran to its attacker and bit");
        assertEquals(DragonMood.ANGRY, fury.getDragonMood(), "anger lasts the mood's time");
    }

    @Test
    void dragonsTakeNoFireOrLavaDamage() {
        NightFury fury = tameFury(3.5);
        // Both damage sources must be refused with false, and health must still equal its maximum
        // afterwards.
        assertFalse(fury.m_6469_(level.m_269111_().m_269549_(), 5.0F));
        assertFalse(fury.m_6469_(level.m_269111_().m_269233_(), 5.0F));
        assertEquals(fury.m_21233_(), fury.m_21223_());
    }

    @Test
    void aSlainWildNightFuryDropsBonesMeatTeethLeatherAndScales() {
        NightFury fury = spawn(ModEntities.NIGHT_FURY.get(), 3.5, 64, 0.5);
        // 1000 damage from m_269075_ with the player kills the untamed fury outright. The drop
        // checks are lower bounds, and each message prints the whole count map when a check fails.
        fury.m_6469_(level.m_269111_().m_269075_(player), 1000.0F);
        Map<Item, Integer> drops = dropsAround(fury);
        assertTrue(drops.getOrDefault(ModItems.DRAGON_BONE.get(), 0) >= 4, drops.toString());
        assertTrue(drops.getOrDefault(ModItems.DRAGON_MEAT.get(), 0) >= 5, drops.toString());
        assertTrue(drops.getOrDefault(ModItems.DRAGON_TOOTH.get(), 0) >= 2, drops.toString());
        assertTrue(drops.getOrDefault(ModItems.DRAGON_LEATHER.get(), 0) >= 5, drops.toString());
        assertTrue(drops.getOrDefault(ModItems.NIGHT_FURY_SCALE.get(), 0) >= 5, drops.toString());
    }

    @Test
    void aTameDragonKilledByItsOwnerDropsOnlyItsInventory() {
        NightFury fury = tameFury(3.5);
        // Fills inventory slots 0, 1 and 5, leaving gaps between them, before the owner deals the
        // killing blow.
        fury.dragonContainer.m_6836_(0, new ItemStack(Items.f_42450_));
        fury.dragonContainer.m_6836_(1, new ItemStack(Items.f_42009_));
        fury.dragonContainer.m_6836_(5, new ItemStack(Items.f_42526_, 7));
        fury.m_6469_(level.m_269111_().m_269075_(player), 1000.0F);
        Map<Item, Integer> drops = dropsAround(fury);
        // The exact counts show each slot's stack came out once and whole, and the absence of
        // DRAGON_BONE shows the creature drops were skipped for this kill.
        assertEquals(1, drops.get(Items.f_42450_));
        assertEquals(1, drops.get(Items.f_42009_));
        assertEquals(7, drops.get(Items.f_42526_));
        assertFalse(drops.containsKey(ModItems.DRAGON_BONE.get()));
    }

    /** The issue: the look goal's view cone was mirrored, so a dragon facing east or west ignored a player in front of it. */
    @Test
    void aDragonFacingEastTurnsItsHeadToThePlayerInFrontOfIt() {
        NightFury fury = tameFury(0.5);
        fury.setCurrentState(DragonState.FOLLOW); // its owner this close, it stands still
        // A yaw and head yaw of -90 degrees point the fury toward +x.
        fury.m_146922_(-90.0F);
        fury.m_5616_(-90.0F);
        player.m_6034_(3.0, 64, 1.5); // 2.5 east, 1 south: in front, 22 degrees off its facing
        // The target head yaw is atan2(-dx, dz) in degrees: atan2(-2.5, 1.0) gives about -68.2,
        // which is 21.8 degrees from the -90 facing.
        double toPlayer = Math.toDegrees(Math.atan2(-2.5, 1.0));
        // Allows up to 500 ticks for the head to settle within 0.01 degrees of that angle; the
        // assertion after the loop fails if it never gets there.
        for (int i = 0; i < 500 && Math.abs(fury.m_6080_() - toPlayer) > 0.01; i++) tick(1);
        assertEquals(toPlayer, fury.m_6080_(), 0.01);
    }

    /** A dragon told to stay at the bottom of a pool swims up once its air runs low. */
    @Test
    void aDragonRunningOutOfAirUnderWaterRisesToTheSurface() {
        // Fills a 7 by 7 column with water from y 55 to 66 around the origin. The fury is then
        // moved to y 56 and held with STAY_HERE, so only low air should make it move up.
        for (int x = -3; x <= 3; x++)
            for (int y = 55; y <= 66; y++) // a pool 12 deep
                for (int z = -3; z <= 3; z++) level.m_46597_(new BlockPos(x, y, z), Blocks.f_49990_.m_49966_());
        NightFury fury = tameFury(0.5);
        fury.m_6034_(0.5, 56, 0.5);
        fury.setCurrentState(DragonState.STAY_HERE);
        fury.m_20301_(1000); // a sixth of its air left
        tick(200);
        // Being above y 60 after 200 ticks means it rose more than four blocks from where it was
        // placed.
        assertTrue(fury.m_20186_() > 60, "it rose: " + fury.m_20186_());
    }
}
