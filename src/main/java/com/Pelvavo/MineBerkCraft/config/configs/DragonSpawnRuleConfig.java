/*
 * Defines two list-valued config entries, one in a Night Fury section and one in a ThunderDrum
 * section, and keeps the listeners the subscriber returns for them. Each default entry is one
 * string of three pipe-separated numbers followed by a comma-separated biome list.
 */
package com.Pelvavo.MineBerkCraft.config.configs;

import com.Pelvavo.MineBerkCraft.config.utils.ConfigTool;

import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;

public class DragonSpawnRuleConfig {
    public ConfigTool.ConfigValueListener<List<? extends String>> nightFuryData;
    public ConfigTool.ConfigValueListener<List<? extends String>> thunderDrumData;

    public DragonSpawnRuleConfig(ForgeConfigSpec.Builder builder, ConfigTool.Subscriber subscriber) {
        // Each push is paired with a pop, so the ThunderDrum section sits beside this one rather
        // than inside it.
        builder.push("Night Fury");
        // The validator only checks that each element is a String, so the pipe format is not
        // enforced at this point.
        this.nightFuryData = subscriber.subscribe(builder.comment(" Usage described at the top.")
                .defineList("night_fury_data",
                        List.of("9| 8 | 8 | minecraft:snowy_slopes, minecraft:jagged_peaks, minecraft:frozen_peaks, minecraft:windswept_hills, minecraft:windswept_gravelly_hills, minecraft:stony_peaks"),
                        o -> o instanceof String));
        builder.pop();

        builder.push("ThunderDrum");
        this.thunderDrumData = subscriber.subscribe(builder.comment(" Usage described at the top.")
                .defineList("thunderdrum_data",
                        List.of("5 | 5 | 7 | minecraft:warm_ocean,cold_ocean,frozen_ocean",
                                "4 | 4 | 3 | minecraft:windswept_hills, minecraft:windswept_gravelly_hills, minecraft:windswept_forest",
                                "9 | 3 | 3 | minecraft:grove, minecraft:forest, minecraft:birch_forest, minecraft:old_growth_birch_forest, minecraft:windswept_savanna"),
                        o -> o instanceof String));
        builder.pop();
    }
}
