/*
 * Keeps the same air-tick counter as the land dragon's riding goal while ridden, but only ever
 * raises the flying flag. It does so after more than six airborne ticks, while climbing, or
 * whenever dragon.m_20069_() holds.
 */
package com.Pelvavo.MineBerkCraft.entity.base.ai.dragonGoal.player;

import com.Pelvavo.MineBerkCraft.entity.base.ai.dragonGoal.WaterDragonGoalBasic;
import com.Pelvavo.MineBerkCraft.entity.base.waterDragon.RideableWaterDragon;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

public class RideWaterDragon extends WaterDragonGoalBasic {

	protected LivingEntity owner;
	protected RideableWaterDragon dragon;
	protected Map<UUID, RideableWaterDragon> tailingDragons = new HashMap<UUID, RideableWaterDragon>();

	public RideWaterDragon(RideableWaterDragon dragon) {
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
		int threshold = 6;

		// Nothing in this method sets flying back to false, so once raised the flag stays set here
		// even after landing; only the counter returns to 0.
		if (dragon.getInAirTicksVehicle() > threshold || dragon.isGoingUp()) {
			dragon.setIsFlying(true);
		}
		if (dragon.m_20069_()) {
			dragon.setIsFlying(true);
		}
		if (dragon.isGoingUp()) {
			dragon.setInAirTicksVehicle(threshold);
		}

		// When flying on the ground, both steps run in one tick: the counter is raised and then
		// zeroed.
		if (dragon.isFlying() || !dragon.isOnGround()) {
			dragon.setInAirTicksVehicle(dragon.getInAirTicksVehicle() + 1);
		}
		if (dragon.isOnGround()) {
			dragon.setInAirTicksVehicle(0);
		}

	}

	@Override
	public boolean m_183429_() {
		return true;
	}

	protected int getFollowRange() {
		return 70;
	}

	protected boolean tryMoveToBlockPos(Vec3 pos, double speed) {
		return dragon.m_21573_().m_26519_(pos.m_7096_() + 0.5D, pos.m_7098_() + 0.5D, pos.m_7094_() + 0.5D, speed);
	}
}
