/*
 * A rideable breath dragon whose held breath leaves gas clouds in the world and whose skill sends
 * an igniting ray that sets clouds, entities and flammable blocks alight. Three GeckoLib
 * controllers each frame pick body, tail and breath or bite animations from flight state,
 * m_146909_(), turn state and the breath and attack flags. Breathing is split: the client spawns
 * particles along the rider's look, and the server refreshes or spawns a ZippleBackGasCloud at the
 * ray end and damages living entities near the ray. The skill charges on the client while the
 * skill key is held, and on release a MessageDragonSkill carrying m_19879_() goes through
 * Network.INSTANCE. performSkill runs the ignition ray when m_6688_() is a Player.
 */
package com.Pelvavo.MineBerkCraft.entity.dragons.zippleback;

import com.Pelvavo.MineBerkCraft.entity.base.dragon.BreathDragon;
import com.Pelvavo.MineBerkCraft.entity.base.dragonEgg.DragonEgg;
import com.Pelvavo.MineBerkCraft.entity.base.dragonbreath.zippleback.ZippleBackGasCloud;
import com.Pelvavo.MineBerkCraft.network.Network;
import com.Pelvavo.MineBerkCraft.network.message.MessageDragonSkill;
import com.Pelvavo.MineBerkCraft.register.ModEntities;
import com.Pelvavo.MineBerkCraft.register.ModItems;
import com.Pelvavo.MineBerkCraft.register.ModParticleTypes;
import com.Pelvavo.MineBerkCraft.register.ModTags;
import com.Pelvavo.MineBerkCraft.util.KeyBinding;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.items.ItemHandlerHelper;

import org.jetbrains.annotations.NotNull;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;

public class ZippleBack extends BreathDragon {
    /**
     * Client-side flag set while the skill key is held; its being true on the first key-up tick is
     * what sends the skill message.
     */
    private boolean isSkillCharging = false;
    /**
     * Counted by startOrContinueSkillCharge, which sets it to 0 when a new charge begins and adds
     * one per later call.
     */
    private int skillChargeTime = 0;
    /**
     * canUseSkillBreath passes only once skillChargeTime reaches at least this value.
     */
    private static final int MIN_CHARGE_TICKS = 10;

    /**
     * canUseSkillBreath requires this to be 0 or below.
     */
    private int fireballCooldown = 0;


    private boolean rightAttack = false;

    private static final double SKILL_RANGE = 15.0;
    /**
     * Passed to m_20254_ for each entity the ignition ray reaches.
     */
    private static final int FIRE_DURATION = 8;



    public ZippleBack(EntityType<? extends BreathDragon> entityType, Level level) {
        super(entityType, level);
        // Set after super returns, so these values take precedence over anything the BreathDragon
        // constructor assigned.
        setHasDeepFly(false);
        waterSpeed = 1.5f;
    }


