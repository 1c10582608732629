// Stand-in helper (not host API): reads tag JSON from the classpath and keeps a few built-in vanilla tags.
package net.minecraft.tags;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

final class StandInTags {
    private static final Map<String, Set<String>> CACHE = new ConcurrentHashMap<>();
    private static final Map<String, List<String>> BUILT_IN = new HashMap<>();

    static {
        builtIn("items", "swords", "wooden_sword", "stone_sword", "iron_sword", "golden_sword", "diamond_sword", "netherite_sword");
        builtIn("items", "axes", "wooden_axe", "stone_axe", "iron_axe", "golden_axe", "diamond_axe", "netherite_axe");
        builtIn("items", "pickaxes", "wooden_pickaxe", "stone_pickaxe", "iron_pickaxe", "golden_pickaxe", "diamond_pickaxe", "netherite_pickaxe");
        builtIn("items", "shovels", "wooden_shovel", "stone_shovel", "iron_shovel", "golden_shovel", "diamond_shovel", "netherite_shovel");
        builtIn("items", "hoes", "wooden_hoe", "stone_hoe", "iron_hoe", "golden_hoe", "diamond_hoe", "netherite_hoe");
        builtIn("blocks", "animals_spawnable_on", "grass_block");
        builtIn("blocks", "sand", "sand", "red_sand", "suspicious_sand");
        builtIn("blocks", "leaves", "oak_leaves", "spruce_leaves", "birch_leaves", "jungle_leaves", "acacia_leaves", "dark_oak_leaves", "mangrove_leaves", "cherry_leaves", "azalea_leaves");
        builtIn("blocks", "replaceable", "air", "water", "lava", "grass", "fern", "dead_bush", "tall_grass", "vine", "snow", "seagrass", "fire");
        builtIn("blocks", "dirt", "dirt", "grass_block", "podzol", "coarse_dirt", "mycelium", "rooted_dirt", "moss_block", "mud");
        builtIn("blocks", "base_stone_overworld", "stone", "granite", "diorite", "andesite", "tuff", "deepslate");
        builtIn("blocks", "base_stone_nether", "netherrack", "basalt", "blackstone");
        builtIn("blocks", "deepslate_ore_replaceables", "deepslate", "tuff");
        builtIn("blocks", "coal_ores", "coal_ore", "deepslate_coal_ore");
        builtIn("blocks", "copper_ores", "copper_ore", "deepslate_copper_ore");
        builtIn("blocks", "iron_ores", "iron_ore", "deepslate_iron_ore");
        builtIn("blocks", "gold_ores", "gold_ore", "deepslate_gold_ore", "nether_gold_ore");
        builtIn("blocks", "diamond_ores", "diamond_ore", "deepslate_diamond_ore");
        builtIn("blocks", "redstone_ores", "redstone_ore", "deepslate_redstone_ore");
        builtIn("blocks", "emerald_ores", "emerald_ore", "deepslate_emerald_ore");
        builtIn("blocks", "lapis_ores", "lapis_ore", "deepslate_lapis_ore");
        builtIn("blocks", "mineable/pickaxe", "stone", "cobblestone", "granite", "diorite", "andesite", "deepslate", "tuff", "obsidian",
                "netherrack", "basalt", "blackstone", "magma_block", "#minecraft:coal_ores", "#minecraft:copper_ores", "#minecraft:iron_ores",
                "#minecraft:gold_ores", "#minecraft:diamond_ores", "#minecraft:redstone_ores", "#minecraft:emerald_ores", "#minecraft:lapis_ores");
        builtIn("blocks", "mineable/shovel", "dirt", "grass_block", "podzol", "coarse_dirt", "mycelium", "rooted_dirt", "mud", "sand", "red_sand", "gravel", "clay", "snow", "snow_block");
        builtIn("fluids", "water", "water", "flowing_water");
        builtIn("fluids", "lava", "lava", "flowing_lava");
        builtIn("damage_type", "is_fire", "in_fire", "on_fire", "lava", "hot_floor", "fireball", "unattributed_fireball");
        builtIn("damage_type", "is_lightning", "lightning_bolt");
        builtIn("damage_type", "is_explosion", "explosion", "player_explosion", "fireworks");
        builtIn("damage_type", "bypasses_invulnerability", "fell_out_of_world", "generic_kill");
        builtIn("damage_type", "bypasses_armor", "on_fire", "in_wall", "cramming", "drown", "fly_into_wall", "generic", "wither",
                "dragon_breath", "starve", "fall", "freeze", "stalagmite", "magic", "indirect_magic", "fell_out_of_world", "generic_kill", "sonic_boom", "outside_border");
        builtIn("damage_type", "is_lightning", "lightning_bolt");
        builtIn("damage_type", "is_explosion", "explosion", "player_explosion", "fireworks", "wither_skull");
        builtIn("damage_type", "bypasses_armor", "on_fire", "in_wall", "cramming", "drown", "fly_into_wall", "generic", "wither", "dragon_breath", "starve", "fall", "freeze", "stalagmite", "magic", "indirect_magic", "fell_out_of_world", "generic_kill", "sonic_boom", "outside_border");
        builtIn("damage_type", "bypasses_invulnerability", "fell_out_of_world", "generic_kill");
    }

