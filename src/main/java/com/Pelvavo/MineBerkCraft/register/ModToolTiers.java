/*
 * Defines the Gronckle Iron tool tier and registers it with TierSortingRegistry as
 * "mineberkcraft:gronckle_iron". Its repair ingredient and its required-tool tag come from
 * ModItems and ModTags.
 */
package com.Pelvavo.MineBerkCraft.register;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraftforge.common.ForgeTier;
import net.minecraftforge.common.TierSortingRegistry;

public class ModToolTiers {


    /**
     * Although the level passed is 2, sorting places this tier after netherite, and the empty last
     * list puts nothing above it. Blocks tagged NEEDS_GRONCKLE_IRON_TOOL therefore need this tier.
     * The ingredient supplier delays ModItems.GRONCKLE_IRON.get() until it is first used.
     */
    public static Tier GRONCKLE_IRON = TierSortingRegistry.registerTier(
            new ForgeTier(
                    2,              //nivel de minería
                    1000,           //durabilidad
                    12.0F,          //velocidad
                    1.8F,           //extra damage
                    12,             //encantabilidad
                    ModTags.Blocks.NEEDS_GRONCKLE_IRON_TOOL, //bloques que requieren este tier
                    () -> Ingredient.m_43929_(ModItems.GRONCKLE_IRON.get())

            ),
            new ResourceLocation("mineberkcraft", "gronckle_iron"),
            List.of(Tiers.NETHERITE), // se ordena por encima del netherite
            List.of()
    );
}
