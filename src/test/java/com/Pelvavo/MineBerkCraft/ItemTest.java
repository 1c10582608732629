/*
 * Exercises the mod's items against a live world from GameTest: each test holds an item with
 * hold(), applies it to a spawned dragon with interact() or to the air with use(), and checks the
 * stacks, drops, effects or entity state that result. Shared helpers read results back:
 * dropsNear() and fireballs() search the level, and carried() sums the player's inventory. Every
 * test relies on GameTest.freshWorld() running first, so each starts with the grass floor and the
 * player at (0.5, 64, 0.5). Item.EATEN outlives a test, which is why the meal test reads only the
 * records added after it starts.
 */
package com.Pelvavo.MineBerkCraft;

import static org.junit.jupiter.api.Assertions.*;

import com.Pelvavo.MineBerkCraft.entity.base.dragon.Dragon;
import com.Pelvavo.MineBerkCraft.entity.dragons.gronckle.Gronckle;
import com.Pelvavo.MineBerkCraft.items.DragonScaleItem;
import com.Pelvavo.MineBerkCraft.register.ModBlocks;
import com.Pelvavo.MineBerkCraft.register.ModEffect;
import com.Pelvavo.MineBerkCraft.register.ModEntities;
import com.Pelvavo.MineBerkCraft.register.ModItems;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.projectile.LargeFireball;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.Test;

/**
 * Keeps no fields of its own; all state lives in GameTest's level and player, which are rebuilt
 * before each test.
 */
class ItemTest extends GameTest {

    /**
     * Collects every ItemEntity the level finds in the box that m_82400_(3) derives from e's
     * bounds; the filter accepts all, so drops from anything nearby count too.
     */
    private List<ItemEntity> dropsNear(Entity e) {
        return level.m_6443_(ItemEntity.class, e.m_20191_().m_82400_(3), x -> true);
    }

    /**
     * Adds up the counts of every stack in the player's m_150109_().f_35974_ list that m_150930_
     * matches against item. The result is 0 when none match, and a stack split over slots adds
     * together, e.g. 2 + 1 gives 3.
     */
    private int carried(Item item) {
        int n = 0;
        for (ItemStack s : player.m_150109_().f_35974_) if (s.m_150930_(item)) n += s.m_41613_();
        return n;
    }

    /** The player uses the held item in the air (right click), as the host does. */
    private ItemStack use() {
        // m_41682_ runs the held stack's own use action, and m_19095_ takes the stack it hands
        // back; the tests compare that stack against bowls, bottles and buckets.
        return player.m_21120_(InteractionHand.MAIN_HAND).m_41682_(level, player, InteractionHand.MAIN_HAND).m_19095_();
    }

    @Test
    void shearingScaledDragonsDropsTheirScalesAndBottlingGivesSalivaAndGas() {
        // The three arrays are read by the same index i, so a row added to one must be added to
        // the others in the same place.
        String[] names = {"night_fury", "nightmare", "deadly_nadder"};
        EntityType<?>[] types = {ModEntities.NIGHT_FURY.get(), ModEntities.MONSTROUS_NIGHTMARE.get(), ModEntities.DEADLY_NADDER.get()};
        Item[] scales = {ModItems.NIGHT_FURY_SCALE.get(), ModItems.NIGHTMARE_SCALE.get(), ModItems.DEADLY_NADDER_SCALE.get()};
        for (int i = 0; i < types.length; i++) {
            // Dragon i stands at x = 4.5, 12.5 and 20.5; the size-1 check below needs each
            // dragon's dropsNear box to miss the scales of the dragons before it.
            Entity dragon = spawn(types[i], 4.5 + 8 * i, 64, 0.5);
            // New shears each round, so the wear of 1 checked below is that of a single shearing.
            ItemStack shears = hold(Items.f_42574_, 1);
            assertTrue(interact(dragon).m_19077_());
            List<ItemEntity> drops = dropsNear(dragon);
            assertEquals(1, drops.size(), names[i]);
            ItemStack scale = drops.get(0).m_32055_();
            assertSame(scales[i], scale.m_41720_());
            // The scale carries its dragon's name, read back by DragonScaleItem.getDragonType, and
            // it must equal names[i].
            assertEquals(names[i], DragonScaleItem.getDragonType(scale));
            assertEquals(1, shears.m_41773_(), "the shears wear");
        }

        Entity nightmare = spawn(ModEntities.MONSTROUS_NIGHTMARE.get(), 0.5, 64, 8.5);
        Entity zippleback = spawn(ModEntities.ZIPPLEBACK.get(), 0.5, 64, -8.5);
        // Three of Items.f_42590_ with one used on each dragon, so 3 - 2 leaves 1 in the hand.
        ItemStack bottles = hold(Items.f_42590_, 3);
        assertTrue(interact(nightmare).m_19077_());
        assertTrue(interact(zippleback).m_19077_());
        assertEquals(1, bottles.m_41613_());
        assertEquals(1, carried(ModItems.NIGHTMARE_SALIVA.get()));
        assertEquals(1, carried(ModItems.ZIPPLEBACK_GAS.get()));
    }

