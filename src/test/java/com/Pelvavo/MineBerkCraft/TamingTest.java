/*
 * Checks dragon taming, owner commands, personality and mood through the same steps a player
 * takes: spawn a dragon, put an item in the main hand, interact, and advance time with tick. Food
 * taming is followed through the bar getters: the species' food fills the bar to 100, after which
 * an interaction with no item finishes it, while babies tame by chance on each bite. Mood tests
 * fix a personality first, because the base mood and the length of a changed mood depend on it.
 * Several tests move the player or make it crouch to set the distance and stance the dragon reacts
 * to. Two tests save an entity to a CompoundTag and load it into a new one to check that progress
 * survives.
 */
package com.Pelvavo.MineBerkCraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.Pelvavo.MineBerkCraft.entity.base.dragon.Dragon;
import com.Pelvavo.MineBerkCraft.entity.base.dragon.Dragon.DragonMood;
import com.Pelvavo.MineBerkCraft.entity.base.dragon.Dragon.DragonState;
import com.Pelvavo.MineBerkCraft.entity.base.dragon.DragonPersonality;
import com.Pelvavo.MineBerkCraft.entity.dragons.deadlynadder.DeadlyNadder;
import com.Pelvavo.MineBerkCraft.entity.dragons.nightfury.NightFury;
import com.Pelvavo.MineBerkCraft.entity.waterDragons.seashocker.Seashocker;
import com.Pelvavo.MineBerkCraft.register.ModEntities;

import java.util.EnumSet;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

/** Jobs 6 (taming by food), 8 (commands) and 9 (personality and mood). */
class TamingTest extends GameTest {

    /**
     * Puts the constant stack used here as an empty hand into the main hand, for interactions that
     * must carry no food.
     */
    private void emptyHand() {
        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
    }

    /**
     * Returns the newest recorded message as plain text; it throws if the player has received
     * none, so call it only after an interaction that sends one.
     */
    private String lastMessage() {
        return player.standInMessages.get(player.standInMessages.size() - 1).getString();
    }

    @Test
    void feedingItsSpeciesTamingFoodFillsThePhaseBarAndTamesAWildDragon() {
        // Gentle is fixed so the personality rolled at spawn cannot change the outcome.
        DeadlyNadder nadder = spawn(ModEntities.DEADLY_NADDER.get(), 3.5, 64, 0.5);
        nadder.setDragonPersonality(DragonPersonality.GENTLE);
        player.m_20260_(true); // a crouching player keeps the dragon calm while it is fed

        ItemStack other = hold(Items.f_42527_, 5); // salmon tames a Night Fury, not a Nadder
        interact(nadder);
        // Food that is not the species' own leaves the bar at 0 and the stack at 5.
        assertEquals(0, nadder.getFoodTameLimiterBar());
        assertEquals(5, other.m_41613_());

        ItemStack chicken = hold(Items.f_42581_, 64);
        int feeds = 0;
        // Capped at 40 bites so a bar that never fills ends the loop instead of hanging; each bite
        // must report SUCCESS.
        while (!nadder.isTamingPhaseBarFull() && feeds < 40) {
            assertEquals(InteractionResult.SUCCESS, interact(nadder));
            feeds++;
            tick(20); // the dragon eats for 20 ticks before it takes the next bite
        }
        assertEquals(100, nadder.getFoodTameLimiterBar());
        assertTrue(nadder.isPhaseTwo());
        assertTrue(nadder.m_21023_(MobEffects.f_19605_));
        // One item per bite: the count drops by exactly the number of loop passes.
        assertEquals(64 - feeds, chicken.m_41613_());
        // A full bar alone does not tame.
        assertFalse(nadder.m_21824_());

        emptyHand();
        // With the bar full and no item in hand, this interaction finishes taming and makes this
        // player the owner.
        assertEquals(InteractionResult.SUCCESS, interact(nadder));
        assertTrue(nadder.m_21824_());
        assertTrue(nadder.m_21830_(player));
    }

    @Test
    void aBabyFedTamingFoodTamesByChance() {
        NightFury baby = spawn(ModEntities.NIGHT_FURY.get(), 3.5, 64, 0.5);
        baby.m_146762_(-24000);
        baby.setDragonPersonality(DragonPersonality.GENTLE);
        // Each pass holds a new stack of 2, so the food never runs out; at 1 in 7 per bite, the
        // chance that all 120 bites fail is (6/7)^120, about one in a hundred million.
        for (int i = 0; i < 120 && !baby.m_21824_(); i++) { // one chance in seven per bite
            hold(Items.f_42526_, 2);
            interact(baby);
        }
        assertTrue(baby.m_6162_());
        assertTrue(baby.m_21830_(player));
    }

