// Stand-in for net.minecraft.world.item.BucketItem (host API, not the real code).
package net.minecraft.world.item;

import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.Vec3;

public class BucketItem extends Item {
    private final Supplier<? extends Fluid> fluidSupplier;

    public BucketItem(Supplier<? extends Fluid> fluid, Item.Properties properties) {
        super(properties);
        this.fluidSupplier = fluid;
    }

    public Fluid getFluid() {
        return fluidSupplier.get();
    }

    /** use: empties the fluid into the cell in front of the first solid block the player looks at (5 blocks). */
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (getFluid() == Fluids.f_76191_) {
            return pickUp(level, player, hand, stack);
        }
        // The target comes from sampling every 0.1 block up to 5 blocks along the look vector, not
        // the game's ray trace; build-permission checks, waterlogging, water evaporation and
        // sounds are skipped.
        BlockPos target = emptyCellInSight(level, player);
        if (target == null) {
            return InteractionResultHolder.m_19098_(stack);
        }
        if (!level.m_5776_()) {
            level.m_7731_(target, getFluid().m_76145_().m_76188_(), 11);
        }
        ItemStack result = player.m_7500_() ? stack : new ItemStack(Items.f_42446_);
        if (result != stack) {
            player.m_21008_(hand, result);
        }
        return InteractionResultHolder.m_19092_(result, level.m_5776_());
    }

    /** The empty bucket takes up the fluid source it looks at, if that fluid has a bucket (vanilla water/lava here have none). */
    private static InteractionResultHolder<ItemStack> pickUp(Level level, Player player, InteractionHand hand, ItemStack stack) {
        BlockPos pos = firstBlockInSight(level, player);
        FluidState fluid = pos == null ? null : level.m_8055_(pos).m_60819_();
        Item filled = fluid == null || !fluid.m_76170_() ? null : fluid.m_76152_().m_6859_();
        if (filled == null) {
            return InteractionResultHolder.m_19098_(stack);
        }
        if (!level.m_5776_()) {
            level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 11);
        }
        ItemStack result = stack;
        // A creative player keeps the stack and gets no filled bucket, whereas the game adds one
        // when the inventory lacks it.
        if (!player.m_7500_()) {
            stack.m_41774_(1);
            if (stack.m_41619_()) {
                result = new ItemStack(filled);
                player.m_21008_(hand, result);
            } else if (!player.m_36356_(new ItemStack(filled))) {
                player.m_36176_(new ItemStack(filled), false);
            }
        }
        return InteractionResultHolder.m_19092_(result, level.m_5776_());
    }

    @Nullable
    private static BlockPos firstBlockInSight(Level level, Player player) {
        Vec3 eye = player.m_146892_();
        Vec3 look = player.m_20154_();
        for (int i = 0; i <= 50; i++) {
            BlockPos pos = BlockPos.m_274446_(eye.m_82549_(look.m_82490_(i * 0.1)));
            if (!level.m_8055_(pos).m_60795_()) {
                return pos;
            }
        }
        return null;
    }

    @Nullable
    private static BlockPos emptyCellInSight(Level level, Player player) {
        Vec3 eye = player.m_146892_();
        Vec3 look = player.m_20154_();
        BlockPos last = null;
        for (int i = 0; i <= 50; i++) {
            BlockPos pos = BlockPos.m_274446_(eye.m_82549_(look.m_82490_(i * 0.1)));
            if (pos.equals(last)) {
                continue;
            }
            if (!level.m_8055_(pos).m_60795_()) {
                return last;
            }
            last = pos;
        }
        return null;
    }
}
