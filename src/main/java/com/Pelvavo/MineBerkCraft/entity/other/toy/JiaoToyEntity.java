/*
 * Defines a toy mob drawn through GeckoLib. It keeps one synced boolean that is saved and loaded
 * under the NBT key "IsActive", and it holds no equipment. If it is hit while not removed and
 * while the level's m_5776_ check is false, it drops the item from getItemVersion and removes
 * itself. It registers no animation controllers and reports a tick of 0, so it has no running
 * animation.
 */
package com.Pelvavo.MineBerkCraft.entity.other.toy;

import com.Pelvavo.MineBerkCraft.items.ToyItem;
import com.Pelvavo.MineBerkCraft.register.ModItems;

import java.util.Collections;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

public class JiaoToyEntity extends Mob implements GeoAnimatable {
    /**
     * Defined against JiaoToyEntity, given a default of false in m_8097_, and carried through the
     * "IsActive" NBT key on load and save.
     */
    private static final EntityDataAccessor<Boolean> IS_ACTIVE = SynchedEntityData.m_135353_(JiaoToyEntity.class, EntityDataSerializers.f_135035_);
    /**
     * Built from this instance when the field is initialised, and handed back unchanged by
     * getAnimatableInstanceCache.
     */
    private AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public JiaoToyEntity(EntityType<JiaoToyEntity> entityType, Level level) {
        super(entityType, level);
        this.m_20242_(false);
        this.m_20331_(false);
        this.m_21557_(true);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Starts from Mob.m_21552_ defaults and sets f_22276_ to 1.0 and f_22279_ to 0.0.
        return Mob.m_21552_().m_22268_(Attributes.f_22276_, 1.0D).m_22268_(Attributes.f_22279_, 0.0D);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // The flag has to be defined here with its default before m_7378_ or m_7380_ can set or
        // read it through the synced data.
        this.f_19804_.m_135372_(IS_ACTIVE, false);
    }

    @Override
    public void m_7378_(CompoundTag compound) {
        super.m_7378_(compound);
        // Uses the same key that m_7380_ writes, so the flag comes back the same after a save and
        // load.
        this.f_19804_.m_135381_(IS_ACTIVE, compound.m_128471_("IsActive"));
    }

    @Override
    public void m_7380_(CompoundTag compound) {
        super.m_7380_(compound);
        compound.m_128379_("IsActive", this.f_19804_.m_135370_(IS_ACTIVE));
    }

    @Override
    protected void m_7840_(double pY, boolean pOnGround, BlockState pState, BlockPos pPos) {
        // Disable fall damage
    }

    @Override
    public Iterable<ItemStack> m_6168_() {
        // Equipment is always empty here: the list is empty, every slot returns the empty stack
        // f_41583_, and m_8061_ discards any stack it is given.
        return Collections.emptyList();
    }

    @Override
    public ItemStack m_6844_(EquipmentSlot slot) {
        return ItemStack.f_41583_;
    }

    @Override
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
    }

    @Override
    public @NotNull HumanoidArm m_5737_() {
        // Fixed to RIGHT whatever the state.
        return HumanoidArm.RIGHT;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    public double getTick(Object o) {
        // Returns 0 for any argument.
        return 0;
    }

    public ResourceLocation getTextureLocation(JiaoToyEntity animatable) {
        // The single texture source: both JiaoToyModel and JiaoToyRenderer call this method.
        return new ResourceLocation("mineberkcraft", "textures/entity/other/jiao_toy.png");
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Any hit that passes this check removes the toy at once, whatever the source or amount,
        // and the method returns true. If the entity is already removed or the level's m_5776_
        // check is true, it returns false and nothing is dropped.
        if (!this.m_213877_() && !this.m_9236_().m_5776_()) {
            // Drop the item version when hurt
            ToyItem item = getItemVersion();

            // Spawn the item at the entity's location
            this.m_19998_(item);

            // Remove the entity
            this.m_146870_();
            return true;
        }
        return false;
    }

    /**
     * Subclasses override this to drop their own toy.
     */
    protected ToyItem getItemVersion() {
        return ModItems.JIAO_TOY.get();
    }

}
