package com.Pelvavo.MineBerkCraft;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.launch.Launcher;

import org.junit.jupiter.api.BeforeEach;

/**
 * Boots the mod once through the stand-in launcher, as the host does, and gives each test a fresh
 * world: a grass floor at y 63 around the origin and the player standing on it.
 */
abstract class GameTest {
    protected static final Launcher launcher = Launcher.boot();
    protected ServerLevel level;
    protected ServerPlayer player;

    @BeforeEach
    void freshWorld() {
        launcher.resetWorld();
        level = launcher.serverLevel;
        player = launcher.player;
        for (int x = -16; x <= 16; x++) {
            for (int z = -16; z <= 16; z++) {
                level.m_46597_(new BlockPos(x, 63, z), Blocks.f_50440_.m_49966_());
            }
        }
        player.m_6034_(0.5, 64, 0.5);
    }

    /** Summons an entity of the type at the position, as the host's summon command does. */
    protected <T extends Entity> T spawn(EntityType<T> type, double x, double y, double z) {
        T entity = type.m_20615_(level);
        entity.m_6034_(x, y, z);
        level.m_7967_(entity);
        return entity;
    }

    /** Puts a stack of the item in the player's main hand and returns it. */
    protected ItemStack hold(ItemLike item, int count) {
        ItemStack stack = new ItemStack(item, count);
        player.m_21008_(InteractionHand.MAIN_HAND, stack);
        return stack;
    }

    /** The player right-clicks the entity with the main hand. */
    protected InteractionResult interact(Entity entity) {
        return player.interactOn(entity, InteractionHand.MAIN_HAND);
    }

    protected void tick(int ticks) {
        launcher.tick(ticks);
    }
}
