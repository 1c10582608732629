/*
 * Defines a shooting dragon that keeps two counters of stored fire fuel, iron material and common
 * food, which player interaction fills and fireballs spend. Three GeckoLib controllers pick the
 * body, turning and breath animations from the flight, sit, sleep, movement, turn and shooting
 * flags. The periodic update slowly refills common storage while the total is under 6. When the
 * total is over 6, it counts 20-tick steps until the dragon fires a downward fireball by itself,
 * which spends one unit. A total over 20 halves two attribute values read through m_21133_, and
 * both counters are saved to NBT and loaded back.
 */
package com.Pelvavo.MineBerkCraft.entity.dragons.gronckle;

import com.Pelvavo.MineBerkCraft.entity.base.dragon.Dragon;
import com.Pelvavo.MineBerkCraft.entity.base.dragon.ShootDragon;
import com.Pelvavo.MineBerkCraft.entity.base.dragonEgg.DragonEgg;
import com.Pelvavo.MineBerkCraft.register.ModEntities;
import com.Pelvavo.MineBerkCraft.register.ModItems;
import com.Pelvavo.MineBerkCraft.register.ModTags;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.LargeFireball;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeMod;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;

public class Gronckle extends ShootDragon {

    /**
     * Recomputed on each update as whether total storage is over 20, the same threshold
     * getSpeedMultiplier uses.
     */
    private boolean isOverStorageSlow = false;

    /**
     * Cap on ironMaterialStorage plus commonStorage: feeding is refused at 30, self-firing stops
     * at 30, and charging is reset when the total is exactly 30.
     */
    private static final int MAX_STORAGE = 30;

    /**
     * Below this total, common storage regrows by one every 2000 game ticks; above it, the
     * overfire timer runs.
     */
    private static final int BASE_STORAGE = 6;

    /**
     * Every shot spends this counter before commonStorage, and it is the only store that can be
     * traded for a lava bucket.
     */
    private int ironMaterialStorage = 0;

    /**
     * Counts 20-tick steps while total storage is over BASE_STORAGE; on reaching 20 with room
     * under MAX_STORAGE it triggers a self shot and resets.
     */
    private int overFireTime = 0;
    private boolean overFireCounting = false;
    private int commonStorage = 0;

    public Gronckle(EntityType<? extends ShootDragon> entityType, Level level) {
        super(entityType, level);
        this.setHasDeepFly(false);
    }

    /**
     * Picks the looping body animation, and in flight also sets whether flapping should play.
     * Transition length is set back to 0 on every pass, so only the sleep branch blends, over 10.
     */
    private <E extends GeoAnimatable> PlayState basicController(final AnimationState<E> event) {
        var controller = event.getController();
        controller.transitionLength(0);
        if (isFlying()) {
            if (isMoving()) {
                // While moving in flight with isBackFly set, no animation is set here, so the
                // controller keeps its previous one.
                if (!isBackFly) {
                    // A m_146909_ value under 8, climbing, or more than 2 entries from m_20197_
                    // gives flapping; 8 up to 33 glides; 33 and above dives. E.g. 20 without
                    // climbing glides.
                    if (m_146909_() < 8 || isGoingUp() || this.m_20197_().size() > 2) {
                        event.setAnimation(RawAnimation.begin().thenLoop("gronckle.flap"));
                        setShouldPlayFlapping(true);
                    } else if (m_146909_() >= 8 && m_146909_() < 33 && !isGoingUp()) {
                        event.setAnimation(RawAnimation.begin().thenLoop("gronckle.glide"));
                        setShouldPlayFlapping(false);
                    } else if (m_146909_() >= 33 && !isGoingUp()) {
                        event.setAnimation(RawAnimation.begin().thenLoop("gronckle.dive"));
                        setShouldPlayFlapping(false);
                    }
                    return PlayState.CONTINUE;
                }
            } else {
                event.setAnimation(RawAnimation.begin().thenLoop("gronckle.hover"));
                setShouldPlayFlapping(true);
            }
        } else {
            // Sitting shows only while m_5803_ is false; when m_5803_ is true the sleep branch
            // wins instead.
            if (isSitting() && !m_5803_()) {
                event.setAnimation(RawAnimation.begin().thenLoop("gronckle.sit"));
                return PlayState.CONTINUE;
            }
            if (m_5803_()) {
                controller.transitionLength(10);
                event.setAnimation(RawAnimation.begin().thenLoop("gronckle.sleep"));
                return PlayState.CONTINUE;
            }
            if (isMoving()) {
                // Walks when there is no m_5448_ entity, it passes m_21224_, or it is 14 or more
                // away by m_20270_, and m_20160_ is also false. Otherwise it runs, e.g. with a
                // live m_5448_ entity 10 away.
                if ((this.m_5448_() == null || this.m_5448_().m_21224_() || this.m_20270_(this.m_5448_()) >= 14) && !this.m_20160_()) {
                    event.setAnimation(RawAnimation.begin().thenLoop("gronckle.walk"));
                } else {
                    event.setAnimation(RawAnimation.begin().thenLoop("gronckle.run"));
                }
                return PlayState.CONTINUE;
            }
            event.setAnimation(RawAnimation.begin().thenLoop("gronckle.idle"));
        }
        return PlayState.CONTINUE;
    }

