/*
 * Holds the single spawn-rule config, created as a COMMON config in a file named
 * mineberkcraft-spawns.toml.
 */
package com.Pelvavo.MineBerkCraft.register;

import com.Pelvavo.MineBerkCraft.config.configs.DragonSpawnRuleConfig;
import com.Pelvavo.MineBerkCraft.config.utils.ConfigTool;

import net.minecraftforge.fml.config.ModConfig;

public class ModConfigs {
    /**
     * Stays null until registerConfigs runs, so any reader must come after that call.
     */
    public static DragonSpawnRuleConfig spawnConfig = null;

    public static void registerConfigs() {
        spawnConfig = ConfigTool.register(ModConfig.Type.COMMON, DragonSpawnRuleConfig::new, createConfigName("spawns"));
    }

    private static String createConfigName( String name )
    {
        return "mineberkcraft-" + name + ".toml";
    }
}
