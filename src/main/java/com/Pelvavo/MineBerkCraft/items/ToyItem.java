/*
 * An item that, when used on a block, spawns a toy entity on top of that block, rotated 180 from
 * the player's m_6080_(). Only the JIAO_TOY type is spawned. Any other supplied type leaves the
 * world and the stack unchanged, and every path returns SUCCESS.
 */
package com.Pelvavo.MineBerkCraft.items;

import com.Pelvavo.MineBerkCraft.entity.other.toy.JiaoToyEntity;
import com.Pelvavo.MineBerkCraft.register.ModEntities;

import java.util.function.Supplier;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;

public class ToyItem extends Item {
    private final Supplier<? extends EntityType<? extends LivingEntity>> species;

    public ToyItem(Properties properties, Supplier<? extends EntityType<? extends LivingEntity>> species) {
        super(properties);
        this.species = species;
    }

    @Override
    public @NotNull InteractionResult m_6225_(UseOnContext pContext) {
        Level level = pContext.m_43725_();
        Player player = pContext.m_43723_();

        // Spawning happens only when level.f_46443_ is false and the context has a player.
        if (!level.f_46443_ && player != null) {
            float yRot = player.m_6080_() + 180.0F;
            // This is the centre of the block's top face: a block at (10, 64, -3) gives (10.5,
            // 65.0, -2.5).
            Vec3 spawnPos = new Vec3(
                    pContext.m_8083_().m_123341_() + 0.5D,
                    pContext.m_8083_().m_123342_() + 1.0D,
                    pContext.m_8083_().m_123343_() + 0.5D
            );
            EntityType<? extends LivingEntity> entityType = species.get();
            // The unchecked cast below is reached only after this equality check on the supplied
            // type.
            if (entityType == ModEntities.JIAO_TOY.get()) {
                JiaoToyEntity toyEntity = new JiaoToyEntity((EntityType<JiaoToyEntity>) entityType, level);
                toyEntity.m_6034_(spawnPos.f_82479_, spawnPos.f_82480_, spawnPos.f_82481_);
                toyEntity.m_146922_(yRot);
                toyEntity.m_5616_(yRot);
                level.m_7967_(toyEntity);
                // The stack shrinks by one unless the player's m_150110_().f_35937_ flag is set.
                if (!player.m_150110_().f_35937_) pContext.m_43722_().m_41774_(1);
            }
            return InteractionResult.SUCCESS;
        }
        return InteractionResult.SUCCESS;
    }
}
