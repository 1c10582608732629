/*
 * An animated armor item whose stacks keep dragon data in their NBT tag: a dragon type, a scale
 * type, a base armor material name and an extra base defense. Static getters and setters read and
 * write these keys, and createWithTags writes all four onto a new stack. When the stack is in its
 * own equipment slot, getAttributeModifiers joins the material's defense and the stored base
 * defense into one modifier. On the client, drawing goes through one GeckoLib armor renderer per
 * extensions object, built the first time it is needed.
 */
package com.Pelvavo.MineBerkCraft.items;

import com.Pelvavo.MineBerkCraft.armor.DragonArmor.DragonArmorModel;
import com.Pelvavo.MineBerkCraft.armor.DragonArmor.DragonArmorRender;
import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Multimap;

import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import org.jetbrains.annotations.NotNull;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.renderer.GeoArmorRenderer;
import software.bernie.geckolib.util.GeckoLibUtil;

public class DragonScaleArmorItem extends ArmorItem implements GeoAnimatable, GeoItem {
    public static final String DATA_BASE_ARMOR_MATERIAL = "BaseArmorMaterial";
    public static final String DATA_DRAGON_TYPE = "dragonType";
    public static final String DATA_DRAGON_SCALE = "scaleType";
    public static final String DATA_BASE_DEFENSE = "BaseDefense";
    /**
     * Holds one fixed modifier id per armor type, picked by the type's ordinal, so the modifier
     * for a given slot keeps the same id on every call. An ordinal of 4 or more would fail with an
     * index error.
     */
    private static final UUID[] ARMOR_MODIFIER_UUID_PER_TYPE = new UUID[]{
            UUID.fromString("2AD3F246-FEE1-4E67-B886-69FD380BB150"),
            UUID.fromString("9F3D476D-C118-4544-8365-64846904B48E"),
            UUID.fromString("D8499B04-0E66-4726-AB29-64469D734E0D"),
            UUID.fromString("845DB27C-C624-495F-8C9F-6020A9A58B6B")
    };




    /**
     * Built once per item instance and handed to GeckoLib through getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache animatableInstanceCache = GeckoLibUtil.createInstanceCache(this);

    public DragonScaleArmorItem(ArmorMaterial pMaterial, Type pType, Properties pProperties) {
        super(pMaterial, pType, pProperties);
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            private GeoArmorRenderer<?> renderer;

            @Override
            public net.minecraft.client.model.@NotNull HumanoidModel<?> getHumanoidArmorModel(LivingEntity livingEntity, ItemStack itemStack, EquipmentSlot equipmentSlot, net.minecraft.client.model.HumanoidModel<?> original) {
                // The renderer is built only on the first request, and later calls on this
                // extensions object reuse it.
                if (this.renderer == null) {
                    this.renderer = new DragonArmorRender(new DragonArmorModel<>());
                }
                // This prepares our GeoArmorRenderer for the current render frame.
                this.renderer.prepForRender(livingEntity, itemStack, equipmentSlot, original);

                return this.renderer;
            }
        });
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return animatableInstanceCache;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
    }

    @Override
    public double getTick(Object object) {
        return 0;
    }


    public static String getDragonType(ItemStack stack) {
        // The default is used only when m_41782_() is false. A tagged stack that lacks the key
        // gets whatever m_128461_ returns for a missing key, not "unknown". The scale type and
        // base material getters work the same way.
        return stack.m_41782_() ? stack.m_41783_().m_128461_(DATA_DRAGON_TYPE) : "unknown";
    }

    public static String getScaleType(ItemStack stack) {
        return stack.m_41782_() ? stack.m_41783_().m_128461_(DATA_DRAGON_SCALE) : "base";
    }

    public static String getBaseArmorMaterial(ItemStack stack) {
        return stack.m_41782_() ? stack.m_41783_().m_128461_(DATA_BASE_ARMOR_MATERIAL) : "iron";
    }

    /**
     * The setters go through m_41784_(), so they also work on a stack with no tag, and they
     * overwrite any earlier value under the key.
     */
    public static void setDragonType(ItemStack stack, String type) {
        CompoundTag tag = stack.m_41784_();
        tag.m_128359_(DATA_DRAGON_TYPE, type);
    }

    public static void setScaleType(ItemStack stack, String type) {
        CompoundTag tag = stack.m_41784_();
        tag.m_128359_(DATA_DRAGON_SCALE, type);
    }

    public static void setBaseArmorMaterial(ItemStack stack, String armorMaterial) {
        CompoundTag tag = stack.m_41784_();
        tag.m_128359_(DATA_BASE_ARMOR_MATERIAL, armorMaterial);
    }

    /**
     * Builds a new item instance from the given material and type, then writes all four tag values
     * onto its stack. Here baseDefense is the extra amount that getAttributeModifiers adds to the
     * material's defense.
     */
    public static ItemStack createWithTags(ArmorMaterial material, Type type, String dragonType, String scaleType, String baseArmorMaterial, int baseDefense) {
        ItemStack stack = new ItemStack(new DragonScaleArmorItem(material, type, new Item.Properties()));
        setDragonType(stack, dragonType);
        setScaleType(stack, scaleType);
        setBaseArmorMaterial(stack, baseArmorMaterial);
        setBaseDefense(stack, baseDefense);
        return stack;
    }

    public static void setBaseDefense(ItemStack itemStack, int baseDefense) {
        CompoundTag tag = itemStack.m_41784_();
        tag.m_128405_(DATA_BASE_DEFENSE, baseDefense);
    }

    /**
     * An untagged stack returns 0, so it adds nothing to the material's defense.
     */
    public static int getBaseDefense(ItemStack itemStack) {
        if (itemStack.m_41782_()) {
            return itemStack.m_41783_().m_128451_(DATA_BASE_DEFENSE);
        }
        return 0;
    }

    @Override
    public @NotNull Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) {
        Multimap<Attribute, AttributeModifier> superModifiers = super.getAttributeModifiers(slot, stack);
        Multimap<Attribute, AttributeModifier> result = ArrayListMultimap.create();
        // Only the item's own slot gets the joined modifier; every other slot passes the parent's
        // modifiers through unchanged.
        if (slot == this.f_265916_.m_266308_()) {
            int baseDefense = this.f_40379_.m_7366_(this.f_265916_);
            int dragonBaseDefense = getBaseDefense(stack);
            // Example: if the material's m_7366_ value for this type is 6 and the stored base
            // defense is 3, the result is a single ADDITION modifier of 9.
            int totalDefense = baseDefense + dragonBaseDefense;
            result.put(Attributes.f_22284_, new AttributeModifier(ARMOR_MODIFIER_UUID_PER_TYPE[this.f_265916_.ordinal()], "Total armor modifier", totalDefense, AttributeModifier.Operation.ADDITION));
            // The parent's own entries for Attributes.f_22284_ are skipped because the joined
            // modifier already includes the material's value. All other attributes are copied as
            // they are.
            for (Map.Entry<Attribute, AttributeModifier> entry : superModifiers.entries()) {
                if (entry.getKey() != Attributes.f_22284_) {
                    result.put(entry.getKey(), entry.getValue());
                }
            }
        } else {
            result.putAll(superModifiers);
        }

        return result;
    }
}
