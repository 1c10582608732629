/*
 * Extends the vanilla cow in three ways: breeding produces a YAK, using a bucket on an adult gives
 * yak milk, and GeckoLib plays a walk or idle loop. The GeckoLib instance cache is created once
 * per entity and returned from getAnimatableInstanceCache. The one controller added in
 * registerControllers calls basicController, which asks isMoving how far the yak has moved
 * horizontally.
 */
package com.Pelvavo.MineBerkCraft.entity.other.yak;

import com.Pelvavo.MineBerkCraft.register.ModEntities;
import com.Pelvavo.MineBerkCraft.register.ModItems;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Berk's yak: a cow whose bucket milking gives yak milk and whose calves are yaks. Attributes are
 * the cow's (m_28307_).
 */
public class Yak extends Cow implements GeoEntity {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public Yak(EntityType<? extends Cow> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    public Yak m_142606_(ServerLevel level, AgeableMob otherParent) {
        // otherParent is ignored, so the calf is a new YAK whatever the other parent is.
        return ModEntities.YAK.get().m_20615_(level);
    }

    @Override
    @NotNull
    public InteractionResult m_6071_(Player player, @NotNull InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // An adult yak fills an empty bucket with yak milk instead of cow milk.
        if (stack.m_150930_(Items.f_42446_) && !this.m_6162_()) {
            // Only the server changes items. Both sides still reach the return below, each passing
            // its own side flag.
            if (!this.m_9236_().f_46443_) {
                // When that ability flag is set, the bucket is kept and the milk is given in
                // addition.
                if (!player.m_150110_().f_35937_) stack.m_41774_(1);
                ItemStack milk = new ItemStack(ModItems.YAK_MILK_BUCKET.get());
                // A single bucket becomes the milk in the same hand. From a stack of 3, one is
                // used, and the milk goes to the inventory or, if it does not fit, is dropped at a
                // 0.5 offset.
                if (stack.m_41619_()) player.m_21008_(hand, milk);
                else if (!player.m_36356_(milk)) this.m_5552_(milk, 0.5F);
            }
            return InteractionResult.m_19078_(this.m_9236_().f_46443_);
        }
        return super.m_6071_(player, hand);
    }

    private boolean isMoving() {
        double dx = this.m_20185_() - this.f_19790_;
        double dz = this.m_20189_() - this.f_19792_;
        // Compares the squared horizontal offset with 1.0E-4, which is a move of just over 0.01.
        // For example, dx = dz = 0.008 gives 1.28E-4 and counts as moving. Vertical change is not
        // counted.
        return dx * dx + dz * dz > 1.0E-4;
    }

    private <E extends GeoAnimatable> PlayState basicController(AnimationState<E> event) {
        // Both clips loop. The 5 given to the controller sets how long the blend lasts when
        // isMoving flips.
        event.setAnimation(RawAnimation.begin().thenLoop(this.isMoving() ? "yak.walk" : "yak.idle"));
        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<Yak>(this, "basic_controller", 5, this::basicController));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
