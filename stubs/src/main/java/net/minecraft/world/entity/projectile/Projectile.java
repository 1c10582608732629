// Stand-in for net.minecraft.world.entity.projectile.Projectile (host API, not the real code).
package net.minecraft.world.entity.projectile;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/** Base of things that fly and hit: an owner, hit detection along the motion, and the hit callbacks. */
public abstract class Projectile extends Entity {
    @Nullable
    private Entity owner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    @Override protected void m_7378_(CompoundTag tag) {}
    @Override protected void m_7380_(CompoundTag tag) {}
    @Override
    public Packet<ClientGamePacketListener> m_5654_() { return new ClientboundAddEntityPacket(this); }

    /** setOwner */
    public void m_5602_(@Nullable Entity owner) { this.owner = owner; }

    /** getOwner */
    @Nullable
    public Entity m_19749_() { return owner; }

    /** onHit: dispatches to the entity or block callback. */
    protected void m_6532_(HitResult result) {
        if (result instanceof EntityHitResult e) {
            m_5790_(e);
        } else if (result instanceof BlockHitResult b && result.m_6662_() == HitResult.Type.BLOCK) {
            m_8060_(b);
        }
    }

    /** onHitEntity */
    protected void m_5790_(EntityHitResult result) {}

    /** onHitBlock */
    protected void m_8060_(BlockHitResult result) {}

    /** canHitEntity: alive, pickable, not the owner nor anything riding with the owner. */
    protected boolean m_5603_(Entity target) {
        if (target == this || !target.m_6084_() || !target.m_6087_()) return false;
        return owner == null || (target != owner && !owner.m_20365_(target));
    }

    /**
     * Stand-in: the first thing hit when moving by {@code motion} from the current position:
     * a solid block (sampled every quarter block) or the nearest hittable entity whose box the
     * path crosses before that block. Null when nothing is hit.
     */
    @Nullable
    protected HitResult findHit(Vec3 motion) {
        Vec3 from = this.m_20182_();
        double len = Math.sqrt(motion.f_82479_ * motion.f_82479_ + motion.f_82480_ * motion.f_82480_ + motion.f_82481_ * motion.f_82481_);
        double reach = 1.0D;
        BlockHitResult blockHit = null;
        if (len > 0.0D) {
            int steps = Math.max(1, (int) Math.ceil(len / 0.25D));
            for (int i = 1; i <= steps; i++) {
                double t = (double) i / steps;
                Vec3 p = from.m_82549_(motion.m_82490_(t));
                BlockPos bp = BlockPos.m_274446_(p);
                if (this.m_9236_().m_8055_(bp).m_280555_()) {
                    blockHit = new BlockHitResult(p, faceFor(motion), bp, false);
                    reach = t;
                    break;
                }
            }
        }
        Vec3 path = motion.m_82490_(reach);
        AABB swept = this.m_20191_().m_82369_(path).m_82400_(0.3D);
        List<Entity> candidates = this.m_9236_().m_6249_(this, swept, this::m_5603_);
        Entity best = null;
        double bestT = Double.MAX_VALUE;
        for (Entity e : candidates) {
            double t = clip(e.m_20191_().m_82400_(0.3D), from, path);
            if (t >= 0.0D && t < bestT) {
                bestT = t;
                best = e;
            }
        }
        if (best != null) return new EntityHitResult(best, from.m_82549_(path.m_82490_(bestT)));
        return blockHit;
    }

    /** Fraction (0..1) of the segment from+path at which it enters the box, 0 if it starts inside, -1 if it misses. */
    private static double clip(AABB box, Vec3 from, Vec3 path) {
        double tMin = 0.0D;
        double tMax = 1.0D;
        double[] o = {from.f_82479_, from.f_82480_, from.f_82481_};
        double[] d = {path.f_82479_, path.f_82480_, path.f_82481_};
        double[] lo = {box.f_82288_, box.f_82289_, box.f_82290_};
        double[] hi = {box.f_82291_, box.f_82292_, box.f_82293_};
        for (int a = 0; a < 3; a++) {
            if (Math.abs(d[a]) < 1.0E-9D) {
                if (o[a] < lo[a] || o[a] > hi[a]) return -1.0D;
            } else {
                double t1 = (lo[a] - o[a]) / d[a];
                double t2 = (hi[a] - o[a]) / d[a];
                tMin = Math.max(tMin, Math.min(t1, t2));
                tMax = Math.min(tMax, Math.max(t1, t2));
                if (tMin > tMax) return -1.0D;
            }
        }
        return tMin;
    }

    /** The block face a path going along {@code motion} enters through (the dominant axis, reversed). */
    private static Direction faceFor(Vec3 m) {
        double ax = Math.abs(m.f_82479_), ay = Math.abs(m.f_82480_), az = Math.abs(m.f_82481_);
        if (ay >= ax && ay >= az) return m.f_82480_ > 0 ? Direction.DOWN : Direction.UP;
        if (ax >= az) return m.f_82479_ > 0 ? Direction.WEST : Direction.EAST;
        return m.f_82481_ > 0 ? Direction.NORTH : Direction.SOUTH;
    }

    /** Stand-in: a projectile far below the world is gone. */
    protected boolean belowWorld() {
        return this.m_20186_() < this.m_9236_().m_141937_() - 64;
    }
}