    /**
     * Layered turn animation at speed 4 that stops fully while hovering. getRotationState gives 1
     * or 2 for left, -1 or -2 for right and 0 for straight, and flight uses the clips with the f
     * suffix.
     */
    private <E extends GeoAnimatable> PlayState directController(final AnimationState<E> event) {
        int turnState = getRotationState();
        if (isFlying() && !isMoving()) {
            return PlayState.STOP;
        }
        event.getController().setAnimationSpeed(4);
        if (turnState != 0) {
            if (this.isFlying()) {
                if (turnState == 1) {
                    event.getController().setAnimation(RawAnimation.begin().thenLoop("gronckle.turn_left1f"));
                } else if (turnState == 2) {
                    event.getController().setAnimation(RawAnimation.begin().thenLoop("gronckle.turn_left2f"));
                } else if (turnState == -1) {
                    event.getController().setAnimation(RawAnimation.begin().thenLoop("gronckle.turn_right1f"));
                } else if (turnState == -2) {
                    event.getController().setAnimation(RawAnimation.begin().thenLoop("gronckle.turn_right2f"));
                }
                // Climbing or descending while flying forward replaces the turn clip just chosen
                // with a tail clip. This sits inside the nonzero-turnState branch, so it never
                // applies while going straight.
                if(this.isFlyingForward && this.isGoingUp()){
                    event.getController().setAnimation(RawAnimation.begin().thenLoop("gronckle.tailup"));
                }else if(this.isFlyingForward && this.isGoingDown()){
                    event.getController().setAnimation(RawAnimation.begin().thenLoop("gronckle.taildown"));
                }
            } else {
                if (turnState == 1) {
                    event.getController().setAnimation(RawAnimation.begin().thenLoop("gronckle.turn_left1"));
                } else if (turnState == 2) {
                    event.getController().setAnimation(RawAnimation.begin().thenLoop("gronckle.turn_left2"));
                } else if (turnState == -1) {
                    event.getController().setAnimation(RawAnimation.begin().thenLoop("gronckle.turn_right1"));
                } else if (turnState == -2) {
                    event.getController().setAnimation(RawAnimation.begin().thenLoop("gronckle.turn_right2"));
                }
            }
        } else {
            event.getController().setAnimation(RawAnimation.begin().thenLoop("gronckle.turn_straight"));
        }
        return PlayState.CONTINUE;
    }