    //ANIMATION STUFF
    private <E extends GeoAnimatable> PlayState basicController(AnimationState<E> event) {
        AnimationController<E> controller = event.getController();
        // Reset to 0 on every call, so only the sleep branch, which sets 10, blends into its
        // animation.
        controller.transitionLength(0);

        if(isFlying()) {
            if (isMoving()) {

                if(!isBackFly) {

                    // With n = m_146909_(): below 8, or climbing, or more than two entries in
                    // m_20197_(), flaps; 8 up to 33 glides; 33 and above dives. For example n = 20
                    // while not climbing gives glide. When isBackFly is true no animation is set
                    // here, so the previous one keeps looping.
                    if (m_146909_() < 8 || isGoingUp() || m_20197_().size() > 2) {
                        event.setAnimation(RawAnimation.begin().thenLoop("zippleback.fly"));
                        setShouldPlayFlapping(true);
                    }

                    else if (m_146909_() >= 8 && m_146909_() < 33 && !isGoingUp()) {
                        event.setAnimation(RawAnimation.begin().thenLoop("zippleback.glide"));
                        setShouldPlayFlapping(false);
                    }

                    else if (m_146909_() >= 33 && !isGoingUp()) {
                        event.setAnimation(RawAnimation.begin().thenLoop("zippleback.dive"));
                        setShouldPlayFlapping(false);
                    }
                }
            } else {
                // Flying without moving always hovers with flapping on.
                event.setAnimation(RawAnimation.begin().thenLoop("zippleback.hover"));
                setShouldPlayFlapping(true);
            }
        } else {

            // Sit applies only while m_5803_() is false; when m_5803_() is true the sleep branch
            // wins even if the dragon is sitting.
            if(isSitting() && !m_5803_()) {
                event.setAnimation(RawAnimation.begin().thenLoop("zippleback.sit"));
                return PlayState.CONTINUE;
            } else if(m_5803_()){
                controller.transitionLength(10);
                event.setAnimation(RawAnimation.begin().thenLoop("zippleback.sleep"));
                return PlayState.CONTINUE;
            }

            if(isMoving()) {


                if((m_5448_() != null && !m_5448_().m_21224_() && this.m_20270_(m_5448_()) < 14) || m_20160_()) {
                    event.setAnimation(RawAnimation.begin().thenLoop("zippleback.walk"));
                } else {
                    event.setAnimation(RawAnimation.begin().thenLoop("zippleback.walk"));
                }

            } else {
                // On the ground and not moving, unless sitting or under m_5803_(), the idle loop
                // plays.
                event.setAnimation(RawAnimation.begin().thenLoop("zippleback.idle"));
            }
        }
        return PlayState.CONTINUE;
    }

    private <E extends GeoAnimatable> PlayState directController(AnimationState<E> event) {

        int turnState = this.getRotationState();

        // Hovering stops this controller, so no tail motion overlays the hover loop.
        if(isFlying() && !isMoving()) {
            return PlayState.STOP;
        }

        // Every tail loop set below plays at speed 4.
        event.getController().setAnimationSpeed(4);

        // 1 and 2 map to the left-turn loops, -1 and -2 to the right-turn loops; any other
        // non-zero value leaves the current animation as it was. Ground and flight use separate
        // loops, the flight ones ending in f.
        if(turnState != 0) {


            if(!isFlying()) {

                if(turnState == 1) {
                    event.getController().setAnimation(RawAnimation.begin().thenLoop("zippleback.tailleft_turn1"));

                } else if(turnState == 2) {
                    event.getController().setAnimation(RawAnimation.begin().thenLoop("zippleback.tailleft_turn2"));

                } else if(turnState == -1) {
                    event.getController().setAnimation(RawAnimation.begin().thenLoop("zippleback.tailright_turn1"));

                } else if(turnState == -2) {
                    event.getController().setAnimation(RawAnimation.begin().thenLoop("zippleback.tailright_turn2"));

                }
            } else {

                if(turnState == 1) {
                    event.getController().setAnimation(RawAnimation.begin().thenLoop("zippleback.tailleft_turn1f"));

                } else if(turnState == 2) {
                    event.getController().setAnimation(RawAnimation.begin().thenLoop("zippleback.tailleft_turn2f"));

                } else if(turnState == -1) {
                    event.getController().setAnimation(RawAnimation.begin().thenLoop("zippleback.tailright_turn1f"));

                } else if(turnState == -2) {
                    event.getController().setAnimation(RawAnimation.begin().thenLoop("zippleback.tailright_turn2f"));

                }

                // Set after the turn loop above, so climbing or descending while flying forward
                // replaces the turn animation for that frame.
                if(isFlyingForward && isGoingUp()) {
                    event.getController().setAnimation(RawAnimation.begin().thenLoop("zippleback.tailup"));

                } else if(isFlyingForward && isGoingDown()) {
                    event.getController().setAnimation(RawAnimation.begin().thenLoop("zippleback.taildown"));

                }

            }


        } else {

                // A turnState of 0 brings the tail back to tailrot0.
                event.getController().setAnimation(RawAnimation.begin().thenLoop("zippleback.tailrot0"));

        }



        return PlayState.CONTINUE;
    }

