// Stand-in for net.minecraftforge.common.ForgeMod (host API, not the real code).
package net.minecraftforge.common;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraftforge.registries.RegistryObject;

public class ForgeMod {
    public static final RegistryObject<Attribute> SWIM_SPEED = RegistryObject.standInBuiltIn(new ResourceLocation("forge", "swim_speed"),
        ResourceKey.m_135788_(new ResourceLocation("attribute")), new Attribute("forge.swim_speed", 1.0, 0.0, 1024.0));
}
