/*
 * Provides the Whispering Death scale item, tagging each stack with dragonType and scaleType
 * strings. Static builders create tagged stacks, and getScaleType recovers scaleType, or base when
 * it is absent. During client setup, a mod-bus handler registers a model property returning 1.0
 * for white and 0.0 for every other value. The tooltip override appends a single line based on
 * that type.
 */
package com.Pelvavo.MineBerkCraft.items.dragonscales;

import com.Pelvavo.MineBerkCraft.entity.dragons.deadlynadder.DeadlyNadder;
import com.Pelvavo.MineBerkCraft.items.DragonScaleItem;
import com.Pelvavo.MineBerkCraft.register.ModItems;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class WhisperingDeathScale extends DragonScaleItem {
    private static final ResourceLocation SCALE_TYPE = new ResourceLocation("scale_type");

    public WhisperingDeathScale(String dragonType, Properties properties) {
        super(dragonType, properties);
    }

    /**
     * Builds one scale with both strings stored verbatim in its tag. Only white changes the model
     * value and the tooltip text.
     */
    public static ItemStack createWithType(String dragonType, String scaleType) {
        ItemStack stack = new ItemStack(ModItems.WHISPERING_DEATH_SCALE.get());
        CompoundTag tag = stack.m_41784_();
        tag.m_128359_("dragonType", dragonType);
        tag.m_128359_("scaleType", scaleType);
        return stack;
    }

    public static ItemStack createBaseScale() {
        return createWithType("whispering_death", "base");
    }

    /**
     * Example: dragonType whispering_death and scaleType white give property 1.0 and the white
     * tooltip line.
     */
    public static ItemStack createWhiteScale() {
        return createWithType("whispering_death", "white");
    }


    @SubscribeEvent
    public static void registerItemProperties(FMLClientSetupEvent event) {
        // Queued via enqueueWork so that the model property mineberkcraft:scale_type is registered
        // on the main thread.
        event.enqueueWork(() -> ItemProperties.register(ModItems.WHISPERING_DEATH_SCALE.get(),
            new ResourceLocation("mineberkcraft", "scale_type"),
            (stack, world, entity, id) -> {
                // Delegates to NightFuryScale.getScaleType, which inspects the same scaleType key.
                String type = NightFuryScale.getScaleType(stack);
                return "white".equals(type) ? 1.0F : 0.0F;
            }));
    }

    /**
     * Tags the stack with fixed values, scaleType base and dragonType whispering_death. The count
     * overload below differs only in stack size.
     */
    public static ItemStack createFromDragon(DeadlyNadder deadlyNadder) {
        ItemStack stack = new ItemStack(ModItems.WHISPERING_DEATH_SCALE.get());
        CompoundTag nbt = stack.m_41784_();
        nbt.m_128359_("scaleType", "base");
        nbt.m_128359_("dragonType", "whispering_death");
        return stack;
    }

    public static ItemStack createFromDragon(DeadlyNadder deadlyNadder, int count) {
        ItemStack stack = new ItemStack(ModItems.WHISPERING_DEATH_SCALE.get(), count);
        CompoundTag nbt = stack.m_41784_();
        nbt.m_128359_("scaleType", "base");
        nbt.m_128359_("dragonType", "whispering_death");
        return stack;
    }

    /**
     * Returns the tag's scaleType when both the tag and the key exist, and otherwise base.
     */
    public static String getScaleType(ItemStack stack) {
        if (stack.m_41782_() && stack.m_41783_().m_128441_("scaleType")) {
            return stack.m_41783_().m_128461_("scaleType");
        }
        return "base";
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        super.m_7373_(stack, level, tooltip, flag);

        String type = getScaleType(stack);
        // Any value other than white, base included, ends in the base line.
        switch (type) {
            case "white" -> tooltip.add(Component.m_237115_("white"));
            default -> tooltip.add(Component.m_237115_("base"));
        }
    }
}