    private <E extends GeoAnimatable> PlayState breathController(AnimationState<E> event) {

        // Breathing outranks biting; with neither active, STOP halts this controller until one
        // becomes true.
        if(isBreathing()){
            event.getController().setAnimation(RawAnimation.begin().thenLoop("zippleback.breath"));
            return PlayState.CONTINUE;
        } else if(isAttack()) {
            // thenPlay runs the bite once instead of looping it while isAttack() stays true.
            event.getController().setAnimation(RawAnimation.begin().thenPlay("zippleback.bite"));
            return PlayState.CONTINUE;
        }



        return PlayState.STOP;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The three controllers run side by side; only the tail controller has a 35-tick
        // transition, the other two switch at once.
        controllers.add(new AnimationController<>(this, "basic_controller", 0, this::basicController));
        controllers.add(new AnimationController<>(this, "direct_controller", 35, this::directController));
        controllers.add(new AnimationController<>(this, "breath_controller", 0, this::breathController));
    }

    @Override
    public EntityType<? extends DragonEgg> getEggType() {
        return ModEntities.ZIPPLEBACK_EGG.get();
    }

    // === КЛИЕНТСКАЯ ЧАСТЬ ДЫХАНИЯ ===

    @Override
    protected void spawnBreathParticles(Player caster) {
        // Only the rider returned by m_6688_(), and only while it is a Player and isBreathing() is
        // true, produces particles.
        if (!isBreathing() || !(m_6688_() instanceof Player) || m_6688_() != caster) return;

        if (m_9236_().f_46443_) {
            Vec3 throatPos = this.getThroatPos(this);
            Vec3 lookVec = caster.m_20154_().m_82541_();

            for (int i = 0; i < 6; i++) {
                // Six particles spread along the look from the throat at distances 0.30 plus 0.2 ×
                // i/6, e.g. i = 3 gives 0.30 + 0.1 = 0.40. Each one is given 0.08 times the look
                // vector as its velocity.
                double alongRayOffset = 0.2 * (i / 6.0);
                Vec3 particlePos = throatPos.m_82549_(lookVec.m_82490_(0.30 + alongRayOffset));
                m_9236_().m_7106_(ModParticleTypes.ZIPPLEBACK_GAS_CLOUD.get(),
                        particlePos.m_7096_(), particlePos.m_7098_(), particlePos.m_7094_(),
                        lookVec.m_7096_() * 0.08, lookVec.m_7098_() * 0.08, lookVec.m_7094_() * 0.08);
            }
        }
    }

    // === СЕРВЕРНАЯ ЧАСТЬ ДЫХАНИЯ ===

