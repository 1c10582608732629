/*
 * Keeps a RideableDragon near its owner while its state is FOLLOW. Each tick it first moves the
 * dragon when the owner has changed level or jumped more than TP_DETECTION_THRESHOLD blocks. Every
 * FLY_STATE_CHECK_COOLDOWN ticks it then sets flight from the owner's height. Next it updates the
 * breath flags from the dragon's air and picks one movement: surface, approach, step back or stop.
 * lastOwnerLevel, lastOwnerPos and lastOxygenLevel carry values from the previous tick, so each
 * detection compares against one tick earlier.
 */
package com.Pelvavo.MineBerkCraft.entity.base.ai.dragonGoal;

import com.Pelvavo.MineBerkCraft.entity.base.dragon.Dragon;
import com.Pelvavo.MineBerkCraft.entity.base.dragon.RideableDragon;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/*
EN: Guide for getting close to the player
*/

public class FollowOwnerGoal extends Goal {

    private final RideableDragon dragon;
    private final double speed;
    private LivingEntity owner;
    private int tickCounter;
    private static final int FLY_STATE_CHECK_COOLDOWN = 20;
    /**
     * Breath flags, refreshed each tick in updateBreathState. Constrained means air below 20% of
     * getAirSet; "was" means air at or below getAirSet; increasing means air rose since the
     * previous tick.
     */
    private boolean isBreathConstrained = false;
    private boolean wasBreathConstrained = false;
    private boolean isIncreasing;
    private static final double OXYGEN_THRESHOLD = 0.2;
    private double lastOxygenLevel = 0.0;

    protected Level level;

    public FollowOwnerGoal(RideableDragon dragon, double speed) {
        this.dragon = dragon;
        this.speed = speed;
        this.level = dragon.m_9236_();
    }

    private Vec3 lastOwnerPos;
    private Level lastOwnerLevel;
    private static final double TP_DETECTION_THRESHOLD = 20.0;
    
    @Override
    public boolean m_8036_() {
        // owner is refreshed on every m_8036_ call, and m_8037_ uses the value stored here.
        this.owner = dragon.m_269323_();
        return dragon.getCurrentState() == Dragon.DragonState.FOLLOW && 
               dragon.m_21824_() && 
               owner != null;
    }

