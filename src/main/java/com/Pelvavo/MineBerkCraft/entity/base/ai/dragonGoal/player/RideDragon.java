/*
 * Switches a ridden dragon's flying flag using an air-tick counter kept on the dragon. Each tick
 * the counter picks the flag, a climb pins the counter at the threshold, airborne ticks raise it
 * and ground contact zeroes it. A short drop therefore stays grounded, while a long fall or a
 * climb turns flying on. The fly-system open and closed branches run identical steps.
 */
package com.Pelvavo.MineBerkCraft.entity.base.ai.dragonGoal.player;

import com.Pelvavo.MineBerkCraft.entity.base.ai.dragonGoal.DragonGoalBasic;
import com.Pelvavo.MineBerkCraft.entity.base.dragon.RideableDragon;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

public class RideDragon extends DragonGoalBasic {

	protected LivingEntity owner;
	protected RideableDragon dragon;
	protected Map<UUID, RideableDragon> tailingDragons = new HashMap<UUID, RideableDragon>();

	/**
	 * owner is read once from dragon.m_269323_() here, and nothing in this class refreshes it
	 * later.
	 */
	public RideDragon(RideableDragon dragon) {
		super(dragon);
		this.dragon = dragon;
		level = dragon.m_9236_();
		owner = dragon.m_269323_();
	}

	@Override
	public boolean m_8036_() {
		return dragon.m_20160_();
	}

	@Override
	public boolean m_8045_() {
		return super.m_8045_();
	}

	@Override
	public void m_8037_() {
		
		
		// Example: after stepping off a ledge, ticks one to seven see counters 0 to 6, keep flying
		// false and raise the counter to 7; tick eight sees 7 and sets flying. A climb sets the
		// counter to 6 and raises it to 7 in the same tick, so flying holds after the climb ends.
		int threshold = 6;
		if (dragon.isFlySystemOpen()) {
			if (dragon.getInAirTicksVehicle() <= threshold && !dragon.isGoingUp()) {
				dragon.setIsFlying(false);

			} else {
				dragon.setIsFlying(true);
			}
			if (dragon.isGoingUp()) {
				dragon.setInAirTicksVehicle(threshold);
			}

			if (dragon.isFlying() || !dragon.isOnGround()) {

				dragon.setInAirTicksVehicle(dragon.getInAirTicksVehicle() + 1);
			}
			if (dragon.isOnGround()) {

				dragon.setInAirTicksVehicle(0);
			}
		}
		if (!dragon.isFlySystemOpen()) {
			if (dragon.getInAirTicksVehicle() <= threshold && !dragon.isGoingUp()) {
				dragon.setIsFlying(false);
			} else {
				dragon.setIsFlying(true);
			}
			if (dragon.isGoingUp()) {
				dragon.setInAirTicksVehicle(threshold);
			}

			if (dragon.isFlying() || !dragon.isOnGround()) {

				dragon.setInAirTicksVehicle(dragon.getInAirTicksVehicle() + 1);
			}
			if (dragon.isOnGround()) {

				dragon.setInAirTicksVehicle(0);
			}
		}
	}

	@Override
	public boolean m_183429_() {
		return true;
	}

	protected int getFollowRange() {
		return 70;
	}

	/**
	 * Adds 0.5 to each coordinate so a whole-number block position becomes its centre before the
	 * request reaches m_26519_.
	 */
	protected boolean tryMoveToBlockPos(Vec3 pos, double speed) {
		return dragon.m_21573_().m_26519_(pos.m_7096_() + 0.5D, pos.m_7098_() + 0.5D, pos.m_7094_() + 0.5D, speed);
	}
}
