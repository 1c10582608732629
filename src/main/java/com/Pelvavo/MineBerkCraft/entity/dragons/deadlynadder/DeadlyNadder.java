/*
 * Defines a dragon entity that picks its animations from its flight, posture and target state,
 * drops a scale item when a player uses Items.f_42574_ on it, and fires spike projectiles for a
 * Player rider. The spike skill spans both sides. On the client, each tick handleSpikeCharge sends
 * MessageDragonSkill when the skill key is pressed and the cooldown is 0. On the server,
 * performSkill raises the charge and calls shootSpike, which broadcasts entity event 13 so m_7822_
 * gives clients the same 20-tick cooldown. Both sides count spikeCooldown down in m_8119_, and
 * three GeckoLib controllers run side by side for body, turning and mouth animations.
 */
package com.Pelvavo.MineBerkCraft.entity.dragons.deadlynadder;

import com.Pelvavo.MineBerkCraft.entity.base.dragon.BreathDragon;
import com.Pelvavo.MineBerkCraft.entity.base.dragon.Dragon;
import com.Pelvavo.MineBerkCraft.entity.base.dragonEgg.DragonEgg;
import com.Pelvavo.MineBerkCraft.entity.base.dragonbreath.deadly_nadder.NadderSpike;
import com.Pelvavo.MineBerkCraft.items.dragonscales.DeadlyNadderScale;
import com.Pelvavo.MineBerkCraft.network.Network;
import com.Pelvavo.MineBerkCraft.network.message.MessageDragonSkill;
import com.Pelvavo.MineBerkCraft.register.ModEntities;
import com.Pelvavo.MineBerkCraft.register.ModTags;
import com.Pelvavo.MineBerkCraft.util.KeyBinding;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeMod;

import org.joml.Random;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;

public class DeadlyNadder extends BreathDragon {
		
	//能力相关
	//尖刺能力
    private boolean isSpikeCharging = false;    // 标记是否正在蓄力
    /**
     * Charge ticks recorded for the spike skill. shootSpike divides this by 40 to scale projectile
     * speed, capped at +2.
     */
    private int spikeChargeTime = 0;           // 蓄力时间计数器
    /**
     * The client key press and performSkill both set the charge to this value, and
     * canUseSpikeAttack uses it as its threshold, so on the shot path the charge is at least 5.
     */
    private static final int MIN_CHARGE_TICKS = 5;  // 最小蓄力时间(0.25秒)
    /**
     * Ticks left before another shot; 0 or below means ready. It is set to SPIKE_COOLDOWN_TICKS
     * after a server shot and on event 13 on the client, then lowered by one in each m_8119_ call.
     */
    private int spikeCooldown = 0;  // 技能冷却时间
    private static final int SPIKE_COOLDOWN_TICKS = 20;// 1秒
    /**
     * Upper bound for spikes per shot; shootSpike draws nextInt(3) + 1, giving 1, 2 or 3.
     */
    private static final int MAX_SPIKE_COUNT = 3; // 最大尖刺数量
    /**
     * Static, so every DeadlyNadder shares one generator for spike counts, spread and loot
     * amounts.
     */
    private static final Random random = new Random();
    
    public DeadlyNadder(EntityType<? extends BreathDragon> type, Level worldIn) {
        super(type, worldIn);
        // Every instance of this type starts with the deep-fly flag from BreathDragon turned off.
        this.setHasDeepFly(false);
    }
    
