package com.Pelvavo.MineBerkCraft.event;

import com.Pelvavo.MineBerkCraft.entity.base.dragon.Dragon;

import java.lang.reflect.Method;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "mineberkcraft", value = Dist.CLIENT)
public class ThirdPersonCameraDistance {
    /**
     * Desired camera distance, in blocks, while riding a dragon.
     */
    private static final double TARGET_DISTANCE = 10.0;

    private static Method CAMERA_MOVE_METHOD;

    private static Method CAMERA_GET_MAX_ZOOM_METHOD;

    // Flag to track if reflection initialization failed
    private static boolean REFLECTION_INIT_FAILED = false;

    // Initialize reflection methods
    static {
        // Static blocks run in source order, so this lookup always finishes before the block below
        // checks its result.
        initReflection();
    }

    static {
        // Try obfuscated names if first attempt fails
        if (REFLECTION_INIT_FAILED) {
            // The flag is cleared first because the retry only ever sets it. If the retry also
            // fails, the flag stays true and the handler does nothing for the rest of the session.
            REFLECTION_INIT_FAILED = false;
            initReflectionForObfuscatedNames();
        }
    }

    // Looks up the camera methods by their obfuscated names
    private static void initReflectionForObfuscatedNames() {
        try {
            CAMERA_MOVE_METHOD = Camera.class.getDeclaredMethod("m_90568_", double.class, double.class, double.class);
            CAMERA_MOVE_METHOD.setAccessible(true);

            CAMERA_GET_MAX_ZOOM_METHOD = Camera.class.getDeclaredMethod("m_90566_", double.class);
            CAMERA_GET_MAX_ZOOM_METHOD.setAccessible(true);
        } catch (NoSuchMethodException e) {
            REFLECTION_INIT_FAILED = true;
        }
    }

    // Looks up the camera methods by their deobfuscated names
    private static void initReflection() {
        try {
            CAMERA_MOVE_METHOD = Camera.class.getDeclaredMethod("move", double.class, double.class, double.class);
            CAMERA_MOVE_METHOD.setAccessible(true);

            CAMERA_GET_MAX_ZOOM_METHOD = Camera.class.getDeclaredMethod("getMaxZoom", double.class);
            CAMERA_GET_MAX_ZOOM_METHOD.setAccessible(true);
        } catch (NoSuchMethodException e) {
            REFLECTION_INIT_FAILED = true;
        }
    }


    @SubscribeEvent
    public static void onComputeCameraAngles(ViewportEvent.ComputeCameraAngles event) {
        // Skip if reflection initialization failed
        if (REFLECTION_INIT_FAILED) return;

        Camera camera = event.getCamera();
        Minecraft mc = Minecraft.m_91087_();

        // Check if we're in third person mode and riding a dragon
        if (!isValidThirdPersonAndRidingDragon(camera, mc)) {
            return;
        }

        try {
            // The host has already moved the camera up to 4 blocks behind the player (less where
            // terrain is nearer), and the max zoom is measured from there. So only the remaining 6
            // blocks are asked for: in open space safeDistance is 6 and the camera ends 10 blocks
            // back; a wall 7 blocks behind the player stops it near 7; one 2 blocks behind leaves
            // it where it is.
            double originalDistance = 4.0;
            double safeDistance = (double) CAMERA_GET_MAX_ZOOM_METHOD.invoke(camera, TARGET_DISTANCE - originalDistance);
            CAMERA_MOVE_METHOD.invoke(camera, -safeDistance, 0.0D, 0.0D);
        } catch (Exception e) {
            // Silently ignore reflection failures
        }
    }

    /**
     * Checks if the player is in third person (back view) and riding a dragon
     */
    private static boolean isValidThirdPersonAndRidingDragon(Camera camera, Minecraft mc) {
        // Check basic conditions: game state, player state, and camera type
        if (mc.f_91073_ == null || mc.f_91074_ == null || mc.m_91104_() || mc.f_91066_.m_92176_().m_90612_() ||
                !camera.m_90594_() || !camera.m_90593_()) {
            return false;
        }

        // Check if riding a dragon
        Player player = mc.f_91074_;
        if (!player.m_20159_()) {
            return false;
        }

        Entity mount = player.m_20202_();
        // A null mount fails instanceof, so this also returns false when there is no mount.
        return mount instanceof Dragon;
    }
}