    @Test
    void eachBiteOfAWaterBabyUsesAFishWhetherOrNotItTames() {
        ItemStack cod = hold(Items.f_42526_, 64);
        Seashocker baby;
        int bites = 0;
        // Spawns a new baby on each pass and stops at the first bite that leaves it wild; with six
        // refusals in seven, this usually takes one pass.
        do { // one bite per baby until one refuses (six chances in seven)
            baby = spawn(ModEntities.SEASHOCKER.get(), 3.5, 64, 0.5);
            baby.setAge(-24000);
            baby.setFoodTameLimiterBar(100); // a full taming bar: only the baby's bite uses food
            interact(baby);
            bites++;
        } while (baby.isTame());
        // Every bite, tame or not, used one fish, so the count is 64 minus the number of passes.
        assertEquals(64 - bites, cod.m_41613_());
    }

    @Test
    void aCreativePlayerTamesAWildDragonAtOnce() {
        player.setCreative(true);
        NightFury fury = spawn(ModEntities.NIGHT_FURY.get(), 3.5, 64, 0.5);
        emptyHand();
        // In creative mode one interaction with no item tames at once and never touches the bar,
        // so it stays at 0.
        interact(fury);
        assertTrue(fury.m_21830_(player));
        assertEquals(0, fury.getFoodTameLimiterBar());
    }

    @Test
    void theOwnersInteractionItemCyclesFollowStayAndFree() {
        NightFury fury = spawn(ModEntities.NIGHT_FURY.get(), 3.5, 64, 0.5);
        // Owned by this player first, because the command cycle belongs to the owner.
        fury.m_21828_(player);
        hold(Items.f_42398_, 1);

        // The first use moves from the starting state to FOLLOW; the next two move it to STAY_HERE
        // and then to FREE.
        interact(fury);
        assertEquals(DragonState.FOLLOW, fury.getCurrentState());
        assertEquals("mineberkcraft.command.state.follow", lastMessage());
        // Moves the player 9 blocks away, so the following dragon must close that gap within 60
        // ticks.
        player.m_6034_(12.5, 64, 0.5);
        tick(60);
        assertTrue(fury.m_20270_(player) < 5.5, "a following dragon comes to within 5 blocks of its owner");

        // Brought back beside the dragon before the next command.
        player.m_6034_(3.5, 64, 0.5);
        interact(fury);
        assertEquals(DragonState.STAY_HERE, fury.getCurrentState());
        assertTrue(fury.isSitting());
        // Sixteen blocks the other way from where the dragon sat; a distance above 15 after 60
        // ticks means it kept its place.
        player.m_6034_(-12.5, 64, 0.5);
        tick(60);
        assertTrue(fury.m_20270_(player) > 15.0, "a staying dragon does not follow");

        interact(fury);
        assertEquals(DragonState.FREE, fury.getCurrentState());
        assertFalse(fury.isSitting());
        assertEquals("mineberkcraft.command.state.wander", lastMessage());
    }

    @Test
    void personalityIsRolledAtBirthAndGivesTheStartingMood() {
        Set<DragonPersonality> rolled = EnumSet.noneOf(DragonPersonality.class);
        // Forty dragons spaced one block apart along z, each checked against the base mood of its
        // own rolled personality.
        for (int i = 0; i < 40; i++) {
            Dragon dragon = spawn(ModEntities.THUNDERDRUM.get(), 0.5, 64, 0.5 + i);
            rolled.add(dragon.getDragonPersonality());
            assertEquals(dragon.getDragonPersonality().getBaseMood(), dragon.getDragonMood());
        }
        // Only two or more distinct values show that the roll varies; with 40 spawns, an identical
        // roll for all of them is unlikely.
        assertTrue(rolled.size() > 1, "personalities differ between dragons: " + rolled);
    }

    @Test
    void tamingIsRefusedWhileTheDragonIsAngryOrAlert() {
        NightFury fury = spawn(ModEntities.NIGHT_FURY.get(), 3.5, 64, 0.5);
        fury.setDragonPersonality(DragonPersonality.IRASCIBLE); // base mood: alert
        ItemStack cod = hold(Items.f_42526_, 8);
        // The alert base mood already refuses the food; the angry mood set next is refused too, so
        // neither bite fills the bar or uses any cod.
        interact(fury);
        fury.setDragonMood(DragonMood.ANGRY);
        interact(fury);
        assertEquals(0, fury.getFoodTameLimiterBar());
        assertEquals(8, cod.m_41613_());

        fury.setFoodTameLimiterBar(100); // a full bar still does not tame an angry dragon
        emptyHand();
        // Even with the full bar and empty hand that finish taming elsewhere, the angry dragon
        // stays wild.
        interact(fury);
        assertFalse(fury.m_21824_());
    }

    @Test
    void aCrouchingPlayerWithItsTamingFoodRelaxesAnIrascibleDragonSoItCanBeFed() {
        NightFury fury = spawn(ModEntities.NIGHT_FURY.get(), -10.5, 64, 0.5);
        fury.setDragonPersonality(DragonPersonality.IRASCIBLE);
        // The player starts 3 blocks from the dragon, crouched and holding food, so the approach
        // counts from the first tick.
        player.m_6034_(-7.5, 64, 0.5);
        player.m_20260_(true);
        hold(Items.f_42526_, 16);
        // Up to 20 ticks for the mood to reach RELAX; a bite after that must add to the bar.
        for (int i = 0; i < 20 && fury.getDragonMood() != DragonMood.RELAX; i++) {
            tick(1); // the approach is re-rolled each tick: relax, sometimes curious
        }
        assertEquals(DragonMood.RELAX, fury.getDragonMood());
        interact(fury);
        // Any value above 0 shows that the relaxed dragon accepted the bite.
        assertTrue(fury.getFoodTameLimiterBar() > 0);
    }

