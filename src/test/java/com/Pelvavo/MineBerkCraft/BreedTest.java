/*
 * Tests dragon and water-dragon breeding, yak breeding and milking, Scauldron taming and a tame
 * dragon flying after its owner. Each test spawns entities into the shared world, acts on them as
 * the player through hold and interact, then advances the world with tick. Egg and calf checks
 * poll the world through all, one tick at a time, up to 400 ticks. The breeding tests set both
 * partners' sex explicitly, and the same-sex test shows a pair of one sex lays no egg even while
 * in love.
 */
package com.Pelvavo.MineBerkCraft;

import static org.junit.jupiter.api.Assertions.*;

import com.Pelvavo.MineBerkCraft.entity.base.dragon.Dragon;
import com.Pelvavo.MineBerkCraft.entity.dragons.flightmare.Flightmare;
import com.Pelvavo.MineBerkCraft.entity.dragons.nightfury.NightFury;
import com.Pelvavo.MineBerkCraft.entity.dragons.thunderdrum.ThunderDrum;
import com.Pelvavo.MineBerkCraft.entity.other.yak.Yak;
import com.Pelvavo.MineBerkCraft.entity.waterDragons.scauldron.Scauldron;
import com.Pelvavo.MineBerkCraft.entity.waterDragons.seashocker.Seashocker;
import com.Pelvavo.MineBerkCraft.register.ModEntities;
import com.Pelvavo.MineBerkCraft.register.ModItems;
import com.Pelvavo.MineBerkCraft.util.WaterAnimalsTrigger;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

/** Job 5 (dragons breed into an egg), job 30 (yak), and the issues' Scauldron taming and follow-owner flight. */
class BreedTest extends GameTest {

    /**
     * Only entities whose type is exactly the given one are returned, and only inside a fixed box
     * from -40 to 40 on x and z and 0 to 200 on y. All spawns in this class fall inside it.
     */
    private List<Entity> all(EntityType<?> type) {
        return level.m_6443_(Entity.class, new AABB(-40, 0, -40, 40, 200, 40), e -> e.m_6095_() == type);
    }

    /** The player feeds the held stack to each dragon, then the world ticks until an egg of the type appears (at most 400 ticks). */
    private void feedAndWaitForEgg(Entity a, Entity b, EntityType<?> eggType) {
        // Four items are held so that two should be left after both dragons are fed. A count of 2
        // shows each interaction took exactly one.
        ItemStack food = hold(ModItems.DRAGONS_NUTRITION_FOOD.get(), 4);
        interact(a);
        interact(b);
        assertEquals(2, food.m_41613_(), "each dragon eats one breeding food");
        // The loop ends as soon as one egg exists or after 400 ticks. The assertion then demands
        // exactly one egg, so a pair that never lays, or lays twice by then, fails.
        for (int t = 0; t < 400 && all(eggType).isEmpty(); t++) tick(1);
        assertEquals(1, all(eggType).size(), "the pair laid one egg");
    }

    @Test
    void twoTameNightFuriesFedBreedingFoodLayANightFuryEgg() {
        NightFury a = spawn(ModEntities.NIGHT_FURY.get(), 3, 64, 0);
        NightFury b = spawn(ModEntities.NIGHT_FURY.get(), 5, 64, 0);
        a.m_21828_(player);
        b.m_21828_(player);
        // Sex is set by hand so the pair is one male and one female. The same-sex test relies on
        // the same rule.
        a.setMale(true);
        b.setMale(false);
        feedAndWaitForEgg(a, b, ModEntities.NIGHT_FURY_EGG.get());
        assertFalse(a.m_27593_() || b.m_27593_(), "the parents are no longer in love");
    }

    @Test
    void twoTameScauldronsFedBreedingFoodLayAScauldronEgg() {
        Scauldron a = spawn(ModEntities.SCAULDRON.get(), 3, 64, 0);
        Scauldron b = spawn(ModEntities.SCAULDRON.get(), 5, 64, 0);
        a.tame(player);
        b.tame(player);
        a.setMale(true);
        b.setMale(false);
        // The listener is added before feeding so the breeding trigger has the player to complete.
        // A completed size of 1 means it fired once for this pair.
        MineBerkCraft.WATER_ANIMALS_BRED.addPlayerListener(player, WaterAnimalsTrigger.TriggerInstance.bredAnimals());
        feedAndWaitForEgg(a, b, ModEntities.SCAULDRON_EGG.get());
        assertFalse(a.isInLove() || b.isInLove(), "the parents are no longer in love");
        assertEquals(1, MineBerkCraft.WATER_ANIMALS_BRED.getCompleted(player).size(), "breeding fires the water animals trigger");
    }

    @Test
    void twoTameFlightmaresFedBreedingFoodLayAFlightmareEgg() {
        Flightmare a = spawn(ModEntities.FLIGHTMARE.get(), 3, 64, 0);
        Flightmare b = spawn(ModEntities.FLIGHTMARE.get(), 5, 64, 0);
        a.m_21828_(player);
        b.m_21828_(player);
        a.setMale(true);
        b.setMale(false);
        feedAndWaitForEgg(a, b, ModEntities.FLIGHTMARE_EGG.get());
    }

