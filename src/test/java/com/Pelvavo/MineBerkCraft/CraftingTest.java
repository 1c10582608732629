/*
 * Tests the dragon scale armour recipe. Scales come from shearing freshly spawned dragons and are
 * laid in a 3x3 grid around a piece of armour. The shared recipe manager then finds and assembles
 * the result. Other tests check the crafted piece's tooltip, its item model properties and the
 * armour total once worn. shearScale removes both the dragon and its drops, so repeated shearing
 * in one test reads only the newest scale. craft and find share the one static recipe manager and
 * registry access.
 */
package com.Pelvavo.MineBerkCraft;

import static org.junit.jupiter.api.Assertions.*;

import com.Pelvavo.MineBerkCraft.crafting.DragonScaleArmorRecipe;
import com.Pelvavo.MineBerkCraft.items.DragonScaleArmorItem;
import com.Pelvavo.MineBerkCraft.items.DragonScaleItem;
import com.Pelvavo.MineBerkCraft.items.dragonscales.FlightmareScale;
import com.Pelvavo.MineBerkCraft.items.dragonscales.GronckleScale;
import com.Pelvavo.MineBerkCraft.items.dragonscales.WhisperingDeathScale;
import com.Pelvavo.MineBerkCraft.register.ModEntities;
import com.Pelvavo.MineBerkCraft.register.ModItems;

import java.util.List;
import java.util.Optional;

import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.TransientCraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.RecipeType;

import org.junit.jupiter.api.Test;

class CraftingTest extends GameTest {
    /**
     * One recipe manager serves every test. The chestplate test first asserts it recorded no
     * failures before relying on any lookup.
     */
    private static final RecipeManager recipes = new RecipeManager();
    /**
     * An anonymous registry access with no overrides. It is used only when assembling a result.
     */
    private static final RegistryAccess access = new RegistryAccess() {};

    /** Shears a dragon of the type, as a player does, and returns the scale it drops. */
    private ItemStack shearScale(EntityType<?> type) {
        Entity dragon = spawn(type, 4.5, 64, 0.5);
        hold(Items.f_42574_, 1);
        interact(dragon);
        // Every item entity in an area around the dragon counts as a drop. The first one is taken
        // as the scale, so shearing must drop at least one item.
        List<ItemEntity> drops = level.m_6443_(ItemEntity.class, dragon.m_20191_().m_82400_(3), x -> true);
        // Removing the dragon and its drops keeps them from being picked up by a later shear in
        // the same test.
        dragon.m_146870_();
        drops.forEach(Entity::m_146870_);
        return drops.get(0).m_32055_();
    }

    /** A 3x3 grid with the centre item, ringed by copies of the scale. */
    private static TransientCraftingContainer grid(ItemStack centre, ItemStack scale) {
        TransientCraftingContainer grid = new TransientCraftingContainer(3, 3);
        for (int slot = 0; slot < 9; slot++) {
            // Slots run row by row from 0 to 8, so slot 4 is the centre. Every other slot gets the
            // scale.
            grid.m_6836_(slot, slot == 4 ? centre.m_41777_() : scale.m_41777_());
        }
        return grid;
    }

    private Optional<CraftingRecipe> find(TransientCraftingContainer grid) {
        return recipes.getRecipeFor(RecipeType.CRAFTING, grid, level);
    }

    @Test
    void craftingAnIronChestplateWithEightNightFuryScalesGivesAScaleChestplateToWear() {
        assertEquals(List.of(), recipes.getFailures());
        ItemStack scale = shearScale(ModEntities.NIGHT_FURY.get());
        TransientCraftingContainer grid = grid(new ItemStack(Items.f_42469_), scale);

        // The test fails here if no recipe matches the grid.
        CraftingRecipe recipe = find(grid).orElseThrow();
        assertInstanceOf(DragonScaleArmorRecipe.class, recipe);
        ItemStack chestplate = recipe.m_5874_(grid, access);
        assertSame(ModItems.NIGHT_FURY_SCALE_CHESTPLATE.get(), chestplate.m_41720_());
        assertEquals("night_fury", DragonScaleArmorItem.getDragonType(chestplate));
        assertEquals(6, DragonScaleArmorItem.getBaseDefense(chestplate), "the iron chestplate's defense is kept");

        List<String> tooltip = chestplate.m_41651_(player, TooltipFlag.f_256752_).stream().map(Component::getString).toList();
        // The sheared dragon's colour decides the scale kind; white scales have their own line.
        String kind = "white".equals(DragonScaleItem.getScaleType(scale)) ? "white" : "base";
        assertEquals(List.of("item.mineberkcraft.night_fury_scale_chestplate",
                "tooltip.mine_berk_craft.night_fury_scale_armor." + kind, "iron"), tooltip);

        player.m_21008_(InteractionHand.MAIN_HAND, chestplate);
        chestplate.m_41682_(level, player, InteractionHand.MAIN_HAND);
        assertSame(ModItems.NIGHT_FURY_SCALE_CHESTPLATE.get(), player.m_6844_(EquipmentSlot.CHEST).m_41720_());
        tick(1);
        // Scale layer 6 plus the iron chestplate's 6.
        assertEquals(12, player.m_21230_());
    }

