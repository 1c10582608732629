// Stand-in for net.minecraft.world.entity.player.Player (host API, not the real code).
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    @Nullable public AbstractContainerMenu f_36096_;
    private boolean creative;
    /** Stand-in: every message shown to this player (system and client messages), in order. */
    public final List<Component> standInMessages = new ArrayList<>();

    public Player(Level level) {
        super(EntityType.f_20532_, level);
    }

    public static AttributeSupplier.Builder m_36340_() {
        return LivingEntity.m_21183_().m_22268_(Attributes.f_22281_, 1.0).m_22268_(Attributes.f_22279_, 0.1F).m_22266_(Attributes.f_22283_);
    }

    public Inventory m_150109_() { return inventory; }
    public Abilities m_150110_() { return abilities; }

    /**
     * Creative state here is a plain field set by setCreative, and spectator on the line after
     * next is fixed at false; the host leaves both abstract, and its client and server players
     * answer from their game mode.
     */
    public boolean m_7500_() { return creative; }
    public boolean m_7578_() { return false; } // isLocalPlayer
    public boolean m_5833_() { return false; }

    /** Stand-in for switching the game mode between survival and creative. */
    public void setCreative(boolean creative) {
        this.creative = creative;
        abilities.f_35937_ = creative;
        abilities.f_35934_ = creative;
    }

    /**
     * The actionBar flag is ignored, so action-bar and chat messages land in the same list, unlike
     * the host, which shows them in different places.
     */
    public void m_5661_(Component message, boolean actionBar) { standInMessages.add(message); }
    public void m_213846_(Component message) { standInMessages.add(message); }

    public boolean m_36356_(ItemStack stack) { return inventory.m_36054_(stack); }

    @Nullable
    public ItemEntity m_36176_(ItemStack stack, boolean includeThrower) {
        // The boolean argument is ignored, so no thrower is recorded, and the throw velocity below
        // has no random spread, unlike the host's drop.
        if (stack.m_41619_() || m_9236_().f_46443_) return null;
        ItemEntity item = new ItemEntity(m_9236_(), m_20185_(), m_20188_() - 0.3, m_20189_(), stack);
        item.m_32010_(40);
        Vec3 look = m_20154_();
        item.m_20334_(look.f_82479_ * 0.3, look.f_82480_ * 0.3 + 0.1, look.f_82481_ * 0.3);
        m_9236_().m_7967_(item);
        return item;
    }

    /**
     * Stand-in: the player right-clicks an entity. As the host's client and server do for one
     * click: interactAt (m_7111_) first, then, unless that consumed the click, interact (m_6096_,
     * Mob → mobInteract) and finally the held item's interactLivingEntity.
     */
    public InteractionResult interactOn(Entity entity, InteractionHand hand) {
        Vec3 hit = new Vec3(0.0, entity.m_20206_() / 2.0, 0.0);
        InteractionResult at = entity.m_7111_(this, hit, hand);
        if (at.m_19077_()) return at;
        ItemStack stack = m_21120_(hand);
        ItemStack copy = stack.m_41777_();
        InteractionResult r = entity.m_6096_(this, hand);
        if (r.m_19077_()) {
            if (abilities.f_35937_ && stack == m_21120_(hand) && stack.m_41613_() < copy.m_41613_()) stack.m_41764_(copy.m_41613_());
            return r;
        }
        if (!stack.m_41619_() && entity instanceof LivingEntity living) {
            if (abilities.f_35937_) stack = copy;
            InteractionResult r2 = stack.m_41647_(this, living, hand);
            if (r2.m_19077_()) {
                if (stack.m_41619_() && !abilities.f_35937_) m_21008_(hand, ItemStack.f_41583_);
                return r2;
            }
        }
        return InteractionResult.PASS;
    }

    /** Host attack: a hit with the attack damage attribute as a player attack. */
    public void m_5706_(Entity target) {
        // Only the attack damage attribute is applied here; the host's attack also handles
        // critical hits, knockback, sweeping, enchantments and the attack cooldown.
        float dmg = (float) m_21133_(Attributes.f_22281_);
        if (target.m_6469_(m_269291_().m_269075_(this), dmg)) m_21335_(target);
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (m_6673_(source)) return false;
        if (abilities.f_35934_ && !source.m_269533_(net.minecraft.tags.DamageTypeTags.f_268738_)) return false;
        return super.m_6469_(source, amount);
    }

    @Override
    protected void m_5907_() { inventory.m_36071_(); }

    @Override public Iterable<ItemStack> m_6168_() { return inventory.f_35975_; }

    @Override
    public ItemStack m_6844_(EquipmentSlot slot) {
        if (slot == EquipmentSlot.MAINHAND) return inventory.m_36056_();
        if (slot == EquipmentSlot.OFFHAND) return inventory.f_35976_.get(0);
        return inventory.f_35975_.get(slot.m_20749_());
    }

    @Override
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        if (slot == EquipmentSlot.MAINHAND) inventory.f_35974_.set(inventory.f_35977_, stack);
        else if (slot == EquipmentSlot.OFFHAND) inventory.f_35976_.set(0, stack);
        else inventory.f_35975_.set(slot.m_20749_(), stack);
    }

    /**
     * The main arm is fixed to the right here, while the host reads it from the player's synced
     * options.
     */
    @Override public HumanoidArm m_5737_() { return HumanoidArm.RIGHT; }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128365_("Inventory", inventory.m_36026_(new ListTag()));
        tag.m_128405_("SelectedItemSlot", inventory.f_35977_);
        tag.m_128379_("StandInCreative", creative);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        inventory.m_36035_(tag.m_128437_("Inventory", 10));
        inventory.f_35977_ = tag.m_128451_("SelectedItemSlot");
        setCreative(tag.m_128471_("StandInCreative"));
    }
}