    @Test
    void gronckleEatsIronAndRocksFillsABucketWithIronLavaAndFiresOnCommandAndByItself() {
        Gronckle gronckle = (Gronckle) spawn(ModEntities.GRONCKLE.get(), 4.5, 64, 0.5);
        gronckle.m_21557_(true); // it stays on the floor while its store counts down
        ItemStack iron = hold(ModItems.GRONCKLE_IRON_MATERIAL.get(), 2);
        interact(gronckle);
        interact(gronckle);
        // Each interaction moves one iron from the held stack of 2 into the store, so storage ends
        // at 2 and the stack is empty.
        assertEquals(2, gronckle.getIronMaterialStorage());
        assertTrue(iron.m_41619_());

        // Using Items.f_42446_ on the gronckle draws one unit out: storage goes from 2 to 1, and
        // one iron lava bucket appears in the inventory.
        hold(Items.f_42446_, 1);
        assertTrue(interact(gronckle).m_19077_());
        assertEquals(1, gronckle.getIronMaterialStorage());
        assertEquals(1, carried(ModItems.GRONCKLE_IRON_LAVA_BUCKET.get()));

        // The firing item as the mod names it (Items.f_42402_).
        hold(Items.f_42402_, 1);
        // With 1 iron left and no rock fed yet, this shot must draw on the iron and leave the
        // store at 0.
        assertTrue(interact(gronckle).m_19077_());
        assertEquals(0, gronckle.getIronMaterialStorage(), "iron is spent first");
        assertEquals(1, fireballs().size());
        // Removing the shot here keeps the wait loop below from stopping at once on a fireball
        // that is already in the level.
        fireballs().forEach(Entity::m_146870_);

        // More than six rocks in store: after about 400 ticks it fires one by itself.
        ItemStack rocks = hold(Items.f_42594_, 7);
        // One rock per interaction, which empties the stack of 7.
        for (int i = 0; i < 7; i++) interact(gronckle);
        assertTrue(rocks.m_41619_(), "cobblestone is rock food");
        // Counts ticks until the first fireball appears, capped at 460; a gronckle that never
        // fires ends the loop at 460 and fails the range check.
        int ticks = 0;
        while (fireballs().isEmpty() && ticks < 460) {
            tick(1);
            ticks++;
        }
        // For example, a shot on tick 400 passes, while a shot on tick 350, or none by tick 460,
        // fails.
        assertTrue(ticks > 360 && ticks < 460, "fired by itself after " + ticks + " ticks");
    }

    /**
     * Any LargeFireball within 64 of the origin on x and z and between y -64 and 320 counts,
     * whoever fired it.
     */
    private List<LargeFireball> fireballs() {
        return level.m_6443_(LargeFireball.class, new AABB(-64, -64, -64, 64, 320, 64), x -> true);
    }

