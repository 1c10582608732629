/*
 * Implements the Night Fury variant of the dragon-scale armour. Stacks are created with
 * createWithTags, which selects one of four registered items by slot. It stores scale type, base
 * material, defence and a fixed dragon type through setters inherited from DragonScaleArmorItem.
 * Those stored values then drive both the extra tooltip lines and two numeric model properties
 * that registerArmorProperties installs on each piece during client setup.
 */
package com.Pelvavo.MineBerkCraft.items.dragonscalearmors;

import com.Pelvavo.MineBerkCraft.items.DragonScaleArmorItem;
import com.Pelvavo.MineBerkCraft.register.ModItems;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class NightFuryScaleArmorItem extends DragonScaleArmorItem {
    /**
     * Used only to report a stack whose tag fails the key check at the end of createWithTags.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(NightFuryScaleArmorItem.class);

    /**
     * The dragon type that createWithTags stores on every stack it builds.
     */
    private static final String FIXED_DRAGON_TYPE = "night_fury"; // 固定龙类型

    public NightFuryScaleArmorItem(ArmorMaterial material, Type type, Properties properties) {
        super(material, type, properties);
    }

    /**
     * Keeps the parent's lines first, then appends the scale line. Last comes a component made by
     * m_237115_ straight from the stored base material string.
     */
    @Override
    public void m_7373_(@NotNull ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        super.m_7373_(stack, level, tooltip, flag);
        String type = getScaleType(stack);
        String materialName = getBaseArmorMaterial(stack);

        // 显示鳞片类型
        switch (type) {
            // Exact match only: "white" selects the white key, and every other value, unknown ones
            // included, gets the base key.
            case "white":
                tooltip.add(Component.m_237115_("tooltip.mine_berk_craft.night_fury_scale_armor.white"));
                break;
            default:
                tooltip.add(Component.m_237115_("tooltip.mine_berk_craft.night_fury_scale_armor.base"));
        }

        // 显示基础材质名称
        tooltip.add(Component.m_237115_(materialName));
    }

    /**
     * Returns a stack for the requested slot with all four values written. The slot selects the
     * helmet, chestplate, leggings or boots item; any other slot leaves ItemStack.f_41583_ as the
     * stack. The closing check re-reads the tag and only logs an error when dragonType or
     * scaleType fails the m_128441_ test; it never stops the stack from being returned.
     */
    public static ItemStack createWithTags(
            ArmorMaterial material,
            Type type,
            String dragonType,
            String scaleType,
            String baseArmorMaterial,
            int baseDefense) {

        ItemStack stack;
        switch (type) {
            case HELMET -> stack = new ItemStack(ModItems.NIGHT_FURY_SCALE_HELMET.get());
            case CHESTPLATE -> stack = new ItemStack(ModItems.NIGHT_FURY_SCALE_CHESTPLATE.get());
            case LEGGINGS -> stack = new ItemStack(ModItems.NIGHT_FURY_SCALE_LEGGINGS.get());
            case BOOTS -> stack = new ItemStack(ModItems.NIGHT_FURY_SCALE_BOOTS.get());
            default -> stack = ItemStack.f_41583_;
        }

        setDragonType(stack, FIXED_DRAGON_TYPE);
        setScaleType(stack, scaleType);
        setBaseArmorMaterial(stack, baseArmorMaterial);
        setBaseDefense(stack, baseDefense);

        // 验证标签完整性
        CompoundTag tag = stack.m_41783_();
        if (!tag.m_128441_("dragonType") || !tag.m_128441_("scaleType")) {
            LOGGER.error("标签未正确设置！dragonType: {}, scaleType: {}",
                    tag.m_128461_("dragonType"), tag.m_128461_("scaleType"));
        }

        return stack;
    }

    /**
     * Found through the mod-bus annotation and invoked at client setup. Wrapping the calls in
     * enqueueWork makes Forge run them on the main thread instead of during parallel setup.
     */
    @SubscribeEvent
    public static void registerArmorProperties(FMLClientSetupEvent event) {
        event.enqueueWork(() -> {
            // 头盔属性注册
            registerProperty(ModItems.NIGHT_FURY_SCALE_HELMET.get());

            // 胸甲属性注册
            registerProperty(ModItems.NIGHT_FURY_SCALE_CHESTPLATE.get());

            // 护腿属性注册
            registerProperty(ModItems.NIGHT_FURY_SCALE_LEGGINGS.get());

            // 靴子属性注册
            registerProperty(ModItems.NIGHT_FURY_SCALE_BOOTS.get());
        });
    }

    /**
     * Installs both properties on one item. The lambdas read the stack each time they are
     * evaluated, so later tag changes show up without registering again.
     */
    private static void registerProperty(Item item) {

        ItemProperties.register(item, new ResourceLocation("mineberkcraft", "scale_type"),
                (stack, world, entity, id) -> {
                    String scaleType = getScaleType(stack);
                    // 1.0 only for the "white" scale, 0.0 otherwise.
                    return "white".equals(scaleType) ? 1.0F : 0.0F;
                });

        ItemProperties.register(item, new ResourceLocation("mineberkcraft", "base_material"),
                (stack, world, entity, id) -> {
                    String baseMaterial = getBaseArmorMaterial(stack);
                    // Leather through netherite map to 0.0 through 4.0 in order, so "iron" yields
                    // 1.0. The default also yields 1.0, so an unknown material is
                    // indistinguishable from iron.
                    switch (baseMaterial) {
                        case "leather":
                            return 0.0F;
                        case "iron":
                            return 1.0F;
                        case "gold":
                            return 2.0F;
                        case "diamond":
                            return 3.0F;
                        case "netherite":
                            return 4.0F;
                        default:
                            return 1.0F;
                    }
                });
    }

}
