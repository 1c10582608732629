/*
 * Defines the Whispering Death as a BreathDragon with two GeckoLib controllers, a rider-driven
 * bite and block-breaking move, and its own natural spawn rule. While a Player rides,
 * handleBiteAttack counts consecutive calls with ATTACK_KEY held in longPressTicks and triggers
 * one bite at a fixed count. Past a higher count it calls performBlockBreaking, which removes
 * blocks accepted by isBreakableBlock in a 3x3x3 cube ahead of the head.
 * checkWhisperingDeathSpawnRules is static and gates spawning by height, light, random draws and
 * local crowding. Inside the isHalloween() window its light and random checks are relaxed.
 */
package com.Pelvavo.MineBerkCraft.entity.dragons.whispering_death;

import com.Pelvavo.MineBerkCraft.entity.base.dragon.BreathDragon;
import com.Pelvavo.MineBerkCraft.entity.base.dragonEgg.DragonEgg;
import com.Pelvavo.MineBerkCraft.register.ModEntities;
import com.Pelvavo.MineBerkCraft.register.ModTags;
import com.Pelvavo.MineBerkCraft.util.KeyBinding;

import java.time.LocalDate;
import java.time.temporal.ChronoField;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;

public class WhisperingDeath extends BreathDragon {

    // 按键状态跟踪
    private int longPressTicks = 0; // 长按tick计数
    /**
     * These count consecutive handleBiteAttack calls with the key held, not wall-clock time. The
     * seconds in the comments hold only if the method is called once per tick.
     */
    private static final int MAX_LONG_PRESS_TICKS = 400; // 最大长按时间（20秒）
    private static final int SHORT_PRESS_THRESHOLD = 10; // 短按阈值（0.5秒）
    private static final int LONG_PRESS_THRESHOLD = 15; // 长按阈值（0.75秒）

    public WhisperingDeath(EntityType<? extends BreathDragon> entityType, Level level) {
        super(entityType, level);
        // Passes true here, where Typhoomerang passes false.
        setHasDeepFly(true);
    }

    /**
     * Uses the same branch structure and m_146909_() thresholds (8 and 33) as
     * Typhoomerang.basicController, with whispering_death clip names. For example, 10.0 while not
     * rising with at most two passengers gives glide.
     */
    private <E extends GeoAnimatable> PlayState basicController(AnimationState<E> event) {
        if (isFlying()) {
            if (isMoving()) {
                if (!isBackFly) {
                    if (m_146909_() < 8.0F || this.isGoingUp() || m_20197_().size() > 2) {
                        event.setAnimation(RawAnimation.begin().thenLoop("whispering_death.flap"));
                        this.setShouldPlayFlapping(true);
                    } else if (m_146909_() >= 8.0F && m_146909_() < 33.0F && !this.isGoingUp()) {
                        event.setAnimation(RawAnimation.begin().thenLoop("whispering_death.glide"));
                        this.setShouldPlayFlapping(false);
                    } else if (m_146909_() >= 33.0F && !this.isGoingUp()) {
                        event.setAnimation(RawAnimation.begin().thenLoop("whispering_death.dive"));
                        this.setShouldPlayFlapping(false);
                    }
                    return PlayState.CONTINUE;
                }
            } else {
                event.setAnimation(RawAnimation.begin().thenLoop("whispering_death.hover"));
                this.setShouldPlayFlapping(true);
            }
        } else {
            // Sleep takes priority over sit, because sit also requires m_5803_() to be false.
            if (this.isSitting() && !this.m_5803_()) {
                event.setAnimation(RawAnimation.begin().thenLoop("whispering_death.sit"));
                return PlayState.CONTINUE;
            } else if (this.m_5803_()) {
                event.setAnimation(RawAnimation.begin().thenLoop("whispering_death.sleep"));
                return PlayState.CONTINUE;
            } else if (this.isMoving()) {
                // Run is chosen when a non-m_21224_() m_5448_() target is under 14 away by
                // m_20270_(), or when m_20160_() is true; otherwise walk.
                if ((this.m_5448_() != null && !this.m_5448_().m_21224_() && this.m_20270_(this.m_5448_()) < 14) || this.m_20160_()) {
                    event.setAnimation(RawAnimation.begin().thenLoop("whispering_death.run"));
                } else {
                    event.setAnimation(RawAnimation.begin().thenLoop("whispering_death.walk"));
                }
                return PlayState.CONTINUE;
            }
            event.setAnimation(RawAnimation.begin().thenLoop("whispering_death.idle"));
        }

        return PlayState.CONTINUE;
    }

