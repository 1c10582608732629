package com.Pelvavo.MineBerkCraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.Pelvavo.MineBerkCraft.register.ModBlocks;
import com.Pelvavo.MineBerkCraft.register.ModEffect;
import com.Pelvavo.MineBerkCraft.register.ModEntities;
import com.Pelvavo.MineBerkCraft.register.ModFluidTypes;
import com.Pelvavo.MineBerkCraft.register.ModFluids;
import com.Pelvavo.MineBerkCraft.register.ModItems;
import com.Pelvavo.MineBerkCraft.register.ModMenuTypes;
import com.Pelvavo.MineBerkCraft.register.ModParticleTypes;
import com.Pelvavo.MineBerkCraft.register.ModRecipes;
import com.Pelvavo.MineBerkCraft.register.ModTabs;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.Test;

class LoadModTest extends GameTest {

    /** Every entry of the Mod* register classes resolves to a registered object under its own id. */
    @Test
    void everyRegisteredEntryResolvesWithItsOwnId() throws IllegalAccessException {
        int entries = 0;
        for (Class<?> register : new Class<?>[]{ModBlocks.class, ModEffect.class, ModEntities.class, ModFluidTypes.class, ModFluids.class,
                ModItems.class, ModMenuTypes.class, ModParticleTypes.class, ModRecipes.class, ModTabs.class}) {
            for (Field field : register.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && field.getType() == RegistryObject.class) {
                    field.setAccessible(true);
                    RegistryObject<?> entry = (RegistryObject<?>) field.get(null);
                    assertTrue(entry.isPresent(), field.getName());
                    assertEquals(MineBerkCraft.MODID, entry.getId().m_135827_(), field.getName());
                    entries++;
                }
            }
        }
        assertTrue(entries >= 35 + 80 + 3, "entries: " + entries);
        assertEquals(MineBerkCraft.instance, launcher.mod);
    }
}