    /**
     * One-shot clips in priority order: shooting first, then attacking or eating, then roaring
     * only when the mood is ANGRY. If none applies it returns STOP.
     */
    private <E extends GeoAnimatable> PlayState breathController(final AnimationState<E> event) {
        if (isShooting()) {
            event.getController().setAnimation(RawAnimation.begin().thenPlay("gronckle.breath"));
            return PlayState.CONTINUE;
        } else if (isAttack() || isEating()) {
            event.getController().setAnimation(RawAnimation.begin().thenPlay("gronckle.bite"));
            return PlayState.CONTINUE;
        } else if (isRoar() && this.getDragonMood() == Dragon.DragonMood.ANGRY) {
            event.getController().setAnimation(RawAnimation.begin().thenPlay("gronckle.roar"));
            return PlayState.CONTINUE;
        }
        return PlayState.STOP;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The basic and breath controllers switch instantly at 0, while the direct controller
        // blends turns over 35.
        controllers.add(new AnimationController<>(this, "basic_controller",
                0, this::basicController));
        controllers.add(new AnimationController<>(this, "direct_controller",
                35, this::directController));
        controllers.add(new AnimationController<>(this, "breath_controller",
                0, this::breathController));
    }

    //属性

    public static AttributeSupplier.Builder createAttributes() {
        // Starts from the parent's builder and overrides six attributes. m_21133_ later scales two
        // of them, f_22279_ and f_22280_, by storage.
        return ShootDragon.m_21552_()
                .m_22268_(Attributes.f_22276_, 100)
                .m_22268_(Attributes.f_22284_, 10)
                .m_22268_(Attributes.f_22279_, 0.4)
                .m_22268_(Attributes.f_22281_, 6)
                .m_22268_(Attributes.f_22280_, 0.1f)
                .m_22268_(ForgeMod.SWIM_SPEED.get(), 0.8f);
    }

    @Override
    public float getRideCameraDistanceBack() {
        return 12.0f;
    }

    /**
     * E.g. 15 iron plus 6 common makes 21, which gives 0.5; a total of exactly 20 still gives 1.0.
     */
    private float getSpeedMultiplier() {
        int totalStorage = this.commonStorage + this.ironMaterialStorage;
        return totalStorage > 20 ? 0.5f : 1.0f;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Passive refill adds one unit each time game time reaches a multiple of 2000, and only
        // while the total is under 6, so it can reach 6 but no further.
        if (commonStorage + ironMaterialStorage < BASE_STORAGE) {
            if (m_9236_().m_46467_() % 2000 == 0) {
                commonStorage++;
            }
        }

        int totalStorage = commonStorage + ironMaterialStorage;

        isOverStorageSlow = totalStorage > 20;


        // Once every 20 game ticks. With a total of 7, the timer reaches 20 after 400 ticks and a
        // self shot spends one unit. At a total of 30 the timer keeps climbing without firing, and
        // any drop to 6 or less resets it.
        if (m_9236_().m_46467_() % 20 == 0) {
            if (totalStorage > BASE_STORAGE) {
                overFireCounting = true;
                overFireTime++;

                if (overFireTime >= 20 && totalStorage < MAX_STORAGE) {
                    // A null owner passes through unchanged, and shootDownwardFireball then makes
                    // the dragon the fireball's owner.
                    shootBySelf((Player) m_269323_());
                    overFireTime = 0;
                }
            } else {
                overFireCounting = false;
                overFireTime = 0;
            }
        }
    }