    @Test
    void gronckleIronSwordStrikesHarderAndItsChestplateArmoursTheWearer() {
        hold(ModItems.GRONCKLE_IRON_CHESTPLATE.get(), 1);
        // use() with the chestplate in hand is how it gets worn; the sword is then held in its
        // place before the checks.
        use();
        hold(ModItems.GRONCKLE_IRON_SWORD.get(), 1);
        tick(1);
        assertEquals(7, player.m_21230_(), "gronckle iron chestplate");
        // Base 1, sword 4, tier bonus 1.8.
        assertEquals(6.8, player.m_21133_(Attributes.f_22281_), 1e-4);
        // A pickaxe stack made apart from the player checks that m_41776_ gives the tier's
        // durability of 1000.
        assertEquals(1000, new ItemStack(ModItems.GRONCKLE_IRON_PICKAXE.get()).m_41776_());
    }

    @Test
    void wornGronckleIronChestplateHasItsMaterialsDurabilityToughnessAndKnockbackResistance() {
        hold(ModItems.GRONCKLE_IRON_CHESTPLATE.get(), 1);
        use();
        tick(1);
        // The worn piece's m_41776_ must be 16 * 20 = 320.
        assertEquals(16 * 20, player.m_6844_(EquipmentSlot.CHEST).m_41776_());
        assertEquals(1.0, player.m_21133_(Attributes.f_22285_), 1e-4);
        assertEquals(0.05, player.m_21133_(Attributes.f_22278_), 1e-4);
    }

    @Test
    void theGronckleIronShovelIsAShovel() {
        assertInstanceOf(ShovelItem.class, ModItems.GRONCKLE_IRON_SHOVEL.get());
    }

    @Test
    void drinkingYakNogGivesItsEffectsAndTheBowlBack() {
        hold(ModItems.YAK_NOG.get(), 1);
        ItemStack back = use();
        assertSame(Items.f_42399_, back.m_41720_());
        assertTrue(player.m_21023_(MobEffects.f_19604_));
        assertEquals(5, player.m_21124_(MobEffects.f_19599_).m_19564_());
        // The count of 6 covers every effect on the player, so a nog that adds or loses an effect
        // fails here even when the two named checks pass.
        assertEquals(6, player.m_21220_().size());

        hold(ModItems.BETTER_YAK_NOG.get(), 1);
        // The better nog is used on top of the first nog's effects, and only the presence of
        // ModEffect.RS_EFFECT is checked.
        assertSame(Items.f_42399_, use().m_41720_());
        assertTrue(player.m_21023_(ModEffect.RS_EFFECT.get()));
    }

    @Test
    void yakMilkClearsEffectsAndGivesTheBucketBack() {
        // The 600-tick effect gives the milk something to clear; the check below wants the effect
        // list empty afterwards.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 600));
        hold(ModItems.YAK_MILK_BUCKET.get(), 1);
        assertSame(Items.f_42446_, use().m_41720_());
        assertTrue(player.m_21220_().isEmpty());
    }

    @Test
    void mealsFeedTheEaterAndBowlsComeBack() {
        // Item.EATEN is not cleared between tests, so only the records added after this size are
        // read.
        int before = Item.EATEN.size();
        hold(ModItems.DRAGON_MEAT.get(), 2);
        assertEquals(1, use().m_41613_());
        hold(ModItems.DRAGONS_NUTRITION_FOOD.get(), 1);
        assertSame(Items.f_42399_, use().m_41720_());
        hold(ModItems.GLOW_ALGAE_WATER_BOTTLE.get(), 1);
        assertSame(Items.f_42590_, use().m_41720_());
        // Records follow the eating order: index 0 is the dragon meat and index 1 the nutrition
        // food. Element 2 of each is compared with 3 and 8, and the bottle's record is not
        // checked.
        List<Object[]> eaten = Item.EATEN.subList(before, Item.EATEN.size());
        assertEquals(3, eaten.get(0)[2]);
        assertEquals(8, eaten.get(1)[2]);
    }

    @Test
    void nightmareSalivaAndZipplebackGasBurnAsFuelAndDrunkSalivaLeavesTheBottle() {
        // getBurnTime is called with no recipe type; saliva must give 600 and gas 200.
        assertEquals(600, new ItemStack(ModItems.NIGHTMARE_SALIVA.get()).getBurnTime(null));
        assertEquals(200, new ItemStack(ModItems.ZIPPLEBACK_GAS.get()).getBurnTime(null));
        hold(ModItems.NIGHTMARE_SALIVA.get(), 1);
        assertSame(Items.f_42590_, use().m_41720_());
    }

