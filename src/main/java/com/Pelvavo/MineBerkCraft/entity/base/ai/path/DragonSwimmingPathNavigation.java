/*
 * Water navigation for rideable water dragons that steers the mob's m_21566_() controller straight
 * toward single points instead of following computed paths. Move requests may be lowered by a
 * random dive. They are accepted only when the delay has run out after 20 calls of m_7638_ and the
 * point is at least 3 blocks off. m_7638_ counts the delay down and, when the stored target's
 * block has no matching fluid, moves the target to nearby water or stops.
 */
package com.Pelvavo.MineBerkCraft.entity.base.ai.path;

import com.Pelvavo.MineBerkCraft.entity.base.waterDragon.RideableWaterDragon;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.navigation.WaterBoundPathNavigation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.Vec3;

public class DragonSwimmingPathNavigation extends WaterBoundPathNavigation {
	private final RideableWaterDragon dragon;
	private Vec3 currentTarget;
	private int targetUpdateDelay;

	// 최소 업데이트 간격 (틱 단위)
	private static final int MIN_UPDATE_DELAY = 20;
	// 최소 타겟 거리 변화
	private static final double MIN_TARGET_DISTANCE = 3.0;
	// 잠수 깊이 범위 (현재 Y값 기준)
	private static final double MIN_SUBMERGE_DEPTH = 1.0;
	private static final double MAX_SUBMERGE_DEPTH = 5.0;

	public DragonSwimmingPathNavigation(RideableWaterDragon dragon, Level level) {
		super(dragon, level);
		this.dragon = dragon;
		this.currentTarget = Vec3.f_82478_;
	}

	@Override
	public boolean m_26519_(double pX, double pY, double pZ, double pSpeed) {
		// 30% 확률로 랜덤한 깊이로 잠수하는 새로운 Y 타겟 설정
		if (shouldSubmerge()) {
			double currentY = dragon.m_20186_();
			// Example: at Y 60 with a random draw of 0.5, the depth is 1 + 0.5 * 4 = 3, giving 57.
			// The result is then kept at least one above f_26495_.m_141937_(). The caller's pY is
			// replaced whenever the 30% roll succeeds.
			double randomDepth = currentY - (MIN_SUBMERGE_DEPTH + Math.random() * (MAX_SUBMERGE_DEPTH - MIN_SUBMERGE_DEPTH));
			pY = Math.max(f_26495_.m_141937_() + 1, randomDepth);
		}

		// 타겟 변화 확인
		Vec3 newTarget = new Vec3(pX, pY, pZ);
		double distanceToNewTarget = dragon.m_20275_(newTarget.f_82479_, newTarget.f_82480_, newTarget.f_82481_);

		// The 3.0 limit is squared to 9 to match the squared value from m_20275_, so a point 2
		// blocks away (4) is refused. Refusals return false without touching the controller or the
		// delay.
		if (targetUpdateDelay <= 0 && distanceToNewTarget >= MIN_TARGET_DISTANCE * MIN_TARGET_DISTANCE) {
			currentTarget = newTarget;
			f_26494_.m_21566_().m_6849_(pX, pY, pZ, pSpeed);
			targetUpdateDelay = MIN_UPDATE_DELAY;
			return true;
		}

		return false;
	}

	@Override
	public boolean m_5624_(Entity pEntity, double pSpeed) {
		Vec3 entityPos = pEntity.m_20182_();
		Vec3 dragonPos = dragon.m_20182_();

		// 엔티티와의 방향 벡터 계산
		Vec3 direction = entityPos.m_82546_(dragonPos).m_82541_();
		// Aims 1.5 blocks past the entity on the line from the dragon, then routes through
		// m_26519_, so the dive roll, the delay and the distance check all apply.
		Vec3 targetPos = entityPos.m_82549_(direction.m_82490_(1.5));

		// 물속이면 더 깊게 잠수
		if (isInWater(entityPos)) {
			targetPos = targetPos.m_82520_(0, -1.0, 0);
		}

		return this.m_26519_(targetPos.f_82479_, targetPos.f_82480_, targetPos.f_82481_, pSpeed);
	}

	@Override
	protected boolean m_7632_() {
		return !dragon.m_20159_() && !dragon.m_20160_() && !dragon.isSitting() && dragon.m_5448_() == null;
	}

	@Override
	public void m_7638_() {
		// Runs the parent first, then lowers the delay by one per call, never below 0.
		super.m_7638_();

		// 타겟 변경 간격 관리
		targetUpdateDelay = Math.max(0, targetUpdateDelay - 1);

		// 유효하지 않은 타겟 처리
		if (currentTarget != Vec3.f_82478_ && !isInWater(currentTarget)) {
			// 현재 위치 주변에서 유효한 수중 위치 검색
			Vec3 newUnderwaterTarget = findNearbyUnderwaterTarget();
			// currentTarget is compared by identity, so only the shared Vec3.f_82478_ instance
			// means no target. When the target's block lacks water, the first nearby water point
			// replaces it at the current m_6113_() speed; if there is none, the target is cleared
			// and m_26573_() runs.
			if (newUnderwaterTarget != null) {
				currentTarget = newUnderwaterTarget;
				f_26494_.m_21566_().m_6849_(currentTarget.f_82479_, currentTarget.f_82480_, currentTarget.f_82481_,
						f_26494_.m_6113_());
			} else {
				currentTarget = Vec3.f_82478_;
				m_26573_();
			}
		}
	}

	private boolean isInWater(Vec3 pos) {
		BlockPos blockPos = BlockPos.m_274446_(pos);
		return f_26495_.m_6425_(blockPos).m_205070_(FluidTags.f_13131_);
	}

	private boolean shouldSubmerge() {
		// 일정 확률로 잠수 시도
		return Math.random() < 0.3; // 30% 확률로 잠수 시도
	}

	private Vec3 findNearbyUnderwaterTarget() {
		BlockPos startPos = dragon.m_20183_();

		// 현재 위치 주변에서 유효한 수중 위치 검색
		for (int x = -2; x <= 2; x++) {
			for (int z = -2; z <= 2; z++) {
				// Scans 125 blocks, x then z then y from 4 below up to the dragon's own layer, and
				// returns the first match. The lowest x wins, then the lowest z, then the deepest
				// block; it returns null if none is found.
				for (int y = -4; y <= 0; y++) {
					BlockPos pos = startPos.m_7918_(x, y, z);
					Vec3 vecPos = Vec3.m_82512_(pos);
					if (isInWater(vecPos)) {
						return vecPos;
					}
				}
			}
		}

		return null;
	}

	@Override
	public boolean m_6342_(BlockPos pos) {
		FluidState fluidState = f_26495_.m_6425_(pos);
		// Accepts a block only if its fluid matches FluidTags.f_13131_ and the water-bound parent
		// also accepts it.
		return fluidState.m_205070_(FluidTags.f_13131_) && super.m_6342_(pos);
	}
}
