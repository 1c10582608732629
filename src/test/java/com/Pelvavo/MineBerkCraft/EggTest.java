/*
 * Exercises the dragon egg entities, each placed by using its item on the top of a floor block.
 * The tests then tick the world and check hatching, the creative stick toggle, hatching at once
 * with a held item, the progress label drawn above a clicked egg, sneak pushing, and breaking an
 * egg back into its item. place finds the new egg in a small box around the floor block. all
 * counts entities of one exact type across the test area, which is how a hatchling or a drop is
 * detected.
 */
package com.Pelvavo.MineBerkCraft;

import static org.junit.jupiter.api.Assertions.*;

import com.Pelvavo.MineBerkCraft.entity.base.dragonEgg.DragonEgg;
import com.Pelvavo.MineBerkCraft.entity.base.dragonEgg.WaterDragonEgg;
import com.Pelvavo.MineBerkCraft.register.ModEntities;
import com.Pelvavo.MineBerkCraft.register.ModItems;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;


/** Job 4: placing the dragon eggs and hatching them. */
class EggTest extends GameTest {

    /** The player uses the egg item on the top face of the floor block at (x, 63, z); returns the egg placed. */
    private AgeableMob place(Item eggItem, int x, int z) {
        // Puts two eggs in hand so the check after use can show it took exactly one.
        ItemStack stack = hold(eggItem, 2);
        BlockPos floor = new BlockPos(x, 63, z);
        Vec3 hit = new Vec3(x + 0.5, 64, z + 0.5);
        stack.m_41661_(new UseOnContext(player, InteractionHand.MAIN_HAND, new BlockHitResult(hit, Direction.UP, floor, false)));
        assertEquals(1, stack.m_41613_(), "placing uses one egg");
        // Land and water eggs are separate classes, so the filter accepts either, with AgeableMob
        // as their common type.
        List<AgeableMob> eggs = level.m_6443_(AgeableMob.class, new AABB(floor).m_82400_(1),
                e -> e instanceof DragonEgg || e instanceof WaterDragonEgg);
        assertEquals(1, eggs.size(), "one egg entity on the block for " + eggItem);
        return eggs.get(0);
    }

    private List<Entity> all(EntityType<?> type) {
        // Matches the exact entity type inside an 80 by 200 by 80 box around the origin, which
        // takes in every placement made in these tests.
        return level.m_6443_(Entity.class, new AABB(-40, 0, -40, 40, 200, 40), e -> e.m_6095_() == type);
    }

