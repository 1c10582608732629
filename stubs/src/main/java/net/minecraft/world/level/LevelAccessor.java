// Stand-in for net.minecraft.world.level.LevelAccessor (host API, not the real code).
package net.minecraft.world.level;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;

public interface LevelAccessor {
    /** isClientSide */
    boolean m_5776_();

    /** getBlockState */
    BlockState m_8055_(BlockPos pos);

    /** getFluidState */
    FluidState m_6425_(BlockPos pos);

    /** setBlock(pos, state, flags) */
    boolean m_7731_(BlockPos pos, BlockState state, int flags);

    /** getSeaLevel */
    int m_5736_();

    /** getHeight(type, x, z): the y above the highest counted block */
    int m_6924_(Heightmap.Types type, int x, int z);

    /** getBrightness(layer, pos) */
    int m_45517_(LightLayer layer, BlockPos pos);

    /** getRawBrightness(pos, skyDarken) */
    int m_45524_(BlockPos pos, int skyDarken);

    /** getMaxLocalRawBrightness */
    int m_46803_(BlockPos pos);

    /** getRandom */
    RandomSource m_213780_();

    /** getEntitiesOfClass */
    <T extends Entity> List<T> m_6443_(Class<T> cls, AABB box, Predicate<? super T> filter);

    /** getEntitiesOfClass without filter */
    default <T extends Entity> List<T> m_45976_(Class<T> cls, AABB box) { return m_6443_(cls, box, e -> true); }

    /** getEntities(except, box, filter) */
    List<Entity> m_6249_(Entity except, AABB box, Predicate<? super Entity> filter);
}