    @Override
    protected void applyBreathEffect(Player player) {


        // Runs only on a ServerLevel; on any other level the breath has no effect here.
        if (!(m_9236_() instanceof ServerLevel serverLevel)) return;

        Vec3 throatPos = getThroatPos(this);
        Vec3 direction = player.m_20154_().m_82541_();
        // Ray length is 8 with isTitanWing(), otherwise 6; the cloud check and the damage box both
        // use it.
        double range = isTitanWing() ? 8 : 6;
        Vec3 rayEndPos = throatPos.m_82549_(direction.m_82490_(range));

        // Обычному дыханию нужно лишь "освежить" уже существующее облако где-то в этой точке.
        ZippleBackGasCloud existingCloud = null;
        // A 0.4-block cube centred on the ray end; a cloud found inside it is refreshed rather
        // than a second one being spawned, so steady breath keeps one cloud alive at that point.
        AABB rayEndBounds = new AABB(
                rayEndPos.f_82479_ - 0.2,
                rayEndPos.f_82480_ - 0.2,
                rayEndPos.f_82481_ - 0.2,
                rayEndPos.f_82479_ + 0.2,
                rayEndPos.f_82480_ + 0.2,
                rayEndPos.f_82481_ + 0.2
        );

        // Only the first cloud returned by the query is kept, even if several overlap the cube.
        for (ZippleBackGasCloud cloud : serverLevel.m_45976_(ZippleBackGasCloud.class, rayEndBounds)) {
                existingCloud = cloud;
                break;
        }

        if (existingCloud != null) {
            existingCloud.refreshCloud();
        } else {
            // Если облака нет — создаём сразу в конце луча.
            ZippleBackGasCloud gasCloud = new ZippleBackGasCloud(ModEntities.ZIPPLEBACK_GAS_CLOUD.get(), serverLevel);
            gasCloud.m_6034_(rayEndPos.f_82479_, rayEndPos.f_82480_, rayEndPos.f_82481_);
            serverLevel.m_7967_(gasCloud);
        }

        // === УРОН ПО МОБАМ ===
        serverLevel.m_6249_(player,
                this.m_20191_().m_82369_(direction.m_82490_(range)).m_82400_(2.0),
                target -> target instanceof LivingEntity && target != this && target != player
        ).forEach(target -> {
            // The box is built from the dragon's bounding box, the ray of length range and a
            // margin of 2.0. The filter leaves out this dragon and the rider. Each call deals 3
            // with isTitanWing() and 2 otherwise, with a damage source built from this dragon.
            if (target instanceof LivingEntity livingTarget) {
                float damage = isTitanWing() ? 3.0f : 2.0f;
                livingTarget.m_6469_(serverLevel.m_269111_().m_269333_(this), damage);
            }
        });
    }

    @Override
    protected void playBreathLoopSound() {
        // The difference of two f_19796_.m_188501_() draws, times 0.2, jitters the pitch around
        // 1.0 on each call.
        m_9236_().m_5594_(null, this.m_20183_(), SoundEvents.f_12432_,
                SoundSource.NEUTRAL, 0.8f, 1.0f + (f_19796_.m_188501_() - f_19796_.m_188501_()) * 0.2f);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Starts from BreathDragon.m_21552_() and adds the Forge swim speed of 1.8 on top of the
        // labelled values.
        return BreathDragon.m_21552_()
                .m_22268_(Attributes.f_22276_, 120.0)//health
                .m_22268_(Attributes.f_22284_, 5)//armor
                .m_22268_(Attributes.f_22279_, 0.35)//speed
                .m_22268_(Attributes.f_22281_, 8)//attackdmg
                .m_22268_(Attributes.f_22280_, 0.14f)//flying speed
                .m_22268_(ForgeMod.SWIM_SPEED.get(), 1.8);
    }

    @Override
    public float getRideCameraDistanceBack() {
        return 12;
    }


    @Override
    public boolean m_6040_() {
        return true;
    }

    @Override
    public void m_8119_() {
        // Super runs first; handleSkillBreath then checks the skill key each tick and returns at
        // once unless m_5776_() is true for this level.
        super.m_8119_();
        handleSkillBreath();
    }