    /**
     * Checks the held item in order: iron material, the fire food tag, item f_42446_ for a trade,
     * item f_42402_ for a manual shot, then the parent. Counter changes and item use happen only
     * where f_46443_ is false, but SUCCESS is returned on both sides.
     */
    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        Level level = m_9236_();
        ItemStack heldStack = player.m_21120_(hand);
        // 1. 铁原料处理（优先级最高）
        if (heldStack.m_150930_(ModItems.GRONCKLE_IRON_MATERIAL.get())) {
            // When storage is full, the item is not consumed here and falls through to the later
            // checks.
            if (ironMaterialStorage + commonStorage < MAX_STORAGE) {
                if (!level.f_46443_) {
                    ironMaterialStorage++;
                    heldStack.m_41774_(1);
                    level.m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), SoundEvents.f_11912_, SoundSource.NEUTRAL, 0.5f, 1f);
                }
                return InteractionResult.SUCCESS;
            }
        }

        // 2. 普通饲料
        if (Ingredient.m_204132_(ModTags.Items.GRONCKLE_FIRE_FOOD).test(heldStack)) {
            if (ironMaterialStorage + commonStorage < MAX_STORAGE) {
                if (!level.f_46443_) {
                    commonStorage++;
                    heldStack.m_41774_(1);
                    level.m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), SoundEvents.f_11912_, SoundSource.NEUTRAL, 0.5f, 1f);
                }
                return InteractionResult.SUCCESS;
            }
        }

        // When m_36356_ returns false, the bucket is dropped at the dragon through m_5552_ with an
        // offset of 0.5.
        if (heldStack.m_150930_(Items.f_42446_) && ironMaterialStorage > 0) { // 铁桶 + 有铁材料才触发
            if (!level.f_46443_) {
                ironMaterialStorage--; // 消耗1个铁材料
                heldStack.m_41774_(1); // 消耗铁桶

                // 给玩家熔岩桶（已注册的物品）
                ItemStack lavaBucket = new ItemStack(ModItems.GRONCKLE_IRON_LAVA_BUCKET.get());
                if (!player.m_36356_(lavaBucket)) {
                    this.m_5552_(lavaBucket, 0.5f);
                }
                level.m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                        SoundEvents.f_11783_, SoundSource.NEUTRAL, 1.0f, 1.0f);
            }
            return InteractionResult.SUCCESS;
        }

        // A manual shot needs some storage and m_5803_ to be false; shootBySelf spends iron first.
        if (heldStack.m_150930_(Items.f_42402_) && ironMaterialStorage + commonStorage > 0 && !m_5803_()) {
            if (!level.f_46443_) {
                shootBySelf(player);
            }
            return InteractionResult.SUCCESS;
        }

        // 3. 其他物品走父类逻辑
        return super.m_6071_(player, hand);
    }

    @Override
    protected boolean isItemStackForTaming(ItemStack stack) {
        // Returns false once m_21824_ is true, whatever the stack holds.
        return !m_21824_() && Ingredient.m_204132_(ModTags.Items.GRONCKLE_TAMED_FOOD).test(stack);
    }

    @Override
    public EntityType<? extends DragonEgg> getEggType() {
        return ModEntities.GRONCKLE_EGG.get();
    }

    /**
     * Spends one unit, iron first, and fires a fireball angled 30 degrees downward. With both
     * counters at zero, nothing happens.
     */
    private void shootBySelf(Player player) {
        if (this.ironMaterialStorage > 0) {
            this.ironMaterialStorage--;
            shootDownwardFireball(player, 30);
            m_9236_().m_6263_(null, this.m_20185_(),
                    this.m_20186_(), this.m_20189_(),
                    SoundEvents.f_12018_, SoundSource.NEUTRAL,
                    0.5F, 1.2F);
            return;
        }

        if (this.commonStorage > 0) {
            this.commonStorage--;
            shootDownwardFireball(player, 30);
            m_9236_().m_6263_(null, this.m_20185_(),
                    this.m_20186_(), this.m_20189_(),
                    SoundEvents.f_12018_, SoundSource.NEUTRAL,
                    0.5F, 1.2F);
        }
    }

    public int getIronMaterialStorage() {
        return ironMaterialStorage;
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        // overFireTime is not written, so the countdown starts from zero after loading.
        super.m_7380_(tag);
        tag.m_128405_("IronMaterialStorage", this.ironMaterialStorage);
        tag.m_128405_("CommonStorage", this.commonStorage);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // A missing key reads as 0, so data saved without these keys loads with empty storage.
        this.ironMaterialStorage = tag.m_128451_("IronMaterialStorage");
        this.commonStorage = tag.m_128451_("CommonStorage");
    }

    @Override
    public void handleServerCharge(boolean isCharging) {
        // Passes charging to the parent only when total storage is from 1 to 29; an empty store or
        // a total of exactly 30 resets the charge.
        if(this.ironMaterialStorage+this.commonStorage>0 && this.ironMaterialStorage+this.commonStorage!=MAX_STORAGE){
            super.handleServerCharge(isCharging);
        }else{
            resetChargeState();
        }
    }

    @Override
    protected void shootFireball(Player player) {

        // The parent fires first, then the dragon spends one unit on the server, iron before
        // common. With both counters at zero, no unit is spent.
        super.shootFireball(player);

        if (!m_9236_().f_46443_) {
            if (this.ironMaterialStorage > 0) {
                this.ironMaterialStorage--;
                m_9236_().m_5594_(null, m_20183_(), SoundEvents.f_12018_, SoundSource.NEUTRAL, 0.5F, 1.2F);

                return;
            }

            if (this.commonStorage > 0) {
                this.commonStorage--;
                m_9236_().m_5594_(null, m_20183_(), SoundEvents.f_12018_, SoundSource.NEUTRAL, 0.5F, 1.2F);

                return;
            }
        }
    }

    /**
     * Tilts the normalized look vector downward by scaling its Y by cos(angle) and subtracting
     * sin(angle), keeps X and Z, then renormalizes. E.g. a level look of (0,0,1) at 30 degrees
     * gives (0,-0.5,1), which normalizes to about (0,-0.447,0.894).
     */
    private void shootDownwardFireball(Player player, float downwardAngle) {
        if (!(this.m_9236_() instanceof ServerLevel serverLevel)) return;

        Vec3 lookVec = this.m_20154_().m_82541_();

        double angleRad = Math.toRadians(downwardAngle);
        double rotatedY = lookVec.m_7098_() * Math.cos(angleRad) - Math.sin(angleRad);
        double rotatedZ = lookVec.m_7094_(); // 保持 Z 不变
        double rotatedX = lookVec.m_7096_(); // 保持 X 不变

        Vec3 downwardVec = new Vec3(rotatedX, rotatedY, rotatedZ).m_82541_();

        Vec3 eyePos = this.m_146892_();
        // Spawns the fireball 0.5 along the firing direction from the eye position.
        Vec3 spawnPos = eyePos.m_82520_(
                downwardVec.m_7096_() * 0.5,
                downwardVec.m_7098_() * 0.5,
                downwardVec.m_7094_() * 0.5
        );

        // The final argument is the explosion power, set to 1.
        LargeFireball fireball = new LargeFireball(
                serverLevel,
                player != null ? player : this, // a wild gronckle firing by itself has no owner
                downwardVec.m_7096_(),
                downwardVec.m_7098_(),
                downwardVec.m_7094_(),
                1
        );
        fireball.m_6034_(spawnPos.m_7096_(), spawnPos.m_7098_(), spawnPos.m_7094_());

        float speed = 1.2f;
        // Initial motion is 1.2 times the unit direction.
        fireball.m_20334_(
                downwardVec.m_7096_() * speed,
                downwardVec.m_7098_() * speed,
                downwardVec.m_7094_() * speed
        );

        serverLevel.m_7967_(fireball);

        // Pitch is 1.0 plus 0.2 times the difference of two random floats, so it falls between 0.8
        // and 1.2.
        m_9236_().m_5594_(null, m_20183_(), SoundEvents.f_11705_,
                SoundSource.NEUTRAL, 1.0F,
                1.0F + (f_19796_.m_188501_() - f_19796_.m_188501_()) * 0.2F);

        // Raises the shooting flag that breathController reads and restarts shootingTimer.
        this.setShooting(true);
        shootingTimer = 0;
    }

    /**
     * Scales only f_22279_ and f_22280_ by getSpeedMultiplier and passes every other attribute
     * through unchanged. E.g. an f_22279_ value of 0.4 becomes 0.2 when total storage is 21.
     */
    @Override
    public double m_21133_(Attribute attribute) {
        double baseValue = super.m_21133_(attribute);
        float multiplier = getSpeedMultiplier();

        if (attribute == Attributes.f_22279_ || attribute == Attributes.f_22280_) {
            return baseValue * multiplier;
        }
        return baseValue;
    }
}