    @Test
    void theScaleArmourRecipeNeedsAFullGridOfOneScaleKindAroundPlainArmour() {
        ItemStack fury = shearScale(ModEntities.NIGHT_FURY.get());
        ItemStack nadder = shearScale(ModEntities.DEADLY_NADDER.get());
        ItemStack iron = new ItemStack(Items.f_42469_);

        TransientCraftingContainer mixed = grid(iron, fury);
        // Slot 8, the bottom-right corner, holds one Nadder scale among seven Night Fury scales.
        mixed.m_6836_(8, nadder);
        assertTrue(find(mixed).isEmpty(), "mixed scales");

        TransientCraftingContainer gap = grid(iron, fury);
        // Slot 0, the top-left corner, is left empty.
        gap.m_6836_(0, ItemStack.f_41583_);
        assertTrue(find(gap).isEmpty(), "a missing scale");

        assertTrue(find(grid(new ItemStack(ModItems.NIGHT_FURY_SCALE_CHESTPLATE.get()), fury)).isEmpty(), "scale armour again");
        assertTrue(find(grid(new ItemStack(Items.f_42446_), fury)).isEmpty(), "not armour");

        TransientCraftingContainer small = new TransientCraftingContainer(2, 2);
        // In the 2x2 grid, the iron chestplate sits in slot 0 and three Night Fury scales fill the
        // rest.
        small.m_6836_(0, iron);
        for (int i = 1; i < 4; i++) small.m_6836_(i, fury.m_41777_());
        assertTrue(find(small).isEmpty(), "2x2 grid");

        // Nadder scales around the same chestplate make the nadder piece.
        ItemStack nadderPiece = find(grid(iron, nadder)).orElseThrow().m_5874_(grid(iron, nadder), access);
        assertSame(ModItems.DEADLY_NADDER_SCALE_CHESTPLATE.get(), nadderPiece.m_41720_());
    }

    /** The item model property that client setup registered for the stack's item, read for the stack. */
    private static float property(ItemStack stack, String name) {
        // The property is looked up under the mineberkcraft namespace and read for the stack with
        // no level or entity and a seed of 0.
        return ItemProperties.PROPERTIES.get(stack.m_41720_()).get(new ResourceLocation("mineberkcraft", name)).m_142187_(stack, null, null, 0);
    }

    private ItemStack craft(ItemStack centre, ItemStack scale) {
        TransientCraftingContainer grid = grid(centre, scale);
        return find(grid).orElseThrow().m_5874_(grid, access);
    }

    @Test
    void scaleArmourOnAGoldenHelmetReadsGoldAndWhiteScalesReadWhiteInTheirModels() {
        for (EntityType<?> type : List.of(ModEntities.NIGHT_FURY.get(), ModEntities.MONSTROUS_NIGHTMARE.get(), ModEntities.DEADLY_NADDER.get())) {
            ItemStack helmet = craft(new ItemStack(Items.f_42476_), shearScale(type));
            // Three dragon types are checked, and each golden helmet must read 2 for
            // base_material.
            assertEquals(2, property(helmet, "base_material"), "gold under " + helmet.m_41720_());
        }
        for (ItemStack white : List.of(GronckleScale.createWhiteScale(), FlightmareScale.createWhiteScale(), WhisperingDeathScale.createWhiteScale()))
            assertEquals(1, property(white, "scale_type"), white.m_41720_().toString());
    }

    @Test
    void aScaleHelmetWornWithIronBootsKeepsTheArmourOfBoth() {
        ItemStack helmet = craft(new ItemStack(Items.f_42476_), shearScale(ModEntities.NIGHT_FURY.get()));
        for (ItemStack piece : List.of(helmet, new ItemStack(Items.f_42471_))) {
            player.m_21008_(InteractionHand.MAIN_HAND, piece);
            // Each piece is put in the main hand and used from there, which puts it on.
            piece.m_41682_(level, player, InteractionHand.MAIN_HAND); // put on
        }
        // One tick passes before the armour value is read.
        tick(1);
        // Scale layer 2 plus the golden helmet's 2, and the iron boots' 2.
        assertEquals(6, player.m_21230_());
    }
}