    /**
     * Body animation chosen each frame. transitionLength is reset to 0 on every call, so only the
     * sleep branch blends (over 10 ticks) and all other switches are instant. When flying forward,
     * m_146909_() picks the loop: below 8, climbing, or more than two entries in m_20197_() gives
     * flap; 8 up to 33 without climbing gives glide; 33 or more gives dive. Example: a value of
     * 20, one entry and no climbing gives glide.
     */
    private <E extends GeoAnimatable> PlayState basicController(AnimationState<E> event) {
        AnimationController<E> controller = event.getController();
    	
    	controller.transitionLength(0);
           
        if (this.isFlying()) {
        	if(this.isMoving()) {
        		// While isBackFly is set, no animation is assigned here and whatever was playing
        		// keeps looping.
        		if(!isBackFly) {
	                if(this.m_146909_()<8.0F||this.isGoingUp()||this.m_20197_().size()>2) {
	                	event.setAnimation(RawAnimation.begin().thenLoop("nadder.flap"));
	            		setShouldPlayFlapping(true);
	                }else if(this.m_146909_()>=8.0F&&this.m_146909_()<33.0F&&!this.isGoingUp()) {
	                	event.setAnimation(RawAnimation.begin().thenLoop("nadder.glide"));
	            		setShouldPlayFlapping(false);
	                }else if(this.m_146909_()>=33.0F&&!this.isGoingUp()) {
	                	event.setAnimation(RawAnimation.begin().thenLoop("nadder.dive"));
	            		setShouldPlayFlapping(false);
	                }
        		}
        	}else {
        		event.setAnimation(RawAnimation.begin().thenLoop("nadder.hover"));
        		this.setShouldPlayFlapping(true); // 如果在空中不动了就死循环直到骑手有所动作
        	}
        }else {
        	// Sit plays only when m_5803_() is false; when m_5803_() is true, sleep wins even if
        	// the dragon is also sitting.
        	if(this.isSitting()&&!this.m_5803_()) {
        		event.setAnimation(RawAnimation.begin().thenLoop("nadder.sit"));
        		return PlayState.CONTINUE;
        	}else if(this.m_5803_()) {
        		controller.transitionLength(10);
        		event.setAnimation(RawAnimation.begin().thenLoop("nadder.sleep"));
        		return PlayState.CONTINUE;
        	}else if(this.isMoving()) {
        		// 如果攻击目标不在14米范围内，停止奔跑
                if ((this.m_5448_() == null || this.m_5448_().m_21224_() || this.m_20270_(this.m_5448_()) >= 14.0F) && !this.m_20160_()) {
                	event.setAnimation(RawAnimation.begin().thenLoop("nadder.walk"));
                }else {
                	event.setAnimation(RawAnimation.begin().thenLoop("nadder.run"));
                }

        		return PlayState.CONTINUE;
        	}
        	// Reached only on the ground when the dragon is neither sitting, sleeping nor moving.
        	event.setAnimation(RawAnimation.begin().thenLoop("nadder.idle"));
        }
        
        return PlayState.CONTINUE;
    }
    
    /**
     * Turning layer, played at speed 4 and stopped entirely while hovering in place. Rotation
     * states 1 and 2 pick left turns, and -1 and -2 pick right turns, with an f suffix in flight.
     * Any other nonzero state leaves the current animation unchanged.
     */
    private <E extends GeoAnimatable> PlayState directController(AnimationState<E> event) {

    	int turnState = this.getRotationState(); // 获取龙的旋转状态
    	
    	if(this.isFlying()&&!isMoving()) {
    		return PlayState.STOP;
    	}
	
		event.getController().setAnimationSpeed(4);
		
    	if(turnState != 0) {//转向
    		if(this.isFlying()) {//飞
    			if(turnState == 1) {
					event.getController().setAnimation(RawAnimation.begin().thenLoop("nadder.turn_left1f"));
				} else if(turnState == 2) {
					event.getController().setAnimation(RawAnimation.begin().thenLoop("nadder.turn_left2f"));
				} else if(turnState == -1) {
					event.getController().setAnimation(RawAnimation.begin().thenLoop("nadder.turn_right1f"));
				} else if(turnState == -2) {
					event.getController().setAnimation(RawAnimation.begin().thenLoop("nadder.turn_right2f"));
				} 

				// This runs after the turn choice and replaces it, so climbing or descending while
				// flying forward shows a tail animation instead of the turn.
				if(this.isFlyingForward&&this.isGoingUp()) {
					// 上升时彻底停止 tail_straight 动画
				    event.getController().setAnimation(RawAnimation.begin().thenLoop("nadder.tailup"));
				}else if(this.isFlyingForward&&this.isGoingDown()) {
				    event.getController().setAnimation(RawAnimation.begin().thenLoop("nadder.taildown"));
				}
    		}else {//走 
    			if(turnState == 1) {
					event.getController().setAnimation(RawAnimation.begin().thenLoop("nadder.turn_left1"));
				} else if(turnState == 2) {
					event.getController().setAnimation(RawAnimation.begin().thenLoop("nadder.turn_left2"));
				} else if(turnState == -1) {
					event.getController().setAnimation(RawAnimation.begin().thenLoop("nadder.turn_right1"));
				} else if(turnState == -2) {
					event.getController().setAnimation(RawAnimation.begin().thenLoop("nadder.turn_right2"));
				}
    		} 
    	}else {
    		// State 0, whether walking or in moving flight, plays turn_straight.
    		event.getController().setAnimation(RawAnimation.begin().thenLoop("nadder.turn_straight"));
    	}
	
		return PlayState.CONTINUE;
    }
    
