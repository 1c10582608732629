// Stand-in for net.minecraftforge.common.ForgeSpawnEggItem (host API, not the real code).
package net.minecraftforge.common;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public class ForgeSpawnEggItem extends Item {
    private final Supplier<? extends EntityType<? extends Mob>> typeSupplier;

    /**
     * The two colours are dropped here, while the public ForgeSpawnEggItem extends SpawnEggItem
     * and keeps them for tinting.
     */
    public ForgeSpawnEggItem(Supplier<? extends EntityType<? extends Mob>> type, int backgroundColor, int highlightColor, Item.Properties props) {
        super(props);
        this.typeSupplier = type;
    }

    /** Stand-in: the entity type this egg spawns, resolved on use. */
    public EntityType<?> type() {
        return typeSupplier.get();
    }

    /** useOn: spawns the type on the clicked face (server side) and uses up one egg unless creative. */
    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        if (level.m_5776_()) {
            return InteractionResult.SUCCESS;
        }
        BlockPos clicked = context.m_8083_();
        Direction face = context.m_43719_();
        // This spawns in the clicked block only when it is air. SpawnEggItem tests for an empty
        // collision shape instead.
        BlockPos pos = level.m_8055_(clicked).m_60795_() ? clicked
                : clicked.m_7918_(face.m_122429_(), face.m_122430_(), face.m_122431_());
        Entity entity = type().m_20615_(level);
        if (entity == null) {
            return InteractionResult.FAIL;
        }
        entity.m_7678_(pos.m_123341_() + 0.5D, pos.m_123342_(), pos.m_123343_() + 0.5D, level.f_46441_.m_188501_() * 360.0F, 0.0F);
        if (entity instanceof Mob mob && level instanceof ServerLevelAccessor server) {
            mob.m_6518_(server, null, MobSpawnType.SPAWN_EGG, null, null);
        }
        level.m_7967_(entity);
        ItemStack stack = context.m_43722_();
        Player player = context.m_43723_();
        if (player == null || !player.m_7500_()) {
            stack.m_41774_(1);
        }
        return InteractionResult.CONSUME;
    }
}