    private static void builtIn(String dir, String path, String... ids) {
        BUILT_IN.put(dir + "|minecraft:" + path, List.of(ids));
    }

    static String dirOf(String registryPath) {
        return switch (registryPath) {
            case "item" -> "items";
            case "block" -> "blocks";
            case "fluid" -> "fluids";
            case "entity_type" -> "entity_types";
            case "game_event" -> "game_events";
            default -> registryPath;
        };
    }

    static <T> TagKey<T> create(String registryPath, ResourceLocation location) {
        ResourceKey<net.minecraft.core.Registry<T>> key = ResourceKey.m_135788_(new ResourceLocation(registryPath));
        return TagKey.m_203882_(key, location);
    }

    /**
     * Each result is cached per folder and tag id for the life of the JVM, so tag files that
     * appear later are never seen. Minecraft rebuilds tags on every data reload.
     */
    static Set<String> resolve(String dir, String tagId) {
        String cacheKey = dir + "|" + tagId;
        Set<String> done = CACHE.get(cacheKey);
        if (done != null) {
            return done;
        }
        Set<String> out = new LinkedHashSet<>();
        collect(dir, tagId, out, new LinkedHashSet<>());
        Set<String> result = Set.copyOf(out);
        CACHE.put(cacheKey, result);
        return result;
    }

    private static void collect(String dir, String tagId, Set<String> out, Set<String> visiting) {
        if (!visiting.add(tagId)) {
            return;
        }
        ResourceLocation loc = new ResourceLocation(tagId);
        boolean fromFile = false;
        String file = "data/" + loc.m_135827_() + "/tags/" + dir + "/" + loc.m_135815_() + ".json";
        try {
            ClassLoader cl = Thread.currentThread().getContextClassLoader();
            if (cl == null) {
                cl = StandInTags.class.getClassLoader();
            }
            Enumeration<URL> urls = cl.getResources(file);
            while (urls.hasMoreElements()) {
                try (Reader r = new InputStreamReader(urls.nextElement().openStream(), StandardCharsets.UTF_8)) {
                    JsonObject json = JsonParser.parseReader(r).getAsJsonObject();
                    if (json.has("replace") && json.get("replace").getAsBoolean()) {
                        out.clear();
                    }
                    fromFile = true;
                    if (json.has("values")) {
                        for (JsonElement e : json.getAsJsonArray("values")) {
                            // An object entry is read only by its id, and its required flag is
                            // ignored. Minecraft skips a missing optional entry and fails on a
                            // missing required one.
                            String v = e.isJsonObject() ? e.getAsJsonObject().get("id").getAsString() : e.getAsString();
                            add(dir, v, out, visiting);
                        }
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Could not read tag file " + file, e);
        }
        List<String> builtIn = BUILT_IN.get(dir + "|" + loc);
        // A built-in list is used only when no classpath file exists for the tag. A file that adds
        // one entry without replace therefore hides the whole built-in list, whereas in Minecraft
        // such a file adds to the vanilla tag.
        if (builtIn != null && !fromFile) {
            for (String v : builtIn) {
                add(dir, v, out, visiting);
            }
        }
    }

    private static void add(String dir, String value, Set<String> out, Set<String> visiting) {
        if (value.startsWith("#")) {
            collect(dir, new ResourceLocation(value.substring(1)).toString(), out, visiting);
        } else {
            out.add(new ResourceLocation(value).toString());
        }
    }
}
