package com.Pelvavo.MineBerkCraft.register;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

/**
 * A key only names a tag. Its members come from data-pack tag files in the "mineberkcraft"
 * namespace, so a key with no file matches nothing.
 */
public class ModTags {

    public static class Items {
        /**
         * Ítems que pueden domesticar al Thunderdrum.
         */
        public static final TagKey<Item> THUNDERDRUM_TAMED_FOOD =
                tag("taming/thunderdrum_tamed_food");

        /**
         * Ítems que pueden domesticar al Gronckle.
         */
        public static final TagKey<Item> GRONCKLE_TAMED_FOOD =
                tag("taming/gronckle_tamed_food");

        /**
         * The "taming/" prefix is part of the tag path, so this tag's file sits in the same folder
         * as the taming tags.
         */
        public static final TagKey<Item> GRONCKLE_FIRE_FOOD =
                tag("taming/gronckle_fire_food");

        /**
         * Ítems que pueden domesticar al Night Fury.
         */
        public static final TagKey<Item> NIGHT_FURY_TAMED_FOOD =
                tag("taming/night_fury_tamed_food");

        /**
         * Ítems que pueden domesticar al Deadly Nadder.
         */
        public static final TagKey<Item> DEADLY_NADDER_TAMED_FOOD =
                tag("taming/deadly_nadder_tamed_food");

        /**
         * Slashes in the name become subfolders of the tag path.
         */
        public static final TagKey<Item> DRAGON_INTERACTION_ITEM =
                tag("taming/dragon_interaction_item");

        /**
         * Items and Blocks each have their own helper. The same name gives separate keys because
         * item tags and block tags live in separate registries.
         */
        private static TagKey<Item> tag(String name) {
            return ItemTags.create(new ResourceLocation("mineberkcraft", name));
        }
    }

    /**
     * Tags de bloques personalizados para tu mod Minecraft.
     */
    public static class Blocks {
        /**
         * Bloques que requieren una herramienta de Gronckle Iron para romperse correctamente.
         */
        public static final TagKey<Block> NEEDS_GRONCKLE_IRON_TOOL =
                tag("needs_gronckle_iron_tool");

        /**
         * Crea una etiqueta (TagKey<Block>) con el namespace del mod.
         *
         * @param name nombre del tag (ej: "needs_gronckle_iron_tool")
         * @return TagKey<Block> correspondiente
         */
        private static TagKey<Block> tag(String name) {
            // The Gronckle iron tier in ModToolTiers points at the block tag built here.
            return BlockTags.create(new ResourceLocation("mineberkcraft", name));
        }
    }

}
