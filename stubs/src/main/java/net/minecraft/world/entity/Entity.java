// Stand-in for net.minecraft.world.entity.Entity (host API, not the real code).
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.DoubleTag;
import net.minecraft.nbt.FloatTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity extends net.minecraftforge.common.capabilities.CapabilityProvider<Entity> implements net.minecraftforge.common.extensions.IForgeEntity {
    public enum RemovalReason {
        /**
         * Only three reasons exist here, with one flag for destruction; the host also has two
         * unload reasons and a second flag for whether a removed entity is saved.
         */
        KILLED(true), DISCARDED(true), CHANGED_DIMENSION(false);
        private final boolean destroy;
        RemovalReason(boolean destroy) { this.destroy = destroy; }
        public boolean m_146965_() { return destroy; }
    }

    @FunctionalInterface
    public interface MoveFunction {
        void m_20372_(Entity entity, double x, double y, double z);
    }

    private final EntityType<?> type;
    private Level level;
    private int id;
    private UUID uuid;
    protected final RandomSource f_19796_ = RandomSource.m_216327_();
    protected final SynchedEntityData f_19804_;
    public int f_19797_;
    public boolean f_19794_;
    public double f_19790_, f_19791_, f_19792_;
    public float f_19859_, f_19860_;
    private double x, y, z;
    private float yRot, xRot;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private AABB bb;
    private float width, height;
    private boolean onGround, inWater, inLava, noGravity, invulnerable, silent, shiftKeyDown, swimming;
    private int remainingFireTicks;
    private int airSupply;
    @Nullable private RemovalReason removalReason;
    @Nullable private Entity vehicle;
    private List<Entity> passengers = List.of();
    @Nullable private Component customName;
    private final CompoundTag persistentData = new CompoundTag();

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        // Both halves are raw random longs, so the version and variant bits stay random, where the
        // host's UUID helper fixes them.
        this.uuid = new UUID(f_19796_.m_188505_(), f_19796_.m_188505_());
        this.f_19804_ = new SynchedEntityData(this);
        this.m_8097_();
        this.airSupply = m_6062_();
        this.m_6210_();
        this.m_6034_(0, 0, 0);
    }

    // ---- identity, level, type
    public int m_19879_() { return id; }
    public void m_20234_(int id) { this.id = id; }
    public Level m_9236_() { return level; }
    /** Stand-in: Level.addFreshEntity moves the entity into its level. */
    public void setLevel(Level level) { this.level = level; }
    public EntityType<?> m_6095_() { return type; }
    public UUID m_20148_() { return uuid; }
    public void m_20084_(UUID uuid) { this.uuid = uuid; } // setUUID
    public SynchedEntityData m_20088_() { return f_19804_; }
    public RandomSource m_217043_() { return f_19796_; }

    protected abstract void m_8097_();
    protected abstract void m_7378_(CompoundTag tag);
    protected abstract void m_7380_(CompoundTag tag);
    public abstract Packet<ClientGamePacketListener> m_5654_();

    public Component m_7755_() { return customName != null ? customName : type.m_20676_(); }
    public void m_6593_(@Nullable Component name) { this.customName = name; }

    // ---- position, rotation, motion, box
    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public double m_20165_(double scale) { return x + width * scale; }
    public double m_20227_(double scale) { return y + height * scale; }
    public double m_20246_(double scale) { return z + width * scale; }
    public double m_20208_(double scale) { return m_20165_((2.0 * f_19796_.m_188500_() - 1.0) * scale); }
    public double m_20187_() { return m_20227_(f_19796_.m_188500_()); }
    public double m_20262_(double scale) { return m_20246_((2.0 * f_19796_.m_188500_() - 1.0) * scale); }
    public float m_20192_() { return height * 0.85F; }
    public double m_20188_() { return y + m_20192_(); }
    public Vec3 m_20182_() { return new Vec3(x, y, z); }
    public Vec3 m_146892_() { return new Vec3(x, m_20188_(), z); }
    public Vec3 m_20299_(float partial) {
        return new Vec3(f_19790_ + (x - f_19790_) * partial, f_19791_ + (y - f_19791_) * partial + m_20192_(), f_19792_ + (z - f_19792_) * partial);
    }
    public Vec3 m_20318_(float partial) {
        return new Vec3(f_19790_ + (x - f_19790_) * partial, f_19791_ + (y - f_19791_) * partial, f_19792_ + (z - f_19792_) * partial);
    }
    public BlockPos m_20183_() { return BlockPos.m_274561_(x, y, z); }

    public void m_6034_(double x, double y, double z) {
        this.x = x; this.y = y; this.z = z;
        this.bb = new AABB(x - width / 2, y, z - width / 2, x + width / 2, y + height, z + width / 2);
    }
    public void m_20219_(Vec3 pos) { m_6034_(pos.f_82479_, pos.f_82480_, pos.f_82481_); }
    /** dismountTo: where a rider is put when it leaves its vehicle. */
    public void m_142098_(double x, double y, double z) { m_6021_(x, y, z); }
    public Vec3 m_7688_(LivingEntity passenger) { return new Vec3(x, bb.f_82292_, z); }
    /**
     * Moves on client and server alike and leaves passengers in place; the host teleports only on
     * the server and then repositions its passengers.
     */
    public void m_6021_(double x, double y, double z) { m_7678_(x, y, z, yRot, xRot); }
    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        m_6034_(x, y, z);
        f_19790_ = x; f_19791_ = y; f_19792_ = z;
        m_146922_(yRot); m_146926_(xRot);
        f_19859_ = yRot; f_19860_ = xRot;
    }

    public float m_146908_() { return yRot; }
    public void m_146922_(float r) { if (Float.isFinite(r)) yRot = r; }
    public float m_146909_() { return xRot; }
    /**
     * Pitch is clamped to [-90, 90] here; the host setter stores any finite value as given.
     */
    public void m_146926_(float r) { if (Float.isFinite(r)) xRot = Math.max(-90F, Math.min(90F, r)); }
    protected void m_19915_(float yRot, float xRot) { m_146922_(yRot % 360.0F); m_146926_(xRot % 360.0F); }
    public float m_6080_() { return 0.0F; }
    public void m_5616_(float r) {}
    public void m_5618_(float r) {}
    public Vec3 m_20154_() { return m_20252_(1.0F); }
    /**
     * partial is ignored and the current rotation used; the host blends the previous and current
     * rotation by partial.
     */
    public Vec3 m_20252_(float partial) {
        float pitch = xRot * ((float) Math.PI / 180F), yaw = -yRot * ((float) Math.PI / 180F);
        double c = Math.cos(pitch);
        return new Vec3(Math.sin(yaw) * c, -Math.sin(pitch), Math.cos(yaw) * c);
    }

    public Vec3 m_20184_() { return deltaMovement; }
    public void m_20256_(Vec3 v) { deltaMovement = v; }
    public void m_20334_(double dx, double dy, double dz) { m_20256_(new Vec3(dx, dy, dz)); }
    public void m_5997_(double dx, double dy, double dz) { m_20256_(deltaMovement.m_82520_(dx, dy, dz)); }

    public AABB m_20191_() { return bb; }
    public void m_20011_(AABB box) { this.bb = box; }
    public float m_20205_() { return width; }
    public float m_20206_() { return height; }
    /** Host refreshDimensions: width/height from the EntityType, scaled (babies are half size). */
    public void m_6210_() {
        float s = sizeScale();
        this.width = type == null ? 0.6F : type.m_20678_() * s;
        this.height = type == null ? 1.8F : type.m_20679_() * s;
        m_6034_(x, y, z);
    }
    float sizeScale() { return 1.0F; }

    public double m_20275_(double px, double py, double pz) { double a = x - px, b = y - py, c = z - pz; return a * a + b * b + c * c; }
    public double m_20238_(Vec3 v) { return m_20275_(v.f_82479_, v.f_82480_, v.f_82481_); }
    public double m_20280_(Entity e) { return m_20275_(e.x, e.y, e.z); }
    public float m_20270_(Entity e) { return (float) Math.sqrt(m_20280_(e)); }

    // ---- state flags
    public boolean m_20096_() { return onGround; }
    public void m_6853_(boolean g) { onGround = g; }
    public boolean m_20069_() { return inWater; }
    public boolean m_20077_() { return inLava; }
    public boolean m_5842_() { return inWater && isBlock(BlockPos.m_274561_(x, m_20188_(), z), true); }
    public boolean m_6069_() { return swimming; }
    public void m_20282_(boolean s) { swimming = s; }
    public boolean m_6067_() { return swimming; }
    public boolean m_20143_() { return false; }
    public boolean m_20067_() { return silent; }
    public boolean m_20068_() { return noGravity; }
    public void m_20242_(boolean g) { noGravity = g; }
    public boolean m_20147_() { return invulnerable; }
    public void m_20331_(boolean i) { invulnerable = i; }
    public boolean m_6144_() { return shiftKeyDown; }
    public void m_20260_(boolean s) { shiftKeyDown = s; }
    public boolean m_6047_() { return shiftKeyDown; }
    public boolean m_20145_() { return false; }
    public boolean m_6087_() { return false; }
    public boolean m_5829_() { return false; }
    public boolean m_5825_() { return type != null && type.m_20672_(); }
    public boolean m_6060_() { return !m_5825_() && remainingFireTicks > 0; }
    /**
     * No fire-protection reduction is applied; the host shortens the time for living entities by
     * their protection enchantment.
     */
    public void m_20254_(int seconds) { int t = seconds * 20; if (remainingFireTicks < t) remainingFireTicks = t; }
    public int m_20146_() { return airSupply; }
    public void m_20301_(int air) { airSupply = air; }
    public int m_6062_() { return 300; }
    public boolean m_142039_() { return false; }
    public void m_142043_() {}
    public boolean m_6084_() { return !isRemovedRaw(); }
    public boolean m_5801_() { return true; }
    public boolean m_6673_(DamageSource source) {
        return isRemovedRaw()
            || invulnerable && !source.m_269533_(DamageTypeTags.f_268738_) && !source.m_269526_()
            || source.m_269533_(DamageTypeTags.f_268745_) && m_5825_();
    }
    public boolean m_6469_(DamageSource source, float amount) { m_6673_(source); return false; } // hurt: asks isInvulnerableTo first, as the host does; a plain entity takes no damage
    public void m_7822_(byte event) {}
    public void m_7350_(net.minecraft.network.syncher.EntityDataAccessor<?> key) {}
    public net.minecraft.world.damagesource.DamageSources m_269291_() { return level.m_269111_(); }
    public boolean m_142535_(float distance, float multiplier, DamageSource source) { return false; }
    /**
     * Empty here, so no fall distance builds up and landing never deals fall damage, unlike the
     * host.
     */
    protected void m_7840_(double dy, boolean onGround, BlockState state, BlockPos pos) {}
    public void m_5496_(SoundEvent sound, float volume, float pitch) {
        if (!silent) level.m_6263_(null, x, y, z, sound, m_5720_(), volume, pitch);
    }
    public net.minecraft.sounds.SoundSource m_5720_() { return net.minecraft.sounds.SoundSource.NEUTRAL; }
    /**
     * Game events are dropped here; the host posts them to the level.
     */
    public void m_146850_(GameEvent event) {}
    public void m_146852_(GameEvent event, @Nullable Entity cause) {}
    protected void m_20101_() {}
    protected void m_146872_() { m_20101_(); }
    public void m_274367_(float step) { }
    protected SoundEvent m_246265_() { return net.minecraft.sounds.SoundEvents.f_12316_; }

    // ---- removal
    public void m_142687_(RemovalReason reason) { if (removalReason == null) removalReason = reason; m_20153_(); if (vehicle != null) m_8127_(); }
    public void m_146870_() { m_142687_(RemovalReason.DISCARDED); }
    public boolean m_213877_() { return removalReason != null; }
    private boolean isRemovedRaw() { return removalReason != null; }

    // ---- drops
    @Nullable public ItemEntity m_19998_(ItemLike item) { return m_20000_(item, 0); }
    @Nullable public ItemEntity m_20000_(ItemLike item, int yOffset) { return m_5552_(new ItemStack(item), (float) yOffset); }
    @Nullable public ItemEntity m_19983_(ItemStack stack) { return m_5552_(stack, 0.0F); }
    @Nullable public ItemEntity m_5552_(ItemStack stack, float yOffset) {
        if (stack.m_41619_() || level.f_46443_) return null;
        ItemEntity item = new ItemEntity(level, x, y + yOffset, z, stack);
        item.m_32010_(10);
        // Always adds the item to the level; under Forge the host puts it in the capture list
        // instead while an entity's drops are being captured.
        level.m_7967_(item);
        return item;
    }

    // ---- interaction
    public InteractionResult m_6096_(Player player, InteractionHand hand) { return InteractionResult.PASS; }
    public InteractionResult m_7111_(Player player, Vec3 vec, InteractionHand hand) { return InteractionResult.PASS; }
    public SlotAccess m_141942_(int slot) { return SlotAccess.f_147290_; }
    public ItemStack m_142340_() { return ItemStack.f_41583_; }
    public void m_7334_(Entity other) {
        if (m_20365_(other) || other.f_19794_ || f_19794_) return;
        double dx = other.x - x, dz = other.z - z, d = Math.max(Math.abs(dx), Math.abs(dz));
        if (d < 0.01) return;
        d = Math.sqrt(d);
        dx /= d; dz /= d;
        double f = Math.min(1.0, 1.0 / d) * 0.05;
        if (!m_20160_()) m_5997_(-dx * f, 0, -dz * f);
        if (!other.m_20160_()) other.m_5997_(dx * f, 0, dz * f);
    }

    // ---- vehicle and passengers
    @Nullable public Entity m_20202_() { return vehicle; }
    public List<Entity> m_20197_() { return passengers; }
    @Nullable public Entity m_146895_() { return passengers.isEmpty() ? null : passengers.get(0); }
    @Nullable public LivingEntity m_6688_() { return null; }
    public boolean m_20159_() { return vehicle != null; }
    public boolean m_20160_() { return !passengers.isEmpty(); }
    public boolean m_20363_(Entity e) { return passengers.contains(e); }
    public Entity m_20201_() { Entity e = this; while (e.vehicle != null) e = e.vehicle; return e; }
    public boolean m_20365_(Entity e) { return m_20201_() == e.m_20201_(); }
    public boolean m_20329_(Entity v) { return m_7998_(v, false); }
    public boolean m_7998_(Entity v, boolean force) {
        if (v == vehicle) return false;
        for (Entity e = v; e != null; e = e.vehicle) if (e == this) return false;
        if (!force && (!m_7341_(v) || !v.m_7310_(this))) return false;
        // No mount event is posted, so nothing can cancel the mount; under Forge the host posts
        // one first.
        if (vehicle != null) m_8127_();
        vehicle = v;
        List<Entity> l = new ArrayList<>(v.passengers);
        if (!level.f_46443_ && this instanceof Player && !(v.m_146895_() instanceof Player)) l.add(0, this); else l.add(this);
        v.passengers = List.copyOf(l);
        return true;
    }
    /**
     * No boarding cooldown is kept, so an entity may remount at once; the host refuses for a time
     * after leaving a vehicle.
     */
    protected boolean m_7341_(Entity v) { return !m_6144_(); }
    protected boolean m_7310_(Entity passenger) { return passengers.isEmpty(); }
    public void m_8127_() {
        if (vehicle == null) return;
        Entity v = vehicle;
        vehicle = null;
        List<Entity> l = new ArrayList<>(v.passengers);
        l.remove(this);
        v.passengers = List.copyOf(l);
    }
    public void m_20153_() { for (int i = passengers.size() - 1; i >= 0; i--) passengers.get(i).m_8127_(); }
    public double m_6048_() { return height * 0.75; }
    public double m_6049_() { return 0.0; }
    public void m_7332_(Entity passenger) { m_19956_(passenger, Entity::m_6034_); }
    protected void m_19956_(Entity passenger, MoveFunction move) {
        if (!m_20363_(passenger)) return;
        move.m_20372_(passenger, x, y + m_6048_() + passenger.m_6049_(), z);
    }
    public void m_6083_() {
        m_20256_(Vec3.f_82478_);
        m_8119_();
        if (vehicle != null) vehicle.m_7332_(this);
    }

    /**
     * Stand-in: how the level ticks an entity. Passengers are skipped here; their vehicle
     * ticks them through rideTick (m_6083_) and places them with positionRider, as the host does.
     */
    public void levelTick() {
        if (vehicle != null && !vehicle.m_213877_()) return;
        if (vehicle != null) m_8127_();
        m_8119_();
        tickPassengers();
    }
    private void tickPassengers() {
        for (Entity p : passengers) {
            if (p.m_213877_() || p.vehicle != this) { p.m_8127_(); continue; }
            p.m_6083_();
            p.tickPassengers();
        }
    }

    // ---- tick and movement
    public void m_8119_() { m_6075_(); }
    public void m_6075_() {
        f_19790_ = x; f_19791_ = y; f_19792_ = z;
        f_19859_ = yRot; f_19860_ = xRot;
        f_19797_++;
        updateFluids();
        if (remainingFireTicks > 0) {
            if (m_5825_() || inWater) {
                remainingFireTicks = inWater ? 0 : Math.max(0, remainingFireTicks - 4);
            } else {
                // Burn damage is also dealt in lava here; the host skips it while the entity is in
                // lava.
                if (remainingFireTicks % 20 == 0 && !level.f_46443_) m_6469_(m_269291_().m_269549_(), 1.0F);
                remainingFireTicks--;
            }
        }
        if (inLava && !level.f_46443_) { m_20254_(15); m_6469_(m_269291_().m_269233_(), 4.0F); }
        if (y < level.m_141937_() - 64) m_6088_();
    }
    protected void m_6088_() { m_146870_(); }
    private void updateFluids() {
        inWater = isBlock(m_20183_(), true) || isBlock(BlockPos.m_274561_(x, y + 0.4, z), true);
        inLava = isBlock(m_20183_(), false);
    }
    private boolean isBlock(BlockPos pos, boolean water) {
        if (level == null) return false;
        BlockState s = level.m_8055_(pos);
        return water ? s.m_60713_(net.minecraft.world.level.block.Blocks.f_49990_) : s.m_60713_(net.minecraft.world.level.block.Blocks.f_49991_);
    }

    /** Host move(MoverType.SELF, delta): no wall physics, but floors stop falling entities. */
    public void m_6478_(MoverType mover, Vec3 delta) {
        if (f_19794_) { m_6034_(x + delta.f_82479_, y + delta.f_82480_, z + delta.f_82481_); return; }
        double ny = y + delta.f_82480_;
        boolean ground = false;
        if (delta.f_82480_ <= 0 && level != null) {
            double nx = x + delta.f_82479_, nz = z + delta.f_82481_;
            for (int by = (int) Math.floor(y - 1.0E-4); by >= (int) Math.floor(ny - 1.0E-4); by--) {
                if (level.m_8055_(BlockPos.m_274561_(nx, by, nz)).m_280555_()) {
                    if (ny < by + 1.0) ny = by + 1.0;
                    ground = true;
                    break;
                }
            }
        }
        double dy = ny - y;
        m_6034_(x + delta.f_82479_, ny, z + delta.f_82481_);
        if (ground && deltaMovement.f_82480_ < 0) deltaMovement = new Vec3(deltaMovement.f_82479_, 0, deltaMovement.f_82481_);
        this.onGround = ground;
        m_7840_(dy, ground, level == null ? null : level.m_8055_(m_20183_().m_7495_()), m_20183_());
    }

    // ---- NBT
    public CompoundTag m_20240_(CompoundTag tag) {
        ListTag pos = new ListTag();
        pos.add(DoubleTag.m_128500_(x)); pos.add(DoubleTag.m_128500_(y)); pos.add(DoubleTag.m_128500_(z));
        tag.m_128365_("Pos", pos);
        ListTag motion = new ListTag();
        motion.add(DoubleTag.m_128500_(deltaMovement.f_82479_)); motion.add(DoubleTag.m_128500_(deltaMovement.f_82480_)); motion.add(DoubleTag.m_128500_(deltaMovement.f_82481_));
        tag.m_128365_("Motion", motion);
        ListTag rot = new ListTag();
        rot.add(FloatTag.m_128566_(yRot)); rot.add(FloatTag.m_128566_(xRot));
        tag.m_128365_("Rotation", rot);
        tag.m_128379_("OnGround", onGround);
        tag.m_128376_("Fire", (short) remainingFireTicks);
        tag.m_128376_("Air", (short) airSupply);
        tag.m_128379_("Invulnerable", invulnerable);
        tag.m_128362_("UUID", uuid);
        // The name is written as plain text; the host writes it as JSON text and parses it back on
        // load.
        if (customName != null) tag.m_128359_("CustomName", customName.getString());
        if (silent) tag.m_128379_("Silent", true);
        if (noGravity) tag.m_128379_("NoGravity", true);
        if (!persistentData.m_128456_()) tag.m_128365_("ForgeData", persistentData.m_6426_());
        m_7380_(tag);
        if (!passengers.isEmpty()) {
            ListTag ps = new ListTag();
            for (Entity p : passengers) { CompoundTag t = new CompoundTag(); if (p.m_20086_(t)) ps.add(t); }
            if (!ps.isEmpty()) tag.m_128365_("Passengers", ps);
        }
        return tag;
    }
    public boolean m_20086_(CompoundTag tag) {
        // A CHANGED_DIMENSION removal is still saved here; the host saves a removed entity only
        // when its reason allows it, which that one does not.
        if (removalReason != null && removalReason.m_146965_() || this instanceof Player || type == null) return false;
        tag.m_128359_("id", String.valueOf(EntityType.m_20613_(type)));
        m_20240_(tag);
        return true;
    }
    /** restoreFrom: takes over the other entity's saved state (a copy made on a dimension change). */
    public void m_20361_(Entity other) { m_20258_(other.m_20240_(new CompoundTag())); }
    public void m_20258_(CompoundTag tag) {
        ListTag pos = tag.m_128437_("Pos", 6), motion = tag.m_128437_("Motion", 6), rot = tag.m_128437_("Rotation", 5);
        // Motion is taken as stored; the host sets any component whose magnitude exceeds 10 to 0.
        if (motion.size() == 3) m_20334_(motion.m_128772_(0), motion.m_128772_(1), motion.m_128772_(2));
        if (pos.size() == 3) { m_6034_(pos.m_128772_(0), pos.m_128772_(1), pos.m_128772_(2)); f_19790_ = x; f_19791_ = y; f_19792_ = z; }
        if (rot.size() == 2) { m_146922_(rot.m_128775_(0)); m_146926_(rot.m_128775_(1)); f_19859_ = yRot; f_19860_ = xRot; }
        onGround = tag.m_128471_("OnGround");
        remainingFireTicks = tag.m_128448_("Fire");
        if (tag.m_128441_("Air")) airSupply = tag.m_128448_("Air");
        invulnerable = tag.m_128471_("Invulnerable");
        if (tag.m_128403_("UUID")) uuid = tag.m_128342_("UUID");
        if (tag.m_128441_("CustomName")) customName = Component.m_237113_(tag.m_128461_("CustomName"));
        silent = tag.m_128471_("Silent");
        noGravity = tag.m_128471_("NoGravity");
        // Keys are copied into the existing data, so old keys missing from the tag stay; Forge
        // replaces the whole compound.
        if (tag.m_128441_("ForgeData")) { CompoundTag fd = tag.m_128469_("ForgeData"); for (String k : fd.m_128431_()) persistentData.m_128365_(k, fd.m_128423_(k)); }
        m_7378_(tag);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[id=" + id + ", " + String.format("%.2f, %.2f, %.2f", x, y, z) + "]";
    }
}