    @Override
    public void m_8037_() {
        if (owner == null || !owner.m_6084_()) return;
        
        // Dimension change: as the host does, a copy made in the owner's level takes over and the
        // dragon is removed with CHANGED_DIMENSION, so it is never in both.
        if (lastOwnerLevel != null && !lastOwnerLevel.equals(owner.m_9236_()) && dragon.getCurrentState() == Dragon.DragonState.FOLLOW) {
            // The arrival point is the owner's position shifted half a block on x and z.
            Vec3 tpPos = owner.m_20182_().m_82520_(0.5D, 0.0D, 0.5D);
            if (dragon.m_6084_()) {
                Entity moved = dragon.m_6095_().m_20615_(owner.m_9236_());
                moved.m_20361_(dragon);
                dragon.m_142687_(Entity.RemovalReason.CHANGED_DIMENSION);
                moved.m_6021_(tpPos.f_82479_, tpPos.f_82480_, tpPos.f_82481_);
                owner.m_9236_().m_7967_(moved);
            }
            dragon.m_21573_().m_26573_();
        }
        // Recorded after the check, so the first tick, when lastOwnerLevel is still null, never
        // moves the dragon.
        lastOwnerLevel = owner.m_9236_();
        
        if (lastOwnerPos != null) {
            // Squared distance against 20 squared, or 400; an owner who moved 25 blocks in one
            // tick gives 625, so the dragon is placed next to them.
            double distSqr = owner.m_20182_().m_82557_(lastOwnerPos);
            if (distSqr > (TP_DETECTION_THRESHOLD * TP_DETECTION_THRESHOLD) && dragon.getCurrentState() == Dragon.DragonState.FOLLOW) {
                Vec3 tpPos = owner.m_20182_().m_82520_(0.5D, 0.0D, 0.5D);
                dragon.m_6021_(tpPos.f_82479_, tpPos.f_82480_, tpPos.f_82481_);
                dragon.m_21573_().m_26573_();
                lastOwnerPos = owner.m_20182_();
            }
        }
        lastOwnerPos = owner.m_20182_();
        
        // Pre-increment, so flight is re-evaluated on ticks 20, 40, 60 and so on.
        if (++tickCounter % FLY_STATE_CHECK_COOLDOWN == 0) {
            updateFlightState();
        }
        updateBreathState();
        // Stored after updateBreathState, so isIncreasing always compares against the previous
        // tick's air.
        lastOxygenLevel = dragon.m_20146_();
        
        double distance = calculateDistance();  
            
        if (!isBreathConstrained && !isIncreasing) {
            // When breath is fine, a movement order is issued only while air is at or below
            // getAirSet; otherwise this tick leaves navigation as it is.
            if(wasBreathConstrained) {
                if(distance > 5.0) {
                    dragon.m_21573_().m_5624_(owner, speed);
                } else if(distance < 1.5) {
                    // Unit vector from the owner to the dragon, scaled to 0.5. With the dragon at
                    // x 1 and the owner at x 0, the dragon steps to x 1.5.
                    Vec3 back = dragon.m_20182_().m_82546_(owner.m_20182_()).m_82541_().m_82490_(0.5D);
                    dragon.m_21573_().m_26519_(
                        dragon.m_20185_() + back.f_82479_,
                        dragon.m_20186_(),
                        dragon.m_20189_() + back.f_82481_,
                        speed
                    );
                } else {
                    dragon.m_21573_().m_26573_();
                }
            }
        } else if(dragon.m_20069_()) {
            // Out of breath or recovering: surface first
            dragon.m_21573_().m_26519_(dragon.m_20185_(), dragon.m_20186_() + 3.0, dragon.m_20189_(), speed);
        } else if (distance > 3.0) {
            // Heads for the owner's x and z but keeps the dragon's own height.
            dragon.m_21573_().m_26519_(owner.m_20185_(), dragon.m_20186_(), owner.m_20189_(), speed);
        } else if (distance < 1.5) {
            Vec3 back = dragon.m_20182_().m_82546_(owner.m_20182_()).m_82541_().m_82490_(0.5D);
            dragon.m_21573_().m_26519_(
                dragon.m_20185_() + back.f_82479_,
                dragon.m_20186_(),
                dragon.m_20189_() + back.f_82481_,
                speed
            );
        } else {
            dragon.m_21573_().m_26573_();
        }
    }

    private void updateBreathState() {
        double oxygen = dragon.m_20146_();
        int maxAir = dragon.getAirSet();

        wasBreathConstrained = oxygen <= maxAir;
        // With getAirSet at 300, the dragon is constrained below 60 air.
        isBreathConstrained = oxygen < (OXYGEN_THRESHOLD * maxAir);
        isIncreasing = oxygen > lastOxygenLevel;
    }

    private double calculateDistance() {
        // While short of breath or recovering, only horizontal distance counts, so an owner above
        // or below the water does not skew it; dx 3 and dz 4 give 5. Otherwise m_20270_ is used.
        if(isBreathConstrained || isIncreasing) {
            double dx = dragon.m_20185_() - owner.m_20185_();
            double dz = dragon.m_20189_() - owner.m_20189_();
            return Math.sqrt(dx * dx + dz * dz);
        }
        return dragon.m_20270_(owner);
    }

    private void updateFlightState() {
        if (owner == null) return;

        // An owner standing on ground and out of water always makes the dragon stop flying,
        // whatever the height difference.
        boolean ownerOnGround = owner.m_20096_() && !owner.m_20069_();
        double yDist = owner.m_20186_() - dragon.m_20186_();

        if (ownerOnGround) {
            if (dragon.isFlying()) {
                dragon.setIsFlying(false);
            }
            return;
        }

        // Takes off when the owner is more than 5 blocks above; lands only at 3 or less and when
        // isGroundSafe allows it.
        if (yDist > 5.0 && !dragon.isFlying()) {
            dragon.setIsFlying(true);
        } else if (yDist <= 3.0 && dragon.isFlying() && dragon.isGroundSafe()) {
            dragon.setIsFlying(false);
        }
    }
}