    /**
     * Returns STOP while hovering and otherwise plays at speed 4. Turn states 1, 2, -1 and -2 pick
     * left or right clips, with an f suffix in flight; other non-zero values set no clip.
     */
    private <E extends GeoAnimatable> PlayState directController(AnimationState<E> event) {
        int turnState = this.getRotationState();

        if (isFlying() && !isMoving()) {
            return PlayState.STOP;
        }

        event.getController().setAnimationSpeed(4);

        if (turnState != 0) {
            if (isFlying()) {
                // flying rotation animation
                if (turnState == 1) {
                    event.getController().setAnimation(RawAnimation.begin().thenLoop("whispering_death.turn_left1f"));
                } else if (turnState == 2) {
                    event.getController().setAnimation(RawAnimation.begin().thenLoop("whispering_death.turn_left2f"));
                } else if (turnState == -1) {
                    event.getController().setAnimation(RawAnimation.begin().thenLoop("whispering_death.turn_right1f"));
                } else if (turnState == -2) {
                    event.getController().setAnimation(RawAnimation.begin().thenLoop("whispering_death.turn_right2f"));
                }

                // Rising or sinking while flying forward replaces the turn clip with
                // turn_straight, the same clip a zero turn state gets.
                if (isFlyingForward && this.isGoingUp()) {
                    event.getController().setAnimation(RawAnimation.begin().thenLoop("whispering_death.turn_straight"));
                } else if (isFlyingForward && this.isGoingDown()) {
                    event.getController().setAnimation(RawAnimation.begin().thenLoop("whispering_death.turn_straight"));
                }
            } else {
                // walking rotation animation
                if (turnState == 1) {
                    event.getController().setAnimation(RawAnimation.begin().thenLoop("whispering_death.turn_left1"));
                } else if (turnState == 2) {
                    event.getController().setAnimation(RawAnimation.begin().thenLoop("whispering_death.turn_left2"));
                } else if (turnState == -1) {
                    event.getController().setAnimation(RawAnimation.begin().thenLoop("whispering_death.turn_right1"));
                } else if (turnState == -2) {
                    event.getController().setAnimation(RawAnimation.begin().thenLoop("whispering_death.turn_right2"));
                }
            }
        } else {
            event.getController().setAnimation(RawAnimation.begin().thenLoop("whispering_death.turn_straight"));
        }

        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(final AnimatableManager.ControllerRegistrar controllers) {
        // Only body and tail controllers are registered here, so no animation in this class reacts
        // to isBreathing() or isAttack(). Tail clips blend over a 35-tick transition.
        controllers.add(new AnimationController<WhisperingDeath>(this, "basic_controller", 0, this::basicController));
        controllers.add(new AnimationController<WhisperingDeath>(this, "direct_controller", 35, this::directController));
    }

    /**
     * Starts from BreathDragon.m_21552_() and overrides the same five attributes as Typhoomerang
     * with different values.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return BreathDragon.m_21552_()
                .m_22268_(Attributes.f_22276_, 110.000D)
                .m_22268_(Attributes.f_22284_, 10D)
                .m_22268_(Attributes.f_22279_, 0.35D)
                .m_22268_(Attributes.f_22281_, 9D)
                .m_22268_(Attributes.f_22280_, 0.12F);
    }

    @Override
    public float getRideCameraDistanceBack() {
        return 12F;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
    }

    /**
     * 处理啃咬攻击功能
     * - 按住X键达到0.5秒：啃咬攻击（使用biteCooldown作为冷却）
     * - 长按X键（超过0.75秒，最多20秒）：破坏头部前方3x3x3范围内的方块（每tick执行）
     */
    @Override
    protected void handleBiteAttack() {
        // m_6688_() supplies the rider. Any non-Player result, including null, resets the hold
        // count so the next press starts from zero.
        Entity rider = this.m_6688_();

        if (rider instanceof Player player) {
            // 检查X键是否被按下
            boolean isXKeyPressed = KeyBinding.ATTACK_KEY.m_90857_();

            // The count rises by one per call while the key is held, so the 0 branch and the
            // increment give the same sequence: 1, 2, 3 and on.
            if (isXKeyPressed) {
                // 更新长按计时
                if (longPressTicks == 0) {

                    longPressTicks = 1;
                } else {
                    // 继续计时
                    longPressTicks++;
                }

                // 只在刚达到短按阈值时执行一次啃咬攻击
                if (longPressTicks == SHORT_PRESS_THRESHOLD && this.biteCooldown == 0) {
                    // The equality test fires at most once per hold. The bite happens only on the
                    // call where the count reaches exactly 10, and only if biteCooldown is 0 at
                    // that moment. A cooldown still running at that call skips the bite for the
                    // whole hold.
                    performBiteAttack(player);
                    // Setting 20 blocks further bites until biteCooldown is back to 0.
                    this.biteCooldown = 20; // 设置攻击冷却
                }

                // 执行长按效果（超过0.75秒）- 每tick都执行
                if (longPressTicks > LONG_PRESS_THRESHOLD && longPressTicks <= MAX_LONG_PRESS_TICKS) {
                    // Runs on every call while the count is from 16 through 400, which is 385
                    // calls per hold. Past 400 the count keeps rising but nothing happens until
                    // release resets it.
                    performBlockBreaking(player);
                }

            } else {
                // 按键释放，重置所有状态
                longPressTicks = 0;
            }
        } else {
            // 骑手不是玩家，重置状态
            longPressTicks = 0;
        }
    }

    /**
     * 执行方块破坏，矿石有概率掉落
     */
    private void performBlockBreaking(Player player) {
        // 以头部前方的位置为中心
        Vec3 headPos = this.m_20299_(1.0F).m_82549_(this.m_20154_().m_82490_(2.0));
        // Turns the point 2.0 along m_20154_() from m_20299_(1.0F) into a block position with
        // Mth.m_14107_ on each coordinate. The 27 offsets below are all taken from this one
        // centre.
        BlockPos centerPos = new BlockPos(Mth.m_14107_(headPos.f_82479_), Mth.m_14107_(headPos.f_82480_), Mth.m_14107_(headPos.f_82481_));

        // 在AOE范围内破坏方块
        for (int x = -1; x <= 1; x++) {
            // Each of the 27 positions is checked on its own, so blocks that fail isBreakableBlock
            // stay in place inside the cube.
            for (int y = -1; y <= 1; y++) {
                for (int z = -1; z <= 1; z++) {
                    BlockPos targetPos = centerPos.m_7918_(x, y, z);
                    BlockState state = this.m_9236_().m_8055_(targetPos);

                    // 检查方块是否可破坏
                    if (isBreakableBlock(state)) {
                        // 检查是否是矿石
                        boolean isOre = state.m_204336_(BlockTags.f_144262_) ||
                                       state.m_204336_(BlockTags.f_144264_) ||
                                       state.m_204336_(BlockTags.f_144258_) ||
                                       state.m_204336_(BlockTags.f_13043_) ||
                                       state.m_204336_(BlockTags.f_144259_) ||
                                       state.m_204336_(BlockTags.f_144260_) ||
                                       state.m_204336_(BlockTags.f_144263_) ||
                                       state.m_204336_(BlockTags.f_144261_);

                        // Only blocks that passed isBreakableBlock reach the ore test, so a block
                        // in an ore tag but outside those six tags is never broken. An ore drops
                        // through Block.m_49881_, passing null and ItemStack.f_41583_, when
                        // f_19796_.m_188501_() is under 0.5F. Either way the block is then removed
                        // with m_7471_(targetPos, false).
                        if (isOre) {
                            // 矿石有50%概率掉落
                            if (this.f_19796_.m_188501_() < 0.5F) {
                                // 使用简化的方法掉落矿石
                                Block.m_49881_(state, this.m_9236_(), targetPos, null, player, ItemStack.f_41583_);
                            }
                            // 破坏方块
                            this.m_9236_().m_7471_(targetPos, false);
                        } else {
                            // 普通方块直接移除，不掉落
                            this.m_9236_().m_7471_(targetPos, false);
                        }
                    }
                }
            }
        }
    }

    /**
     * 检查方块是否为可破坏块
     */
    private boolean isBreakableBlock(BlockState state) {
        // True if the state has any of these six tags; performBlockBreaking skips every other
        // block.
        return state.m_204336_(BlockTags.f_144274_) ||
               state.m_204336_(BlockTags.f_13029_) ||
               state.m_204336_(BlockTags.f_13061_) ||
               state.m_204336_(BlockTags.f_13062_) ||
               state.m_204336_(BlockTags.f_144267_) ||
               state.m_204336_(BlockTags.f_144282_);
    }



    @Override
    protected boolean isItemStackForTaming(ItemStack stack) {
        // Same taming rule as Typhoomerang: accepted only while m_21824_() is false, and only for
        // stacks in the THUNDERDRUM_TAMED_FOOD tag.
        return !m_21824_() && Ingredient.m_204132_(ModTags.Items.THUNDERDRUM_TAMED_FOOD).test(stack);
    }

    @Override
    public EntityType<? extends DragonEgg> getEggType() {
        return ModEntities.WHISPERING_DEATH_EGG.get();
    }

    // 生成规则，万圣节期间更容易生成
    public static boolean checkWhisperingDeathSpawnRules(EntityType<? extends Animal> entityType, LevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random) {
        // Checks run in order and the first failure returns false. The position must be below
        // level.m_5736_(), pass the light draw, have fewer than two entities of this type nearby,
        // and finally pass m_217057_.
        if (pos.m_123342_() >= level.m_5736_()) {
            return false;
        } else {
            int lightLevel = level.m_46803_(pos);
            int lightBound = 4;

            // Outside the isHalloween() window, attempts where random.m_188499_() is true are
            // discarded before light is compared. Inside the window lightBound rises from 4 to 7,
            // so lightLevel is compared against m_188503_(7) instead of m_188503_(4).
            if (isHalloween()) {
                lightBound = 7;
            } else if (random.m_188499_()) {
                return false;
            }

            // Spawning is rejected when lightLevel is above the random draw. For example, a draw
            // of 3 lets light levels 0 to 3 through and rejects 4.
            if (lightLevel > random.m_188503_(lightBound)) {
                return false;
            } else {
                // 检查48*16*48的区域内是否有同类动物
                AABB spawnCheckRange = AABB.m_165882_(pos.m_252807_(), 48.0D, 16.0D, 48.0D);
                // Counts Animal entities in the box whose m_6095_() is exactly entityType. Two
                // already present give a count of 2, which reaches maxAllowedCount and blocks the
                // spawn, while one lets it continue.
                long sameAnimalCount = level.m_6443_(Animal.class, spawnCheckRange,
                                                                        entity -> entity.m_6095_() == entityType).size();
                int maxAllowedCount = 2;
                if (sameAnimalCount >= maxAllowedCount) {
                    return false;
                }

                // Reached only after every custom check passes, and its result is returned as is.
                return m_217057_(entityType, level, spawnType, pos, random);
            }
        }
    }

    private static boolean isHalloween() {
        // LocalDate.now() reads the system clock in the default time zone, so the window follows
        // the machine running the check.
        LocalDate today = LocalDate.now();
        int day = today.get(ChronoField.DAY_OF_MONTH);
        int month = today.get(ChronoField.MONTH_OF_YEAR);
        // && binds tighter than ||, so each month is paired with its own day bound. The window
        // therefore spans the end of one month and the start of the next.
        return month == 10 && day >= 20 || month == 11 && day <= 3;
    }
}
