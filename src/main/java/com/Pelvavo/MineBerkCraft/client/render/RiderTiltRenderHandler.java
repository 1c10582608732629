/*
 * Before each player model is drawn, tilts riders of a RideableDragon sideways around their facing
 * direction by the angle from RiderTiltHelper. The rotation goes onto the event's pose stack
 * between two opposite vertical translations, so it pivots 0.8 above the model origin instead of
 * at the feet.
 */
package com.Pelvavo.MineBerkCraft.client.render;

import com.Pelvavo.MineBerkCraft.entity.base.dragon.RideableDragon;
import com.Pelvavo.MineBerkCraft.util.RiderTiltHelper;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Quaternionf;
import org.joml.Vector3f;

@Mod.EventBusSubscriber(value = Dist.CLIENT)
public class RiderTiltRenderHandler {

    @SubscribeEvent
    public static void onRenderPlayer(RenderPlayerEvent.Pre event) {
        Player player = event.getEntity();
        if (!player.m_20159_() || !(player.m_20202_() instanceof RideableDragon))
            return;

        PoseStack poseStack = event.getPoseStack();

        // Get the tilt angle
        float tiltAngle = RiderTiltHelper.getRiderTilt(player);

        // Calculate the player's direction vector
        float yawRadians = (float) Math.toRadians(player.m_146908_());
        // This is a horizontal unit vector built from the yaw in degrees: yaw 0 gives (0, 0, -1)
        // and yaw 90 gives about (1, 0, 0).
        Vector3f forwardAxis = new Vector3f((float) Math.sin(yawRadians), 0.0F, (float) -Math.cos(yawRadians));
        forwardAxis.normalize();

        // The helper's angle is negated, so a tilt of 15 degrees becomes a rotation of about
        // -0.262 radians.
        float tiltRadians = (float) Math.toRadians(-tiltAngle); // Inverted tilt

        // Create the quaternion using rotationAxis
        Quaternionf rotation = new Quaternionf().rotationAxis(tiltRadians, forwardAxis);


        // Translate to center player
        poseStack.m_85837_(0.0, 0.8, 0.0);

        // Apply the rotation
        poseStack.m_252781_(rotation);

        // Translate back
        poseStack.m_85837_(0.0, -0.8, 0.0);

    }

    /**
     * Does nothing after the player is drawn.
     */
    @SubscribeEvent
    public static void onRenderPlayerPost(RenderPlayerEvent.Post event) {
    }
}
