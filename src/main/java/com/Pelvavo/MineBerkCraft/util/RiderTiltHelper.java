/*
 * Tracks a tilt angle for each player riding a RideableDragon, updated from a turn amount and read
 * back through getRiderTilt. With the wings open, the tilt eases toward a bounded target. With the
 * wings closed, turning adds to the tilt, and it eases back toward zero once input stops.
 * resetRiderTilt drops a player's entry, after which reads return 0.
 */
package com.Pelvavo.MineBerkCraft.util;

import com.Pelvavo.MineBerkCraft.entity.base.dragon.RideableDragon;

import java.util.WeakHashMap;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;

public class RiderTiltHelper {
    /**
     * Weak keys let a player's entry go once that player object is no longer strongly referenced
     * elsewhere.
     */
    private static final WeakHashMap<Player, Float> PLAYER_TILT = new WeakHashMap<>();

    private static final float MAX_TILT_ANGLE = 65.0F;
    private static final float TILT_SMOOTH = 0.15F;

    public static final float UNIFIED_TILT_ACCUMULATE_SPEED = 12.0F;

    /**
     * Shared by all players and assigned only when the current vehicle from m_20202_ is a
     * RideableDragon; it is never set back to null here.
     */
    private static RideableDragon rideableDragon = null;

    public static float getRiderTilt(Player player) {
        return PLAYER_TILT.getOrDefault(player, 0.0F);
    }

    public static void updateRiderTilt(Player player, float turnAmount) {
        if(player.m_20202_() instanceof RideableDragon dragon){
            rideableDragon = dragon;
        }
        
        if(rideableDragon != null && rideableDragon.isWingOpen()){
            // With wings open, the target is turnAmount scaled by 65 with its sign flipped, so 0.5
            // gives -32.5.
            float targetTilt = -turnAmount * MAX_TILT_ANGLE;
            float currentTilt = getRiderTilt(player);
            float newTilt = Mth.m_14179_(TILT_SMOOTH, currentTilt, targetTilt);

            if (Math.abs(turnAmount) < 0.01F) {
                newTilt = Mth.m_14179_(TILT_SMOOTH, currentTilt, 0.0F);
            }
            PLAYER_TILT.put(player, newTilt);
        } else if(rideableDragon != null){
            float currentTilt = getRiderTilt(player);
            float newTilt = currentTilt;
    
            if (Math.abs(turnAmount) >= 0.01F) {
                // With wings closed, turning accumulates instead: a turnAmount of 0.5 adds -6 on
                // each call.
                float addedTilt = -turnAmount * UNIFIED_TILT_ACCUMULATE_SPEED;
                newTilt = currentTilt + addedTilt;
                newTilt = Mth.m_14177_(newTilt);
            } else {
                float normalizedTilt = Mth.m_14091_(currentTilt, 360.0f);
                // Both outcomes settle on a target of 0, because the next line maps 360 back to 0.
                float targetTilt = normalizedTilt > 180.0f ? 360.0f : 0.0f;
                targetTilt = targetTilt == 360.0f ? 0.0f : targetTilt;
    
                if (normalizedTilt > 180.0f) {
                    // A normalized angle above 180 is shifted down by 360, so 300 becomes -60 and
                    // easing starts from -60 rather than 300.
                    float equivalentNegativeTilt = normalizedTilt - 360.0f;
                    newTilt = Mth.m_14179_(TILT_SMOOTH, equivalentNegativeTilt, targetTilt);
                } else {
                    newTilt = Mth.m_14179_(TILT_SMOOTH, currentTilt, targetTilt);
                }
                
                newTilt = Mth.m_14177_(newTilt);
                // Snapping anything below 0.5 degrees to exactly 0 ends the easing instead of
                // leaving a tiny residue.
                if (Math.abs(newTilt) < 0.5f) {
                    newTilt = 0.0f;
                }
            }
            PLAYER_TILT.put(player, newTilt);
        }
    }

    public static void resetRiderTilt(Player player) {
        PLAYER_TILT.remove(player);
    }
}
