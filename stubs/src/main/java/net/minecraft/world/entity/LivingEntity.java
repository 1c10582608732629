// Stand-in for net.minecraft.world.entity.LivingEntity (host API, not the real code).
package net.minecraft.world.entity;

import java.util.Collection;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import com.google.common.collect.Multimap;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;

public abstract class LivingEntity extends Entity {
    private static final EntityDataAccessor<Float> DATA_HEALTH_ID = SynchedEntityData.m_135353_(LivingEntity.class, EntityDataSerializers.f_135029_);

    private final AttributeMap attributes;
    private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> lastEquipment = new EnumMap<>(EquipmentSlot.class);
    public float f_20883_, f_20885_;
    public float f_20900_, f_20901_, f_20902_;
    public float f_20921_;
    public int f_20916_, f_20919_;
    protected boolean f_20899_;
    private float speed;
    private float lastHurt;
    private int invulnerableTime;
    private float fallDistance;
    protected boolean f_20890_;
    @Nullable private LivingEntity lastHurtByMob;
    private int lastHurtByMobTimestamp;
    @Nullable private Entity lastHurtMob;
    private int lastHurtMobTimestamp;
    protected int f_20889_;
    private int lerpSteps;
    private double lerpX, lerpY, lerpZ, lerpYRot, lerpXRot;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = new AttributeMap(supplierFor(type));
        this.m_21153_(this.m_21233_());
        this.f_20883_ = this.f_20885_ = this.m_146908_();
    }

    /** Attribute defaults of a type: what EntityAttributeCreationEvent put for it (players have their own). */
    private AttributeSupplier supplierFor(EntityType<?> type) {
        AttributeSupplier s = EntityAttributeCreationEvent.getSupplier(type);
        if (s != null) return s;
        if (this instanceof Player) return Player.m_36340_().m_22265_();
        throw new IllegalStateException("No attributes registered for entity type " + EntityType.m_20613_(type)
            + " (put it in EntityAttributeCreationEvent)");
    }

    @Override
    protected void m_8097_() {
        this.f_19804_.m_135372_(DATA_HEALTH_ID, 1.0F);
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() { return new ClientboundAddEntityPacket(this); }

    public static AttributeSupplier.Builder m_21183_() {
        return AttributeSupplier.m_22244_().m_22266_(Attributes.f_22276_).m_22266_(Attributes.f_22278_).m_22266_(Attributes.f_22279_)
            .m_22266_(Attributes.f_22284_).m_22266_(Attributes.f_22285_).m_22266_(ForgeMod.SWIM_SPEED.get());
    }

    // ---- attributes, health
    public double m_21133_(Attribute attribute) { return attributes.m_22181_(attribute); }
    public float m_21223_() { return this.f_19804_.m_135370_(DATA_HEALTH_ID); }
    public void m_21153_(float health) { this.f_19804_.m_135381_(DATA_HEALTH_ID, Math.max(0.0F, Math.min(health, m_21233_()))); }
    public float m_21233_() { return (float) m_21133_(Attributes.f_22276_); }
    public void m_5634_(float amount) { float h = m_21223_(); if (h > 0.0F) m_21153_(h + amount); }
    public boolean m_21224_() { return m_21223_() <= 0.0F; }
    @Override public boolean m_6084_() { return !m_213877_() && m_21223_() > 0.0F; }
    public int m_21230_() { return (int) Math.floor(attributes.m_22146_(Attributes.f_22284_) == null ? 0 : m_21133_(Attributes.f_22284_)); }

    // ---- rotation, input
    @Override public float m_6080_() { return f_20885_; }
    @Override public void m_5616_(float r) { f_20885_ = r; }
    @Override public void m_5618_(float r) { f_20883_ = r; }
    public float m_6113_() { return speed; }
    public void m_7910_(float s) { speed = s; }
    public void m_21567_(float v) { f_20901_ = v; }
    public void m_6862_(boolean jumping) { f_20899_ = jumping; }
    protected float m_6118_() { return 0.42F; }
    protected void m_6135_() {
        Vec3 d = m_20184_();
        m_20334_(d.f_82479_, m_6118_(), d.f_82481_);
    }
    @Override float sizeScale() { return m_6162_() ? 0.5F : 1.0F; }

    // ---- simple state
    public boolean m_6162_() { return false; }
    public void m_6863_(boolean baby) {}
    public boolean m_5803_() { return false; }
    public boolean m_6040_() { return false; }
    public boolean m_6117_() { return false; }
    public void m_5810_() {}
    public InteractionHand m_7655_() { return InteractionHand.MAIN_HAND; }
    public boolean m_21255_() { return false; }
    protected float m_6108_() { return 0.8F; }
    protected float m_6121_() { return 1.0F; }
    public float m_6100_() { return (f_19796_.m_188501_() - f_19796_.m_188501_()) * 0.2F + (m_6162_() ? 1.5F : 1.0F); }
    public boolean m_21515_() { return !m_9236_().f_46443_; }
    protected boolean m_6107_() { return m_21224_(); }
    public boolean m_6109_() { // isControlledByLocalInstance: a player steers only the side it is local to
        LivingEntity c = m_6688_();
        return c instanceof Player p ? p.m_7578_() : m_21515_();
    }

    @Override public boolean m_6087_() { return !m_213877_(); }
    @Override protected void m_6088_() { m_6469_(m_269291_().m_269341_(), 4.0F); }

    /** Host stopRiding: the rider is then put down where its vehicle lets it off. */
    @Override
    public void m_8127_() {
        Entity v = m_20202_();
        super.m_8127_();
        if (v != null && v != m_20202_() && !m_9236_().f_46443_) {
            Vec3 p = v.m_7688_(this);
            m_142098_(p.f_82479_, p.f_82480_, p.f_82481_);
        }
    }

    // ---- combat
    @Nullable public LivingEntity m_21188_() { return lastHurtByMob; }
    public int m_21213_() { return lastHurtByMobTimestamp; }
    public void m_6703_(@Nullable LivingEntity e) { lastHurtByMob = e; lastHurtByMobTimestamp = f_19797_; }
    @Nullable public LivingEntity m_21214_() { return lastHurtMob instanceof LivingEntity l ? l : null; }
    public int m_21215_() { return lastHurtMobTimestamp; }
    public void m_21335_(Entity e) { lastHurtMob = e; lastHurtMobTimestamp = f_19797_; }

    /**
     * Difficulty is not consulted here, unlike Minecraft, where a player cannot be a target on
     * Peaceful.
     */
    public boolean m_6779_(LivingEntity target) {
        if (target instanceof Player p && (p.m_7500_() || p.m_5833_())) return false;
        return target.m_6084_() && !target.m_20147_();
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (m_6673_(source) || m_9236_().f_46443_ || m_21224_()) return false;
        boolean full = true;
        if (invulnerableTime > 10) {
            if (amount <= lastHurt) return false;
            m_6475_(source, amount - lastHurt);
            lastHurt = amount;
            full = false;
        } else {
            lastHurt = amount;
            invulnerableTime = 20;
            m_6475_(source, amount);
            f_20916_ = 10;
        }
        Entity attacker = source.m_7639_();
        if (attacker instanceof LivingEntity l) {
            m_6703_(l);
            if (attacker instanceof Player p) { f_20889_ = 100; }
            l.m_21335_(this);
        }
        if (full) {
            m_9236_().m_7605_(this, (byte) 2);
            if (attacker != null && !source.m_269533_(DamageTypeTags.f_268415_)) {
                double dx = attacker.m_20185_() - m_20185_(), dz = attacker.m_20189_() - m_20189_();
                m_147240_(0.4, dx, dz);
            }
        }
        if (m_21224_()) m_6667_(source);
        return true;
    }

    /** Armour (unless the type bypasses it) reduces the damage, then health drops. */
    protected void m_6475_(DamageSource source, float amount) {
        if (m_6673_(source)) return;
        // Only armour reduces the damage here, unlike Minecraft, which then also applies the
        // Resistance effect, protection enchantments and absorption hearts before health drops.
        if (!source.m_269533_(DamageTypeTags.f_268490_)) {
            float armor = m_21230_();
            double tough = attributes.m_22146_(Attributes.f_22285_) == null ? 0 : m_21133_(Attributes.f_22285_);
            float f = 2.0F + (float) tough / 4.0F;
            float g = Math.max(armor - amount / f, armor * 0.2F);
            g = Math.min(g, 20.0F);
            amount = amount * (1.0F - g / 25.0F);
        }
        if (amount != 0.0F) m_21153_(m_21223_() - amount);
    }

    public void m_147240_(double strength, double x, double z) {
        AttributeInstance kr = attributes.m_22146_(Attributes.f_22278_);
        strength *= 1.0 - (kr == null ? 0 : kr.m_22135_());
        if (strength <= 0) return;
        double len = Math.sqrt(x * x + z * z);
        if (len < 1.0E-4) return;
        double kx = x / len * strength, kz = z / len * strength;
        Vec3 d = m_20184_();
        m_20334_(d.f_82479_ / 2.0 - kx, m_20096_() ? Math.min(0.4, d.f_82480_ / 2.0 + strength) : d.f_82480_, d.f_82481_ / 2.0 - kz);
    }

    @Override
    public boolean m_142535_(float distance, float multiplier, DamageSource source) {
        // Jump Boost does not shorten the fall here, unlike Minecraft, which subtracts the
        // effect's level from the distance before rounding up.
        int dmg = (int) Math.ceil((distance - 3.0F) * multiplier);
        if (dmg <= 0) return false;
        m_6469_(source, dmg);
        return true;
    }

    @Override
    protected void m_7840_(double dy, boolean onGround, net.minecraft.world.level.block.state.BlockState state, net.minecraft.core.BlockPos pos) {
        if (onGround) {
            // The landing block has no say here and the multiplier is always 1, unlike Minecraft,
            // where the block below handles the landing, so hay, slime or beds change or cancel
            // the damage.
            if (fallDistance > 0.0F) m_142535_(fallDistance, 1.0F, m_269291_().m_268989_());
            fallDistance = 0.0F;
        } else if (dy < 0.0) {
            fallDistance -= (float) dy;
        }
    }

    public void m_6667_(DamageSource source) {
        if (m_213877_() || f_20890_) return;
        f_20890_ = true;
        Entity killer = source.m_7639_();
        if (killer instanceof LivingEntity l) l.m_21335_(this);
        if (!m_9236_().f_46443_) {
            m_6668_(source);
            m_9236_().m_7605_(this, (byte) 3);
        }
    }

    protected void m_6668_(DamageSource source) {
        boolean recentlyHit = f_20889_ > 0;
        m_7625_(source, recentlyHit);
        // Looting is always 0 here and no experience drops, unlike Minecraft, which takes looting
        // from the killer's weapon and drops experience as well.
        m_7472_(source, 0, recentlyHit);
        m_5907_();
    }

    /**
     * This body is empty, so nothing drops unless a subclass overrides it, unlike Minecraft, which
     * rolls the entity type's loot table.
     */
    protected void m_7625_(DamageSource source, boolean recentlyHit) {}
    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {}
    protected void m_5907_() {}

    protected void m_6153_() {
        ++f_20919_;
        // Removal runs on both sides here, unlike Minecraft, which removes the dying entity only
        // on the server.
        if (f_20919_ >= 20 && !m_213877_()) {
            m_9236_().m_7605_(this, (byte) 60);
            m_142687_(RemovalReason.KILLED);
        }
    }

    // ---- effects
    public boolean m_7292_(MobEffectInstance inst) { return m_147207_(inst, null); }
    public boolean m_147207_(MobEffectInstance inst, @Nullable Entity source) {
        if (!m_7301_(inst)) return false;
        MobEffectInstance old = activeEffects.get(inst.m_19544_());
        if (old == null) {
            activeEffects.put(inst.m_19544_(), inst);
            if (!m_9236_().f_46443_) inst.m_19544_().m_6385_(this, attributes, inst.m_19564_());
            return true;
        }
        int oldAmp = old.m_19564_();
        if (old.m_19558_(inst)) {
            if (!m_9236_().f_46443_) {
                old.m_19544_().m_6386_(this, attributes, oldAmp);
                old.m_19544_().m_6385_(this, attributes, old.m_19564_());
            }
            return true;
        }
        return false;
    }
    /**
     * Every effect is accepted here, unlike Minecraft, where undead mobs refuse Regeneration and
     * Poison.
     */
    public boolean m_7301_(MobEffectInstance inst) { return true; }
    public boolean m_21195_(MobEffect effect) {
        MobEffectInstance inst = activeEffects.remove(effect);
        if (inst == null) return false;
        onEffectRemoved(inst);
        return true;
    }
    public boolean m_21219_() {
        if (m_9236_().f_46443_ || activeEffects.isEmpty()) return false;
        for (MobEffectInstance i : List.copyOf(activeEffects.values())) m_21195_(i.m_19544_());
        return true;
    }
    public boolean m_21023_(MobEffect effect) { return activeEffects.containsKey(effect); }
    @Nullable public MobEffectInstance m_21124_(MobEffect effect) { return activeEffects.get(effect); }
    public Collection<MobEffectInstance> m_21220_() { return activeEffects.values(); }
    private void onEffectRemoved(MobEffectInstance inst) {
        if (!m_9236_().f_46443_) {
            inst.m_19544_().m_6386_(this, attributes, inst.m_19564_());
            if (m_21223_() > m_21233_()) m_21153_(m_21233_());
        }
    }
    private void tickEffects() {
        for (MobEffectInstance inst : List.copyOf(activeEffects.values())) {
            if (activeEffects.get(inst.m_19544_()) != inst) continue;
            if (!inst.m_19552_(this, () -> {}) && !m_9236_().f_46443_) {
                activeEffects.remove(inst.m_19544_());
                onEffectRemoved(inst);
            }
        }
    }

    // ---- equipment
    public abstract Iterable<ItemStack> m_6168_();
    public abstract ItemStack m_6844_(EquipmentSlot slot);
    public abstract void m_8061_(EquipmentSlot slot, ItemStack stack);
    public abstract HumanoidArm m_5737_();
    public ItemStack m_21120_(InteractionHand hand) {
        return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }
    public void m_21008_(InteractionHand hand, ItemStack stack) {
        m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }
    public ItemStack m_21205_() { return m_6844_(EquipmentSlot.MAINHAND); }
    public void m_21190_(InteractionHand hand) { m_9236_().m_7605_(this, hand == InteractionHand.MAIN_HAND ? (byte) 47 : (byte) 48); }

    /** Host collectEquipmentChanges: an item's attribute modifiers follow it into and out of its slot. */
    private void updateEquipmentModifiers() {
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack now = m_6844_(slot);
            ItemStack before = lastEquipment.getOrDefault(slot, ItemStack.f_41583_);
            if (ItemStack.m_41728_(now, before)) continue;
            applyModifiers(before.m_41638_(slot), false);
            applyModifiers(now.m_41638_(slot), true);
            lastEquipment.put(slot, now.m_41777_());
        }
    }
    private void applyModifiers(Multimap<Attribute, AttributeModifier> mods, boolean add) {
        for (Map.Entry<Attribute, AttributeModifier> e : mods.entries()) {
            AttributeInstance i = attributes.m_22146_(e.getKey());
            if (i == null) continue;
            i.m_22120_(e.getValue().m_22209_());
            if (add) i.m_22125_(e.getValue());
        }
    }

    // ---- tick and movement
    @Override
    public void m_8119_() {
        super.m_8119_();
        if (!m_9236_().f_46443_) updateEquipmentModifiers();
        m_8107_();
        double dx = m_20185_() - f_19790_, dz = m_20189_() - f_19792_;
        if (dx * dx + dz * dz > 0.0025) {
            float diff = wrap(m_146908_() - f_20883_);
            f_20883_ += diff * 0.3F;
        }
        float head = wrap(m_146908_() - f_20883_);
        if (head < -75.0F) f_20883_ = m_146908_() + 75.0F;
        if (head > 75.0F) f_20883_ = m_146908_() - 75.0F;
    }
    private static float wrap(float a) { a %= 360.0F; if (a >= 180.0F) a -= 360.0F; if (a < -180.0F) a += 360.0F; return a; }

    @Override
    public void m_6075_() {
        super.m_6075_();
        if (m_6084_()) {
            // Unlike Minecraft, the Water Breathing and Conduit Power effects do not stop air loss
            // here, and Respiration does not slow it.
            if (m_5842_() && !m_6040_() && !(this instanceof Player p && p.m_150110_().f_35934_)) {
                m_20301_(m_20146_() - 1);
                if (m_20146_() == -20) {
                    m_20301_(0);
                    m_6469_(m_269291_().m_269063_(), 2.0F);
                }
            } else if (m_20146_() < m_6062_()) {
                m_20301_(Math.min(m_20146_() + 4, m_6062_()));
            }
        }
        if (f_20916_ > 0) --f_20916_;
        if (invulnerableTime > 0) --invulnerableTime;
        if (f_20889_ > 0) { --f_20889_; }
        if (m_21224_() && !m_213877_()) m_6153_();
        tickEffects();
    }

    /** lerpTo: a tracked move reaches the client twin as a target its own ticks step to. */
    public void m_6453_(double x, double y, double z, float yRot, float xRot, int steps, boolean teleport) {
        lerpX = x; lerpY = y; lerpZ = z; lerpYRot = yRot; lerpXRot = xRot; lerpSteps = steps;
    }

    public void m_8107_() {
        if (lerpSteps > 0) {
            double nx = m_20185_() + (lerpX - m_20185_()) / lerpSteps, ny = m_20186_() + (lerpY - m_20186_()) / lerpSteps, nz = m_20189_() + (lerpZ - m_20189_()) / lerpSteps;
            float yRot = m_146908_() + wrap((float) lerpYRot - m_146908_()) / lerpSteps, xRot = m_146909_() + (float) (lerpXRot - m_146909_()) / lerpSteps;
            --lerpSteps;
            m_6034_(nx, ny, nz);
            m_19915_(yRot, xRot);
        }
        Vec3 d = m_20184_();
        double vx = Math.abs(d.f_82479_) < 0.003 ? 0 : d.f_82479_, vy = Math.abs(d.f_82480_) < 0.003 ? 0 : d.f_82480_, vz = Math.abs(d.f_82481_) < 0.003 ? 0 : d.f_82481_;
        m_20334_(vx, vy, vz);
        if (m_6107_()) {
            f_20899_ = false; f_20900_ = 0.0F; f_20902_ = 0.0F;
        } else if (m_21515_()) {
            m_6140_();
        }
        // A held jump fires on every grounded tick here, unlike Minecraft, which waits 10 ticks
        // between ground jumps and makes the entity swim upward in water or lava.
        if (f_20899_ && m_20096_()) m_6135_();
        f_20900_ *= 0.98F;
        f_20902_ *= 0.98F;
        m_7023_(new Vec3(f_20900_, f_20901_, f_20902_));
    }

    protected void m_6140_() {}

    /** Host travel without wall physics: water drag, ground friction, air drag and gravity. */
    public void m_7023_(Vec3 input) {
        if (!m_6109_()) return;
        double gravity = m_21023_(MobEffects.f_19591_) && m_20184_().f_82480_ <= 0 ? 0.01 : 0.08;
        if (m_20069_()) {
            float drag = m_6108_();
            m_19920_(0.02F, input);
            m_6478_(MoverType.SELF, m_20184_());
            Vec3 d = m_20184_().m_82542_(drag, 0.8, drag);
            if (!m_20068_()) d = d.m_82520_(0, -gravity / 16.0, 0);
            m_20256_(d);
        } else {
            // Every block gives the same ground friction here and lava is moved through like air,
            // unlike Minecraft, which takes friction from the block below (ice keeps more speed)
            // and has its own lava drag.
            float friction = m_20096_() ? 0.6F * 0.91F : 0.91F;
            float spd = m_20096_() ? m_6113_() * (0.21600002F / (friction * friction * friction)) : 0.02F;
            m_19920_(spd, input);
            m_6478_(MoverType.SELF, m_20184_());
            Vec3 d = m_20184_();
            double vy = d.f_82480_;
            if (!m_20068_()) vy -= gravity;
            m_20334_(d.f_82479_ * friction, vy * 0.98, d.f_82481_ * friction);
        }
    }

    public void m_19920_(float amount, Vec3 input) {
        double len2 = input.m_82556_();
        if (len2 < 1.0E-7) return;
        Vec3 v = (len2 > 1.0 ? input.m_82541_() : input).m_82490_(amount);
        float s = (float) Math.sin(m_146908_() * ((float) Math.PI / 180F)), c = (float) Math.cos(m_146908_() * ((float) Math.PI / 180F));
        m_20256_(m_20184_().m_82520_(v.f_82479_ * c - v.f_82481_ * s, v.f_82480_, v.f_82481_ * c + v.f_82479_ * s));
    }

    // ---- NBT
    @Override
    protected void m_7380_(CompoundTag tag) {
        tag.m_128350_("Health", m_21223_());
        tag.m_128376_("HurtTime", (short) f_20916_);
        tag.m_128376_("DeathTime", (short) f_20919_);
        tag.m_128365_("Attributes", attributes.m_22180_());
        if (!activeEffects.isEmpty()) {
            ListTag list = new ListTag();
            for (MobEffectInstance i : activeEffects.values()) list.add(i.m_19555_(new CompoundTag()));
            tag.m_128365_("ActiveEffects", list);
        }
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        if (tag.m_128425_("Attributes", 9)) attributes.m_22168_(tag.m_128437_("Attributes", 10));
        if (tag.m_128425_("ActiveEffects", 9)) {
            for (Tag t : tag.m_128437_("ActiveEffects", 10)) {
                MobEffectInstance i = MobEffectInstance.m_19560_((CompoundTag) t);
                if (i != null) m_7292_(i);
            }
        }
        if (tag.m_128425_("Health", 99)) m_21153_(tag.m_128457_("Health"));
        f_20916_ = tag.m_128448_("HurtTime");
        f_20919_ = tag.m_128448_("DeathTime");
    }
}