    @Test
    void theCrouchingApproachLockIsReleasedOnceThePlayerHasGoneSoHitsAngerAgain() {
        NightFury fury = spawn(ModEntities.NIGHT_FURY.get(), -14.5, 64, 0.5);
        fury.setDragonPersonality(DragonPersonality.IRASCIBLE);
        // Three blocks apart again; one crouched tick sets the lock, then the player stands up so
        // that only the distance can release it.
        player.m_6034_(-11.5, 64, 0.5);
        player.m_20260_(true);
        hold(Items.f_42526_, 16);
        tick(1); // the crouching approach with its taming food locks the mood
        player.m_20260_(false);
        // Up to 60 rounds of 20 ticks each; the loop stops at the first ANGRY mood.
        for (int i = 0; i < 60 && fury.getDragonMood() != DragonMood.ANGRY; i++) {
            // out of its 12-block range, even after the 8 blocks it may stroll before the next hit
            player.m_6034_(fury.m_20185_() + 22.0, 64, fury.m_20189_());
            tick(20);
            player.m_5706_(fury); // each hit angers it with the personality's anger chance
        }
        assertEquals(DragonMood.ANGRY, fury.getDragonMood());
    }

    @Test
    void aChangedMoodLastsItsTimeThenReturnsToTheBaseMood() {
        NightFury fury = spawn(ModEntities.NIGHT_FURY.get(), -10.5, 64, 0.5);
        fury.setDragonPersonality(DragonPersonality.IRASCIBLE); // moods last 1.8 x 200 ticks
        // far beyond its 12-block range and the ground it may stroll over in 360 ticks
        level.m_46597_(new BlockPos(50, 63, 0), Blocks.f_50440_.m_49966_());
        player.m_6034_(50.5, 64, 0.5);
        // HAPPY replaces the alert base mood at once.
        fury.triggerMoodByEvent(DragonMood.HAPPY, 10.0F, "TEST");
        assertEquals(DragonMood.HAPPY, fury.getDragonMood());
        // After 359 ticks the 360-tick mood still holds; the tick after ends it and the base mood,
        // ALERT, returns.
        tick(359);
        assertEquals(DragonMood.HAPPY, fury.getDragonMood());
        tick(1);
        assertEquals(DragonMood.ALERT, fury.getDragonMood());
    }
    /** The issue: a wild baby's taming bite used one item for the taming bar and another for its own taming chance. */
    @Test
    void eachTamingBiteOfAWildBabyUsesOneItemOnLandAndInWater() {
        NightFury fury = spawn(ModEntities.NIGHT_FURY.get(), 3.5, 64, 0.5);
        fury.m_146762_(-24000);
        fury.setDragonPersonality(DragonPersonality.GENTLE);
        Seashocker shocker = spawn(ModEntities.SEASHOCKER.get(), -3.5, 64, 0.5);
        shocker.setAge(-24000);
        // Both babies eat from one stack of 8, so the count must fall to 7 after the Night Fury
        // and to 6 after the Seashocker, one item per bite while each bar rises.
        ItemStack cod = hold(Items.f_42526_, 8);
        interact(fury);
        assertTrue(fury.getFoodTameLimiterBar() > 0, "the bite counts toward taming");
        assertEquals(7, cod.m_41613_());
        interact(shocker);
        assertTrue(shocker.getFoodTameLimiterBar() > 0);
        assertEquals(6, cod.m_41613_());
    }

    /** The issue: a water dragon's first taming phase was not saved, so a reload reset it. */
    @Test
    void tamingProgressOfAWildDragonOnLandAndInWaterLastsAReload() {
        NightFury fury = spawn(ModEntities.NIGHT_FURY.get(), 3.5, 64, 0.5);
        fury.setDragonPersonality(DragonPersonality.GENTLE);
        Seashocker shocker = spawn(ModEntities.SEASHOCKER.get(), -3.5, 64, 0.5);
        hold(Items.f_42526_, 8);
        // Each dragon takes one bite, so its first-phase progress is above 0 before saving.
        interact(fury);
        interact(shocker);
        // A new entity of the same type loads the saved tag, as happens on a reload; equal
        // progress shows the value was both written and read.
        NightFury loadedFury = ModEntities.NIGHT_FURY.get().m_20615_(level);
        loadedFury.m_20258_(fury.m_20240_(new CompoundTag()));
        Seashocker loadedShocker = ModEntities.SEASHOCKER.get().m_20615_(level);
        loadedShocker.m_20258_(shocker.m_20240_(new CompoundTag()));
        assertTrue(fury.getPhase1Progress() > 0 && shocker.getPhase1Progress() > 0);
        assertEquals(fury.getPhase1Progress(), loadedFury.getPhase1Progress());
        assertEquals(shocker.getPhase1Progress(), loadedShocker.getPhase1Progress());
    }
}
