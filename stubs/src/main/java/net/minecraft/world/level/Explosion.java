// Stand-in for net.minecraft.world.level.Explosion (host API, not the real code).
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * A sphere of the given radius: blocks inside whose resistance the remaining force beats are
 * removed, entities within twice the radius are hurt and pushed by how close they are.
 */
public class Explosion {
    public enum BlockInteraction { KEEP, DESTROY }

    private final Level level;
    @Nullable private final Entity source;
    private final double x, y, z;
    private final float radius;
    private final boolean fire;
    private final BlockInteraction blockInteraction;
    private final List<BlockPos> toBlow = new ArrayList<>();

    public Explosion(Level level, @Nullable Entity source, double x, double y, double z, float radius, boolean fire, BlockInteraction interaction) {
        this.level = level;
        this.source = source;
        this.x = x;
        this.y = y;
        this.z = z;
        this.radius = radius;
        this.fire = fire;
        this.blockInteraction = interaction;
    }

    /** explode: picks the blocks to remove and hurts the entities in reach. */
    public void m_46061_() {
        level.explosions.add(this);
        // Blocks are picked by distance alone, without vanilla's randomized rays that weaken
        // through resistant blocks, so nothing shields a block.
        int r = (int) Math.ceil(radius);
        BlockPos c = BlockPos.m_274561_(x, y, z);
        for (int dx = -r; dx <= r; dx++) for (int dy = -r; dy <= r; dy++) for (int dz = -r; dz <= r; dz++) {
            BlockPos p = c.m_7918_(dx, dy, dz);
            BlockState s = level.m_8055_(p);
            if (s.m_60795_()) continue;
            double dist = Math.sqrt(Vec3.m_82512_(p).m_82557_(new Vec3(x, y, z)));
            double force = (radius - dist) * 1.3;
            float resistance = s.m_60734_().standInProperties().explosionResistance;
            if (force > (resistance + 0.3F) * 0.3F) toBlow.add(p);
        }
        double reach = radius * 2.0;
        AABB box = new AABB(x - reach - 1, y - reach - 1, z - reach - 1, x + reach + 1, y + reach + 1, z + reach + 1);
        Vec3 centre = new Vec3(x, y, z);
        for (Entity e : level.m_6249_(source, box, e -> true)) {
            // Damage and push ignore cover, while vanilla scales the impact by how much of the
            // entity the blast reaches.
            double dist = Math.sqrt(e.m_20238_(centre)) / reach;
            if (dist > 1.0) continue;
            double impact = 1.0 - dist;
            float damage = (float) ((impact * impact + impact) / 2.0 * 7.0 * reach + 1.0);
            if (!level.f_46443_) e.m_6469_(level.m_269111_().m_269036_(source, m_253049_()), damage);
            Vec3 push = e.m_20182_().m_82546_(centre).m_82541_().m_82490_(impact);
            e.m_20256_(e.m_20184_().m_82549_(push));
        }
    }

    /** finalizeExplosion: removes the chosen blocks and lights fires when asked. */
    public void m_46075_(boolean spawnParticles) {
        if (blockInteraction != BlockInteraction.KEEP) {
            // Removed blocks drop nothing here, while vanilla can drop their loot.
            for (BlockPos p : toBlow) level.m_7731_(p, Blocks.f_50016_.m_49966_(), 3);
        }
        if (fire) {
            for (BlockPos p : toBlow) {
                if (level.m_8055_(p).m_60795_() && level.m_8055_(p.m_7495_()).m_280296_() && level.f_46441_.m_188503_(3) == 0)
                    level.m_7731_(p, Blocks.f_50083_.m_49966_(), 3);
            }
        }
    }

    /** getIndirectSourceEntity: the living entity behind the blast, if any. */
    @Nullable
    public LivingEntity m_253049_() {
        if (source instanceof LivingEntity le) return le;
        if (source instanceof Projectile p && p.m_19749_() instanceof LivingEntity owner) return owner;
        return null;
    }
}
