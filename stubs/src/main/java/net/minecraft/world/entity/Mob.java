// Stand-in for net.minecraft.world.entity.Mob (host API, not the real code).
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;

public abstract class Mob extends LivingEntity {
    public final GoalSelector f_21345_ = new GoalSelector();
    public final GoalSelector f_21346_ = new GoalSelector();
    protected MoveControl f_21342_;
    protected PathNavigation f_21344_;
    private final LookControl lookControl;
    private final List<ItemStack> handItems = new ArrayList<>(Collections.nCopies(2, ItemStack.f_41583_));
    private final List<ItemStack> armorItems = new ArrayList<>(Collections.nCopies(4, ItemStack.f_41583_));
    @Nullable private LivingEntity target;
    private boolean persistenceRequired, noAi, leftHanded;
    public int f_21363_;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        this.lookControl = new LookControl(this);
        this.f_21342_ = new MoveControl(this);
        this.f_21344_ = this.m_6037_(level);
        if (level != null && !level.f_46443_) this.m_8099_();
    }

    protected void m_8099_() {}
    protected PathNavigation m_6037_(Level level) { return new GroundPathNavigation(this, level); }

    public static AttributeSupplier.Builder m_21552_() {
        return LivingEntity.m_21183_().m_22268_(Attributes.f_22277_, 16.0).m_22266_(Attributes.f_22281_);
    }

    /** Host checkMobSpawnRules: the block below must hold the mob up. */
    public static boolean m_217057_(EntityType<? extends Mob> type, LevelAccessor level, MobSpawnType reason, BlockPos pos, RandomSource random) {
        // Ignores type, reason and random and tests only the block state below, unlike Minecraft,
        // which always allows spawner spawns and asks that block whether this type may spawn on
        // it.
        return level.m_8055_(pos.m_7495_()).m_280555_();
    }

    @Nullable
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason,
            @Nullable SpawnGroupData data, @Nullable CompoundTag tag) {
        // Only the left-handed roll happens here; Minecraft's finalizeSpawn also adds a random
        // bonus to follow range.
        leftHanded = f_19796_.m_188501_() < 0.05F;
        return data;
    }

    public PathNavigation m_21573_() { return f_21344_; }
    public MoveControl m_21566_() { return f_21342_; }
    public LookControl m_21563_() { return lookControl; }
    @Nullable public LivingEntity m_5448_() { return target; }
    public void m_6710_(@Nullable LivingEntity t) { target = t; }
    public int m_8132_() { return 40; }

    public boolean m_8023_() { return false; }
    protected boolean m_8028_() { return false; }
    public void m_21530_() { persistenceRequired = true; }
    public void m_21557_(boolean n) { noAi = n; }
    @Override public boolean m_21515_() { return super.m_21515_() && !noAi; }
    /** Host setSpeed: the speed is also the mob's forward input (zza). */
    @Override public void m_7910_(float s) { super.m_7910_(s); f_20902_ = s; }

    @Nullable protected SoundEvent m_7515_() { return null; }
    public void m_8032_() { SoundEvent s = m_7515_(); if (s != null) m_5496_(s, m_6121_(), m_6100_()); }
    public int m_8100_() { return 80; }

    /** Host doHurtTarget: attack damage attribute as a mob attack; knockback and fire follow a hit. */
    public boolean m_7327_(Entity target) {
        // Deals only the attack damage attribute, unlike Minecraft, which adds enchantment bonuses
        // and applies knockback and fire on a hit.
        float dmg = (float) m_21133_(Attributes.f_22281_);
        boolean hit = target.m_6469_(m_269291_().m_269333_(this), dmg);
        if (hit) m_21335_(target);
        return hit;
    }

    // ---- interaction
    public InteractionResult m_6071_(Player player, InteractionHand hand) { return InteractionResult.PASS; }

    @Override
    public InteractionResult m_6096_(Player player, InteractionHand hand) {
        // Goes straight to mobInteract, skipping the leash, name tag and spawn egg handling that
        // Minecraft does first.
        if (!m_6084_()) return InteractionResult.PASS;
        InteractionResult r = m_6071_(player, hand);
        if (r.m_19077_()) return r;
        return super.m_6096_(player, hand);
    }

    // ---- equipment
    @Override public Iterable<ItemStack> m_6168_() { return armorItems; }
    @Override
    public ItemStack m_6844_(EquipmentSlot slot) {
        return slot.m_20743_() == EquipmentSlot.Type.HAND ? handItems.get(slot.m_20749_()) : armorItems.get(slot.m_20749_());
    }
    @Override
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        if (slot.m_20743_() == EquipmentSlot.Type.HAND) handItems.set(slot.m_20749_(), stack); else armorItems.set(slot.m_20749_(), stack);
    }
    @Override public HumanoidArm m_5737_() { return leftHanded ? HumanoidArm.LEFT : HumanoidArm.RIGHT; }

    // ---- AI
    @Override
    protected void m_6140_() {
        // Ticks both selectors on every call and has no sensing or jump control, unlike Minecraft.
        f_21346_.m_25373_();
        f_21345_.m_25373_();
        f_21344_.m_7638_();
        m_8024_();
        f_21342_.m_8126_();
        lookControl.m_8128_();
    }

    protected void m_8024_() {}

    @Override
    public void m_6075_() {
        super.m_6075_();
        if (m_6084_() && f_19796_.m_188503_(1000) < f_21363_++) {
            f_21363_ = -m_8100_();
            m_8032_();
        }
    }

    // ---- NBT
    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // Only these three flags are saved; Minecraft also writes equipment, drop chances and
        // leash.
        tag.m_128379_("PersistenceRequired", persistenceRequired);
        tag.m_128379_("LeftHanded", leftHanded);
        if (noAi) tag.m_128379_("NoAI", true);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        persistenceRequired = tag.m_128471_("PersistenceRequired");
        leftHanded = tag.m_128471_("LeftHanded");
        noAi = tag.m_128471_("NoAI");
    }
}
