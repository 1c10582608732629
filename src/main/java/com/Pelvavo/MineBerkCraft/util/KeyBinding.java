/*
 * Defines five client-only key mappings for dragon controls, all in one shared category and
 * limited to in-game input. They are registered when the mod event bus fires
 * RegisterKeyMappingsEvent on the client. The mappings are static constants, so other client code
 * can poll the same instances that were registered.
 */
package com.Pelvavo.MineBerkCraft.util;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.settings.KeyConflictContext;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.lwjgl.glfw.GLFW;

@OnlyIn(Dist.CLIENT)
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class KeyBinding {
    /**
     * Category string shared by every mapping below, so they appear grouped together in the
     * controls screen.
     */
    public static final String KEY_CATEGORY_DRAGONTAMER = "key.category.MineBerkCraft.mineberkcraft";


    /**
     * Each of these strings is passed as a mapping's name, which also serves as its translation
     * key.
     */
    public static final String KEY_DRAGON_BREATH = "key.mineberkcraft.dragon_breath";
    public static final String KEY_DRAGON_ATTACK = "key.mineberkcraft.dragon_attack";
    public static final String KEY_DRAGON_SKILL = "key.mineberkcraft.dragon_skill";
    public static final String KEY_DRAGON_DOWN = "key.mineberkcraft.dragon_down";
    public static final String KEY_DRAGON_WING = "key.mineberkcraft.dragon_wing";



    /**
     * Default keys are R, Left Alt, C, X and V in declaration order; players can rebind them, so
     * input checks should go through the mapping, not the GLFW constant.
     */
    public static final KeyMapping BREATH_KEY = new KeyMapping(KEY_DRAGON_BREATH, KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_R, KEY_CATEGORY_DRAGONTAMER);

    public static final KeyMapping DOWN_KEY = new KeyMapping(KEY_DRAGON_DOWN, KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_LEFT_ALT, KEY_CATEGORY_DRAGONTAMER);

    public static final KeyMapping SKILL_KEY = new KeyMapping(KEY_DRAGON_SKILL, KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_C, KEY_CATEGORY_DRAGONTAMER);

    public static final KeyMapping ATTACK_KEY = new KeyMapping(KEY_DRAGON_ATTACK, KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_X, KEY_CATEGORY_DRAGONTAMER);

    public static final KeyMapping WING_KEY = new KeyMapping(KEY_DRAGON_WING, KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_V, KEY_CATEGORY_DRAGONTAMER);

    @SubscribeEvent
    public static void registerKeys(RegisterKeyMappingsEvent event) {
        // A mapping left out of these calls is never registered with the game, even though its
        // constant still exists.
        event.register(BREATH_KEY);
        event.register(DOWN_KEY);
        event.register(SKILL_KEY);
        event.register(ATTACK_KEY);
        event.register(WING_KEY);
    }
}
