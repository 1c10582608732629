/*
 * Registers two mob effects, a paralysis effect and a blessing effect, in a deferred register that
 * register attaches to the given event bus. Each effect is made by a constructor reference, so it
 * is built only when its registry is filled.
 */
package com.Pelvavo.MineBerkCraft.register;

import com.Pelvavo.MineBerkCraft.effect.ParalysisEffect;
import com.Pelvavo.MineBerkCraft.effect.RSBlessingEffect;

import net.minecraft.world.effect.MobEffect;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEffect {
    public static final DeferredRegister<MobEffect> MOB_EFFECTS = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "mineberkcraft");

    /**
     * Its registry id is zanze_and_tsisen_blessing, which differs from the field name.
     */
    public static final RegistryObject<MobEffect> RS_EFFECT = MOB_EFFECTS.register("zanze_and_tsisen_blessing", RSBlessingEffect::new);
    public static final RegistryObject<MobEffect> PARALYSIS = MOB_EFFECTS.register("paralysis", ParalysisEffect::new);

    public static void register(IEventBus bus) {
        MOB_EFFECTS.register(bus);
    }
}