    @Test
    void eachOfTheFourteenEggsPlacedOnTheFloorHatchesIntoItsBabyWhileWarm() {
        Map<Item, EntityType<?>> eggs = new LinkedHashMap<>();
        eggs.put(ModItems.NIGHT_FURY_EGG.get(), ModEntities.NIGHT_FURY.get());
        eggs.put(ModItems.THUNDERDRUM_EGG.get(), ModEntities.THUNDERDRUM.get());
        eggs.put(ModItems.NIGHTMARE_EGG.get(), ModEntities.MONSTROUS_NIGHTMARE.get());
        eggs.put(ModItems.STORMCUTTER_EGG.get(), ModEntities.STORMCUTTER.get());
        eggs.put(ModItems.DEADLY_NADDER_EGG.get(), ModEntities.DEADLY_NADDER.get());
        eggs.put(ModItems.WHISPERING_DEATH_EGG.get(), ModEntities.WHISPERING_DEATH.get());
        eggs.put(ModItems.TYPHOOMERANG_EGG.get(), ModEntities.TYPHOOMERANG.get());
        eggs.put(ModItems.TERRIBLE_TERROR_EGG.get(), ModEntities.TERRIBLE_TERROR.get());
        eggs.put(ModItems.SKRILL_EGG.get(), ModEntities.SKRILL.get());
        eggs.put(ModItems.ZIPPLEBACK_EGG.get(), ModEntities.ZIPPLEBACK.get());
        eggs.put(ModItems.FLIGHTMARE_EGG.get(), ModEntities.FLIGHTMARE.get());
        eggs.put(ModItems.SCAULDRON_EGG.get(), ModEntities.SCAULDRON.get());
        eggs.put(ModItems.SEASHOCKER_EGG.get(), ModEntities.SEASHOCKER.get());
        eggs.put(ModItems.GRONCKLE_EGG.get(), ModEntities.GRONCKLE.get()); // hatches with a blast: kept far from the rest
        Map<AgeableMob, EntityType<?>> placed = new LinkedHashMap<>();
        int i = 0;
        for (Map.Entry<Item, EntityType<?>> e : eggs.entrySet()) {
            boolean gronckle = e.getKey() == ModItems.GRONCKLE_EGG.get();
            // Places eggs in a row along z 10, two blocks apart from x -13 up to 11, each on its
            // own floor block; the Gronckle egg goes to (-14, -14) instead.
            placed.put(place(e.getKey(), gronckle ? -14 : -13 + 2 * i, gronckle ? -14 : 10), e.getValue());
            i++;
        }
        // A warm egg gains a hatch step every 20 ticks until the steps reach its hatch time.
        tick(20);
        // After the first 20 ticks every egg must report 1 from getTicksToHatch, so that value
        // counts steps taken rather than steps left.
        placed.keySet().forEach(egg -> assertEquals(1, egg instanceof DragonEgg d ? d.getTicksToHatch() : ((WaterDragonEgg) egg).getTicksToHatch()));
        // Keeps ticking in 20-tick steps while any egg remains, for at most 2500 steps or 50000
        // ticks, above the 48000 ticks that 2400 steps need.
        for (int t = 0; t < 2500 && placed.keySet().stream().anyMatch(e -> !e.m_213877_()); t++) tick(20);
        for (Map.Entry<AgeableMob, EntityType<?>> e : placed.entrySet()) {
            AgeableMob egg = e.getKey();
            assertTrue(egg.m_213877_(), "egg removed after hatching: " + egg);
            // The hatchling must be of the matching type and within 1.5 of the egg's box;
            // requiring exactly one rules out a double hatch.
            List<LivingEntity> babies = level.m_6443_(LivingEntity.class, egg.m_20191_().m_82400_(1.5), m -> m.m_6095_() == e.getValue());
            assertEquals(1, babies.size(), "one hatchling of " + e.getValue());
            assertTrue(babies.get(0).m_6162_(), "the hatchling is a baby");
        }
    }

    @Test
    void netherStarHatchesAtOnceAndCreativeHatchesOrTogglesWithAStick() {
        AgeableMob star = place(ModItems.SEASHOCKER_EGG.get(), 3, 3);
        hold(Items.f_42686_, 1);
        // Outside creative, the held item hatches the egg at once: the egg is gone and one
        // Seashocker exists straight after.
        interact(star);
        assertTrue(star.m_213877_());
        assertEquals(1, all(ModEntities.SEASHOCKER.get()).size());

        AgeableMob egg = place(ModItems.NIGHT_FURY_EGG.get(), -3, 3);
        player.setCreative(true);
        hold(Items.f_42398_, 1);
        // In creative, the stick click flips canHatch and reports its new value as the last
        // message the player received.
        interact(egg);
        assertFalse(egg.m_213877_(), "a stick in creative does not hatch");
        assertFalse(((DragonEgg) egg).canHatch(), "a stick in creative toggles canHatch");
        assertEquals("canHatch: false", player.standInMessages.get(player.standInMessages.size() - 1).getString());
        // With the hand cleared, the next creative click hatches the egg immediately.
        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        interact(egg);
        assertTrue(egg.m_213877_(), "any other item in creative hatches at once");
        assertEquals(1, all(ModEntities.NIGHT_FURY.get()).size());
    }