    /**
     * Mouth layer. Breathing loops breath and outranks everything else. Otherwise, attacking or
     * eating plays bite once, an angry roar plays roar once, and anything else stops the
     * controller.
     */
    private <E extends GeoAnimatable> PlayState breathController(AnimationState<E> event) {

        if(!this.isBreathing()) {
            if(this.isAttack()||this.isEating()) {//攻击
                event.getController().setAnimation(RawAnimation.begin().thenPlay("nadder.bite"));
                return PlayState.CONTINUE;

            }else if (this.isRoar()&&this.getDragonMood() == Dragon.DragonMood.ANGRY) {
                event.getController().setAnimation(RawAnimation.begin().thenPlay("nadder.roar"));
                return PlayState.CONTINUE;
            }
            return PlayState.STOP;
        }else {
            event.getController().setAnimation(RawAnimation.begin().thenLoop("nadder.breath"));
        }
        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
        // The direct controller blends over 35 ticks. basic_controller's 0 is overridden every
        // frame inside basicController.
        controllerRegistrar.add(new AnimationController<>(this, "basic_controller", 0, this::basicController));//一般动画
        controllerRegistrar.add(new AnimationController<>(this, "direct_controller", 35, this::directController));//转向动画
        controllerRegistrar.add(new AnimationController<>(this, "breath_controller", 0, this::breathController));//喷火的动画
    }

    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
    	ItemStack heldItem = player.m_21120_(hand);
        if (heldItem.m_41720_() == Items.f_42574_) {
            if (!this.m_9236_().m_5776_()) {
                // 创建护鳞
                ItemStack scaleStack = DeadlyNadderScale.createFromDragon(this);
                // 在龙的位置掉落护鳞
                this.m_5552_(scaleStack, 0.5F);
                // 消耗剪刀耐久
                heldItem.m_41622_(1, player, p -> p.m_21190_(hand));
                // 播放剪羊毛音效
                this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), 
                        SoundEvents.f_12344_, SoundSource.NEUTRAL, 1.0F, 1.0F);
            }
            return InteractionResult.m_19078_(this.m_9236_().m_5776_());
        }
        return super.m_6071_(player, hand);
    }
    
    /**
     * Client half of the spike skill, called every tick from m_8119_. Without a Player rider it
     * clears the charge, but only once the cooldown has run out. With one, a SKILL_KEY press while
     * ready sets the charge to the minimum and sends MessageDragonSkill with this entity's
     * m_19879_().
     */
    private void handleSpikeCharge() {
        // Skips the side where m_5776_() is false; the key polling and sendToServer below belong
        // to the client.
        if (!this.m_9236_().m_5776_()) {
            return;
        }
        
        Entity rider = this.m_6688_();
        if (!(rider instanceof Player)) {
            if (this.spikeCooldown <= 0) {
                this.resetSpikeChargeState();
            }
            return;
        }

        // Presses keep sending while the client's spikeCooldown is still 0; it only becomes 20
        // when event 13 arrives back from the server.
        if (KeyBinding.SKILL_KEY.m_90859_() && this.spikeCooldown <= 0) {
            this.spikeChargeTime = MIN_CHARGE_TICKS;
            Network.INSTANCE.sendToServer(new MessageDragonSkill(this.m_19879_()));
        }
    }

    /**
     * The first call marks charging and starts from 0; each later call adds one tick.
     */
    private void startOrContinueSpikeCharge() {
        if (!this.isSpikeCharging) {
            this.isSpikeCharging = true;
            this.spikeChargeTime = 0;
        } else {
            this.spikeChargeTime++;
        }
    }

    /**
     * Clears both charge fields; used on dismount (m_8127_) and when no Player rides.
     */
    private void resetSpikeChargeState() {
        this.isSpikeCharging = false;
        this.spikeChargeTime = 0;
    }

    /**
     * Ready when at least 5 charge ticks are recorded and no cooldown remains.
     */
    private boolean canUseSpikeAttack() {
        return this.spikeChargeTime >= MIN_CHARGE_TICKS && this.spikeCooldown <= 0;
    }
    
    @Override
    public void performSkill() {
    	Entity rider = this.m_6688_();
	    if (rider instanceof Player player) {
	        this.spikeChargeTime = Math.max(this.spikeChargeTime, MIN_CHARGE_TICKS);
	        if (this.canUseSpikeAttack()) {
	            shootSpike(player);
	        }
	    }
    }
    
    @Override
    public void m_7822_(byte id) {
        // Event 13 is the one shootSpike broadcasts; receiving it sets the local cooldown to 20
        // ticks, matching the server. Other ids go to the parent.
        if (id == 13) {
            // 在客户端立即设置冷却
            this.spikeCooldown = SPIKE_COOLDOWN_TICKS;
        } else {
            super.m_7822_(id);
        }
    }
       
    protected void shootSpike(Player player) {
    	// Only a ServerLevel spawns spikes; on the client this method does nothing.
    	if (this.m_9236_() instanceof ServerLevel serverLevel) {
            // 发布事件到客户端
            serverLevel.m_7605_(this, (byte)13);
            
            // 检查冷却时间
            if (this.spikeCooldown > 0) {
            	// The event above has already gone out, so clients start a fresh 20-tick cooldown
            	// even when this early return skips the shot.
            	return;
            }
            
            // 随机选择1到3个尖刺
            int spikeCount = random.nextInt(MAX_SPIKE_COUNT) + 1;

            // 获取发射位置（头部位置）
            Vec3 eyePos = this.m_146892_();
            // 获取玩家视线方向
            Vec3 lookVec = player.m_20154_().m_82541_();

            // 计算基础速度
            float baseSpeed = 3.0F;
            // The multiplier is 1 plus charge/40, capped at 3. Example: a charge of 5 gives 1.125
            // and a speed of 3.375; a charge of 80 or more gives 3 and a speed of 9.
            float chargeMultiplier = 1.0F + Math.min(this.spikeChargeTime / 40.0F, 2.0F);
            float speed = baseSpeed * chargeMultiplier;

            for (int i = 0; i < spikeCount; i++) {
                // 创建尖刺实体
                NadderSpike spike = ModEntities.NADDER_SPIKE.get().m_20615_(serverLevel);
                // A null spike is skipped, but it still counts toward spikeCount, and the cooldown
                // is still set after the loop.
                if (spike != null) {
                    // The dragon, not the rider, is passed to m_5602_.
                    spike.m_5602_(this);
                    
                    // 在玩家视线方向上添加一些随机偏移，使尖刺能够呈扇形散开
                    float spread = 0.1F; // 扩散角度
                    // Each component of the unit look vector shifts by up to ±0.05 before
                    // renormalising, so each spike gets its own slightly different direction. All
                    // spikes share the same start point, one look-length ahead of the eye and 0.3
                    // lower.
                    Vec3 spreadVec = new Vec3(
                        lookVec.f_82479_ + (random.nextFloat() - 0.5F) * spread,
                        lookVec.f_82480_ + (random.nextFloat() - 0.5F) * spread,
                        lookVec.f_82481_ + (random.nextFloat() - 0.5F) * spread
                    ).m_82541_();
                    
                    // 设置起始位置（头部前方）
                    spike.m_6034_(
                        eyePos.f_82479_ + lookVec.f_82479_,
                        eyePos.f_82480_ + lookVec.f_82480_ * 0.5 - 0.3, // 稍微低一点
                        eyePos.f_82481_ + lookVec.f_82481_
                    );
                    
                    // 设置运动方向
                    spike.m_20334_(spreadVec.f_82479_ * speed, spreadVec.f_82480_ * speed, spreadVec.f_82481_ * speed);
                    
                    // Velocity is the spread direction times speed, set before the spike is added
                    // to the level.
                    serverLevel.m_7967_(spike);
                }
            }

            // 设置冷却时间
            this.spikeCooldown = SPIKE_COOLDOWN_TICKS;
            return;
    	}
    }
    
    @Override
    public void m_8127_() {
        super.m_8127_();
        this.resetSpikeChargeState();
    }
    
    public static AttributeSupplier.Builder createAttributes() {
        // Six attribute values on top of what BreathDragon.m_21552_() returns, the last being
        // Forge's SWIM_SPEED at 1.0.
        return BreathDragon.m_21552_()
        		.m_22268_(Attributes.f_22276_, 80.0D)
                .m_22268_(Attributes.f_22284_, 4.0D)
                .m_22268_(Attributes.f_22279_, 0.4D)
                .m_22268_(Attributes.f_22281_, 4.0D)
                .m_22268_(Attributes.f_22280_, 0.14F)
    			.m_22268_(ForgeMod.SWIM_SPEED.get(), 1.0D);
    }

    @Override
    public float getRideCameraDistanceBack() {
    	return 12.0F;
    }
    
    @Override
    public void m_8119_() {
        // Order: parent tick, then the client key check, then the cooldown decrement on both
        // sides. A cooldown of 20 reaches 0 after 20 calls.
        super.m_8119_();
        this.handleSpikeCharge();
        
        // 更新冷却时间
        if (this.spikeCooldown > 0) {
            this.spikeCooldown--;
        }
    }
    
    @Override
    protected boolean isItemStackForTaming(ItemStack itemStack) {
        // Never true once m_21824_() holds; before that, any item in the DEADLY_NADDER_TAMED_FOOD
        // tag qualifies.
        return !this.m_21824_() && Ingredient.m_204132_(ModTags.Items.DEADLY_NADDER_TAMED_FOOD).test(itemStack);
    }

	@Override
	public EntityType<? extends DragonEgg> getEggType() {
		return ModEntities.DEADLY_NADDER_EGG.get();
	}
	
	@Override
    protected void dropDragonLoot(DamageSource pSource) {
		super.dropDragonLoot(pSource);
		// nextInt(3) + 5 passes 5, 6 or 7 to createFromDragon, added after the parent's loot.
		ItemStack titanScaleStack = DeadlyNadderScale.createFromDragon(this, random.nextInt(3) + 5);
		this.m_19983_(titanScaleStack);
	}
	
}