    @Test
    void tameSameSexPairsInLoveLayNoEgg() {
        ThunderDrum a = spawn(ModEntities.THUNDERDRUM.get(), 3, 64, 0);
        ThunderDrum b = spawn(ModEntities.THUNDERDRUM.get(), 5, 64, 0);
        // The water pair stands 8 blocks along z from the land pair. Both pairs share the one
        // four-item stack held below.
        Seashocker c = spawn(ModEntities.SEASHOCKER.get(), 3, 64, 8);
        Seashocker d = spawn(ModEntities.SEASHOCKER.get(), 5, 64, 8);
        a.m_21828_(player);
        b.m_21828_(player);
        c.tame(player);
        d.tame(player);
        a.setMale(true);
        b.setMale(true);
        c.setMale(false);
        d.setMale(false);
        hold(ModItems.DRAGONS_NUTRITION_FOOD.get(), 4);
        List.of(a, b, c, d).forEach(this::interact);
        // All four are confirmed in love first. This way the missing eggs afterwards come from the
        // sex rule and not from food that was refused.
        assertTrue(a.m_27593_() && b.m_27593_() && c.isInLove() && d.isInLove());
        // 400 ticks matches the longest wait feedAndWaitForEgg allows for an egg.
        tick(400);
        assertTrue(all(ModEntities.THUNDERDRUM_EGG.get()).isEmpty() && all(ModEntities.SEASHOCKER_EGG.get()).isEmpty());
    }

    @Test
    void breedingFoodDoesNothingForAnUntamedDragon() {
        NightFury a = spawn(ModEntities.NIGHT_FURY.get(), 3, 64, 0);
        NightFury b = spawn(ModEntities.NIGHT_FURY.get(), 5, 64, 0);
        // Neither dragon is tamed here. The food is offered but neither enters love, and 200 ticks
        // later there is still no egg.
        hold(ModItems.DRAGONS_NUTRITION_FOOD.get(), 4);
        interact(a);
        interact(b);
        assertFalse(a.m_27593_() || b.m_27593_());
        tick(200);
        assertTrue(all(ModEntities.NIGHT_FURY_EGG.get()).isEmpty());
    }

    @Test
    void yakSpawnsFromItsEggBreedsWithWheatAndGivesYakMilk() {
        ItemStack egg = hold(ModItems.YAK_SPAWN_EGG.get(), 2);
        for (int x : new int[]{2, 4}) {
            // Each egg is used on the top face of the block at y 63 under x 2 and x 4, so the two
            // yaks stand apart.
            egg.m_41661_(new UseOnContext(player, InteractionHand.MAIN_HAND,
                    new BlockHitResult(new Vec3(x + 0.5, 64, 0.5), Direction.UP, new BlockPos(x, 63, 0), false)));
        }
        List<Entity> yaks = all(ModEntities.YAK.get());
        assertEquals(2, yaks.size());
        // There is one wheat per yak. A count of 0 shows both ate.
        ItemStack wheat = hold(Items.f_42405_, 2);
        yaks.forEach(this::interact);
        assertEquals(0, wheat.m_41613_());
        // The wait stops once a third yak exists, or after 400 ticks.
        for (int t = 0; t < 400 && all(ModEntities.YAK.get()).size() < 3; t++) tick(1);
        List<Entity> now = all(ModEntities.YAK.get());
        assertEquals(3, now.size(), "a calf was born");
        // Of the three yaks, exactly one is the newborn calf.
        assertEquals(1, now.stream().filter(y -> ((Yak) y).m_6162_()).count());

        hold(Items.f_42446_, 1);
        // The first parent is milked. The main-hand item must then be the yak milk bucket.
        interact(yaks.get(0));
        assertSame(ModItems.YAK_MILK_BUCKET.get(), player.m_21205_().m_41720_());
    }

    @Test
    void scauldronTamedWithItsTamingFoodCanBeMounted() {
        Scauldron s = spawn(ModEntities.SCAULDRON.get(), 3, 64, 0);
        ItemStack cod = hold(Items.f_42526_, 64);
        // Clicks stop once the taming bar is full. The cap of 20 ends the loop if it never fills.
        for (int i = 0; i < 20 && !s.isTamingPhaseBarFull(); i++) interact(s);
        assertTrue(s.isTamingPhaseBarFull(), "cod from the thunderdrum taming tag fills the taming bar");
        // The hand is emptied before the next click. With the bar full, that click tames the
        // Scauldron, and a further click mounts it.
        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        interact(s);
        assertTrue(s.isTame() && s.isOwnedBy(player), "the next click tames it");
        interact(s);
        assertSame(s, player.m_20202_(), "the owner mounts the tame Scauldron");
    }

    @Test
    void tameDragonToldToFollowFliesTowardItsOwner() {
        // The dragon starts 14 blocks along x and 2 blocks below where the owner will hover.
        NightFury d = spawn(ModEntities.NIGHT_FURY.get(), 14.5, 74, 0.5);
        d.m_21828_(player);
        d.setIsFlying(true); // aloft, as a dragon left in the air after a ride
        hold(Items.f_42398_, 1); // the dragon interaction item
        interact(d);
        assertEquals(Dragon.DragonState.FOLLOW, d.getCurrentState());
        // The owner's height is checked again after the ticks to be exactly 76. This shows the
        // target stayed fixed while the dragon moved.
        player.m_20242_(true); // the owner hovers high above the floor
        player.m_6034_(0.5, 76, 0.5);
        double start = d.m_20270_(player);
        tick(100);
        assertEquals(76, player.m_20186_(), 1e-9);
        assertTrue(d.isFlying(), "the dragon stays in flight");
        // The dragon must end more than 5 blocks closer than its starting distance. The message
        // prints both distances.
        assertTrue(d.m_20270_(player) < start - 5, "the dragon closed in: " + start + " -> " + d.m_20270_(player));
        assertTrue(d.m_20186_() > 74, "the dragon climbs toward its owner: " + d.m_20182_());
    }
}
