package com.Pelvavo.MineBerkCraft;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * The mod's COMMON config, registered by the MineBerkCraft constructor. It holds no value yet.
 */
public class Config {
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    public static final ForgeConfigSpec SPEC = BUILDER.build();
}
