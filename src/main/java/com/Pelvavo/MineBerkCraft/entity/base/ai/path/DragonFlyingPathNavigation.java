/*
 * Navigation for flying dragons that computes no paths: move requests go straight to the mob's
 * m_21566_() controller and report success, and every block counts as a valid position.
 */
package com.Pelvavo.MineBerkCraft.entity.base.ai.path;

import com.Pelvavo.MineBerkCraft.entity.base.dragon.Dragon;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.navigation.FlyingPathNavigation;
import net.minecraft.world.level.Level;

public class DragonFlyingPathNavigation extends FlyingPathNavigation {
	Dragon dragon;

	public DragonFlyingPathNavigation(Dragon dragon, Level level) {
		super(dragon, level);
		this.dragon = dragon;
	}

	@Override
	public boolean m_6342_(BlockPos pos) {
		return true;
	}

	@Override
	protected boolean m_7632_() {
		return !dragon.m_20159_() && !dragon.m_20160_() && !dragon.isSitting();
	}

	@Override
	public void m_7638_() {
		// Only advances the f_26498_ counter; the parent's tick logic is not run.
		this.f_26498_++;
	}

	@Override
	public boolean m_26519_(double pX, double pY, double pZ, double pSpeed) {
		this.f_26494_.m_21566_().m_6849_(pX, pY, pZ, pSpeed);

		return true;
	}

	@Override
	public boolean m_5624_(Entity pEntity, double pSpeed) {
		// Aims at the entity's m_20186_() value plus 3, passed as pY.
		this.f_26494_.m_21566_().m_6849_(pEntity.m_20185_(), pEntity.m_20186_() + 3, pEntity.m_20189_(), pSpeed);

		return true;
	}

}