    @Test
    void anEggSwitchedOffWithAStickDoesNotHatch() {
        AgeableMob land = place(ModItems.TYPHOOMERANG_EGG.get(), 3, 3);
        AgeableMob water = place(ModItems.SEASHOCKER_EGG.get(), -3, 3);
        player.setCreative(true);
        hold(Items.f_42398_, 1);
        interact(land);
        interact(water);
        // 20 * 2402 is 48040 ticks, two steps past the hatch time, with both eggs switched off
        // before any time passed.
        tick(20 * 2402); // past the 2400 steps that hatch a warm egg
        assertFalse(land.m_213877_() || water.m_213877_(), "a switched-off egg stays an egg");
        assertTrue(all(ModEntities.TYPHOOMERANG.get()).isEmpty() && all(ModEntities.SEASHOCKER.get()).isEmpty());
    }

    @Test
    void aNetherStarInCreativeHatchesOneBaby() {
        AgeableMob egg = place(ModItems.THUNDERDRUM_EGG.get(), 3, 3);
        player.setCreative(true);
        hold(Items.f_42686_, 1);
        interact(egg);
        assertTrue(egg.m_213877_());
        // Exactly one Thunderdrum, so in creative this item still yields a single baby.
        assertEquals(1, all(ModEntities.THUNDERDRUM.get()).size());
    }

    @Test
    void clickingAnEggShowsItsHatchProgressAboveIt() {
        DragonEgg egg = (DragonEgg) place(ModItems.DEADLY_NADDER_EGG.get(), 2, 2);
        // 60 of 2400 steps is 2.5 percent, which the label shows as 2%, so the fraction is dropped
        // rather than rounded.
        tick(20 * 60 + 1); // 60 steps of 2400
        Entity clientEgg = launcher.clientLevel.m_6815_(egg.m_19879_()); // the player's client clicks its copy, empty-handed
        launcher.clientPlayer.interactOn(clientEgg, InteractionHand.MAIN_HAND);
        Font font = Minecraft.m_91087_().f_91062_;
        // Text drawn into the world is collected on the font, and clearing it first leaves only
        // the labels from this draw.
        font.worldTexts.clear();
        Minecraft.m_91087_().m_91290_().m_114384_(clientEgg, 0, 0, 0, 0, 0, new PoseStack(), new MultiBufferSource.Recorder(), 15728880);
        assertEquals(List.of("2%"), font.worldTexts.stream().map(Font.WorldText::text).toList());
        tick(100); // the label fades after 100 ticks
        font.worldTexts.clear();
        Minecraft.m_91087_().m_91290_().m_114384_(clientEgg, 0, 0, 0, 0, 0, new PoseStack(), new MultiBufferSource.Recorder(), 15728880);
        // After 100 more ticks the same draw must produce no text at all.
        assertTrue(font.worldTexts.isEmpty());
    }

    @Test
    void sneakClickPushesTheEggAndHittingItGivesTheEggBack() {
        AgeableMob egg = place(ModItems.SCAULDRON_EGG.get(), 2, 0);
        player.m_20260_(true);
        player.m_146922_(-90); // looking toward +x
        player.m_146926_(0);
        interact(egg);
        Vec3 push = egg.m_20184_();
        // Facing +x with level pitch, the push is 0.35 along the look direction plus 0.1 upward
        // and nothing across.
        assertEquals(0.35, push.f_82479_, 1e-6);
        assertEquals(0.1, push.f_82480_, 1e-6);
        assertEquals(0.0, push.f_82481_, 1e-6);
        double x = egg.m_20185_();
        tick(1);
        assertTrue(egg.m_20185_() > x, "the pushed egg slides away from the player");

        player.m_20260_(false);
        // Once the player is no longer sneaking, a hit breaks the egg into one item entity holding
        // its own egg item.
        player.m_5706_(egg);
        assertTrue(egg.m_213877_());
        List<Entity> drops = all(EntityType.f_20461_);
        assertEquals(1, drops.size());
        assertSame(ModItems.SCAULDRON_EGG.get(), ((ItemEntity) drops.get(0)).m_32055_().m_41720_());
    }
}