    @Test
    void anEmptyBucketScoopsGlowAlgaeWater() {
        BlockPos pos = new BlockPos(0, 63, 0);
        level.m_46597_(pos, ModBlocks.GLOW_ALGAE_WATER_BLOCK.get().m_49966_());
        // m_146926_(90) turns the player's look onto the block under its feet, where the glow
        // algae water was just placed at (0, 63, 0).
        player.m_146926_(90);
        hold(Items.f_42446_, 1);
        assertSame(ModItems.GLOW_ALGAE_WATER_BUCKET.get(), use().m_41720_());
        assertTrue(level.m_46859_(pos), "the source is taken up");
    }

    @Test
    void eachTamingFoodTagIsRecognisedByItsDragonOnly() {
        // Each row holds a dragon type, the item it must accept, and an item it must refuse, which
        // is another row's food.
        Object[][] cases = {
                {ModEntities.NIGHT_FURY.get(), Items.f_42527_, Items.f_42581_},
                {ModEntities.THUNDERDRUM.get(), Items.f_42528_, Items.f_42581_},
                {ModEntities.DEADLY_NADDER.get(), Items.f_42581_, Items.f_42527_},
        };
        // x grows by 4 before each spawn, giving x = -8, -4, 0, 4, 8 and 12 for the six dragons,
        // so no two share a spot.
        int x = -12;
        for (Object[] c : cases) {
            for (int k = 1; k <= 2; k++) {
                Dragon dragon = (Dragon) spawn((EntityType<?>) c[0], x += 4, 64, 0.5);
                // Every dragon is fed with its mood fixed at RELAX, so only the food differs
                // between the two feedings.
                dragon.setDragonMood(Dragon.DragonMood.RELAX);
                hold((ItemLike) c[k], 1);
                interact(dragon);
                // k == 1 is the accepted food and must start phase-1 progress; k == 2 is the
                // refused one and must leave it at 0.
                assertEquals(k == 1, dragon.getPhase1Progress() > 0, dragon + " fed " + c[k]);
            }
        }
        // The gronckle's taming rock is not fire food: the first one fed counts toward taming.
        Gronckle gronckle = (Gronckle) spawn(ModEntities.GRONCKLE.get(), 0.5, 64, 8.5);
        gronckle.setDragonMood(Dragon.DragonMood.RELAX);
        hold(Items.f_41905_, 1);
        interact(gronckle);
        assertTrue(gronckle.getPhase1Progress() > 0);
    }

    /** A Gronckle saved and loaded again (as a chunk unloads and reloads) keeps the iron and rock it was fed. */
    @Test
    void aReloadedGronckleKeepsTheIronAndRockItWasFed() {
        Gronckle gronckle = (Gronckle) spawn(ModEntities.GRONCKLE.get(), 4.5, 64, 0.5);
        hold(ModItems.GRONCKLE_IRON_MATERIAL.get(), 1);
        interact(gronckle);
        hold(Items.f_42594_, 1);
        interact(gronckle);
        // The copy is built from the saved tag alone, so anything that m_20240_ does not write is
        // lost and fails the checks.
        Gronckle loaded = ModEntities.GRONCKLE.get().m_20615_(level);
        loaded.m_20258_(gronckle.m_20240_(new CompoundTag()));
        assertEquals(1, loaded.getIronMaterialStorage());
        hold(Items.f_42402_, 1);
        // Two firing interactions: the first spends the one iron and the second the one rock, for
        // 2 fireballs in all.
        interact(loaded);
        interact(loaded);
        assertEquals(2, fireballs().size(), "one shot of iron, one of rock");
    }

    /** The issue: eating one of a stack of nutrition food gave back a bowl in place of the whole stack. */
    @Test
    void eatingADragonsNutritionFoodLeavesTheOtherServing() {
        // carried() counts every inventory slot, so a result of 1 means exactly one of the 2
        // servings is left, wherever it sits.
        player.m_150109_().m_36054_(new ItemStack(ModItems.DRAGONS_NUTRITION_FOOD.get(), 2));
        use();
        assertEquals(1, carried(ModItems.DRAGONS_NUTRITION_FOOD.get()));
    }
}
