// Stand-in for net.minecraft.world.item.SaddleItem (host API, not the real code).
package net.minecraft.world.item;

import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Saddleable;
import net.minecraft.world.entity.player.Player;

public class SaddleItem extends Item {
    public SaddleItem(Item.Properties properties) {
        super(properties);
    }

    /** Saddles a living Saddleable that can take one and has none. */
    @Override
    public InteractionResult m_6880_(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) {
        if (target instanceof Saddleable s && target.m_6084_() && !s.m_6254_() && s.m_6741_()) {
            if (!target.m_9236_().m_5776_()) {
                s.m_5853_(SoundSource.NEUTRAL);
                stack.m_41774_(1);
            }
            return InteractionResult.m_19078_(target.m_9236_().m_5776_());
        }
        return InteractionResult.PASS;
    }
}