    @Override
    @NotNull
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack heldItem = player.m_21120_(hand);
        // The trade happens only when the held item is Items.f_42590_ and m_9236_().f_46443_ is
        // false; every other case falls through to super.
        if (heldItem.m_41720_() == Items.f_42590_ && !m_9236_().f_46443_) {
            ItemStack gasBottle = new ItemStack(ModItems.ZIPPLEBACK_GAS.get());
            if (!gasBottle.m_41619_()) {
                // When f_35937_ is set in m_150110_() the held item is kept; otherwise one is
                // removed from the stack.
                if (!player.m_150110_().f_35937_) {
                    heldItem.m_41774_(1);
                }
                // Forge places the bottle in the inventory or drops it near the player when there
                // is no room.
                ItemHandlerHelper.giveItemToPlayer(player, gasBottle);
                m_9236_().m_6263_(null, m_20185_(), m_20186_(), m_20189_(), SoundEvents.f_11770_, SoundSource.NEUTRAL, 1.0f, 1.0f);
                // This branch runs only when f_46443_ is false, so the value passed to m_19078_ is
                // always false here.
                return InteractionResult.m_19078_(m_9236_().f_46443_);
            }
        }
        return super.m_6071_(player, hand);
    }

    @Override
    protected boolean isItemStackForTaming(ItemStack stack) {
        // Accepts stacks in the THUNDERDRUM_TAMED_FOOD tag, and only while m_21824_() is false.
        return !m_21824_() && Ingredient.m_204132_(ModTags.Items.THUNDERDRUM_TAMED_FOOD).test(stack);
    }

    private void handleSkillBreath() {

        if(!m_9236_().m_5776_()) return;
        Entity rider = this.m_6688_();
        if (rider instanceof Player player) {
            // The key state is sampled each tick, so one press holds isSkillCharging true across
            // all the ticks it is down.
            boolean isSkillKeyPressed = KeyBinding.SKILL_KEY.m_90857_();
            if (isSkillKeyPressed) {
                this.isSkillCharging = true;
            } else {
                // Skill fires on key release
                if (this.isSkillCharging) {
                    Network.INSTANCE.sendToServer(new
                            MessageDragonSkill(m_19879_()));

                }

               // Cleared on every key-up tick, so one press and release sends exactly one
               // MessageDragonSkill.
               this.resetSkillChargeState();
            }
        } else {
            // With no Player rider any pending charge is dropped, so leaving the saddle mid-charge
            // sends nothing.
            this.resetSkillChargeState();
        }
    }

    private void startOrContinueSkillCharge() {
        // Trace: the first call sets the count to 0 and each later call while still charging adds
        // one, so after 11 calls in a row the count is 10, which meets MIN_CHARGE_TICKS.
        if (!this.isSkillCharging) {
            // Начинаем зарядку
            this.isSkillCharging = true;
            this.skillChargeTime = 0;
        } else {
            // Продолжаем зарядку
            this.skillChargeTime++;
        }
    }

    @Override
    public void performSkill() {

        // The ray fires only when m_6688_() is a Player; otherwise just the charge flag is
        // cleared.
        Entity rider = this.m_6688_();
        if (rider instanceof Player player) {

            this.shootIgnitionParticle(player);
        } else {
            this.resetSkillChargeState();
        }
    }

    @Override
    public void m_8127_() {
        // Super runs first, then the charge flag is cleared so no charge carries past this call.
        super.m_8127_();
        resetSkillChargeState();
    }

    private boolean canUseSkillBreath() {
        // For example skillChargeTime 12 with fireballCooldown 0 gives true; skillChargeTime 9
        // gives false whatever the cooldown.
        return skillChargeTime >= MIN_CHARGE_TICKS && fireballCooldown <= 0;
    }

    private void resetSkillChargeState() {
        // Only the flag is cleared; skillChargeTime keeps its value until the next charge starts
        // and sets it back to 0.
        this.isSkillCharging = false;
    }


    private void shootIgnitionParticle(Player player) {
        // Server-only, like the breath effect; the message-driven skill does nothing on a client
        // level.
        if (!(m_9236_() instanceof ServerLevel serverLevel)) return;

        Vec3 throatPos = getThroatPos(this);
        Vec3 lookVec = player.m_20154_().m_82541_();
        Vec3 currentPos = throatPos;

        // One sound per shot, played at the dragon before the ray starts.
        m_9236_().m_5594_(null, m_20183_(), SoundEvents.f_11705_,
                SoundSource.NEUTRAL, 1.0f, 1.0f + (f_19796_.m_188501_() - f_19796_.m_188501_()) * 0.2f);

        // Thirty steps of 0.5 blocks each, so the ray reaches at most 15 blocks from the throat;
        // every step acts on entities, clouds and blocks around the block containing that point.
        for (double i=0; i<30; i++) {
            currentPos = currentPos.m_82549_(lookVec.m_82490_(0.5));
            BlockPos blockPos = BlockPos.m_274446_(currentPos);
            BlockState blockState = serverLevel.m_8055_(blockPos);

            // === ВИЗУАЛЬНЫЕ ЭФФЕКТЫ (КЛИЕНТ) ===
            // Sent to the watching clients; with a count of 0 the offsets times the speed 1 are the
            // particle's motion.
            serverLevel.m_8767_(ModParticleTypes.ZIPPLEBACK_GAS_CLOUD.get(),
                    currentPos.f_82479_, currentPos.f_82480_, currentPos.f_82481_,
                    0, lookVec.m_7096_() * 0.1, lookVec.m_7098_() * 0.1, lookVec.m_7094_() * 0.1, 1.0);

            // === IGNITE МОБОВ ===
            // Поджигает существ на пути луча, кроме самого дракона и всадника.
            AABB detectBox = new AABB(blockPos).m_82400_(0.8);
            // Boxes of neighbouring steps overlap, since each is the block grown by 0.8 while
            // steps are 0.5 apart, so one entity can be set alight and damaged on several steps of
            // one shot. Damage is 2 with isTitanWing() and 1 otherwise. Entities with m_5825_()
            // true, the dragon and the rider are skipped.
            serverLevel.m_6249_(this, detectBox,
                            entity -> entity != this && entity != player && !entity.m_5825_())
                    .forEach(entity -> {
                        entity.m_20254_(FIRE_DURATION);
                        if (entity instanceof LivingEntity livingEntity) {
                            livingEntity.m_6469_(serverLevel.m_269111_().m_269549_(), isTitanWing() ? 2.0f : 1.0f);
                        }
                    });

            // === ПОДЖИГАНИЕ ОБЛАКОВ ===
            AABB cloudBox = new AABB(blockPos).m_82400_(1.0);
            List<ZippleBackGasCloud> gasClouds = serverLevel.m_45976_(ZippleBackGasCloud.class, cloudBox);
            for (ZippleBackGasCloud cloud : gasClouds) {
                // Помечаем облако как "зажженное"
                if (!cloud.isDetonated() && !cloud.isIgnited()) {
                    cloud.setIgnited(true);
                }
            }

            // === ПОДЖИГАНИЕ БЛОКОВ ===
            if (blockState.isFlammable(serverLevel, blockPos, Direction.UP) &&
                    serverLevel.m_46859_(blockPos.m_7494_()) &&
                    !blockState.m_60795_() &&
                    !blockState.m_60713_(Blocks.f_50752_) &&
                    !blockState.m_60713_(Blocks.f_50080_)) {
                // Fire goes into the block above, so a flammable surface gets fire on top of it
                // rather than being replaced.
                serverLevel.m_46597_(blockPos.m_7494_(), Blocks.f_50083_.m_49966_());
            }

            // The loop stops at the first block whose m_60812_ shape is not empty, but only after
            // that block is handled, so fire can still land on top of the block that stops the
            // ray.
            if (!blockState.m_60812_(serverLevel, blockPos).m_83281_()) break;
        }
    }

    @Override
    public boolean m_6673_(DamageSource damageSource) {
        // Damage of type f_268565_ whose m_7640_() is a ZippleBackGasCloud always yields true
        // here; any other source goes to super.
        if (damageSource.m_276093_(DamageTypes.f_268565_)) {
            Entity explosionSource = damageSource.m_7640_();
            if (explosionSource instanceof ZippleBackGasCloud) {
                return true;
            }
        }
        return super.m_6673_(damageSource);
    }

}
