// Stand-in for net.minecraft.world.item.Item (host API, not the real code).
package net.minecraft.world.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;
import com.mojang.datafixers.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.registries.ForgeRegistries;

public class Item implements ItemLike {
    /**
     * Derived from text here, so these differ from the fixed UUIDs the game uses for base attack
     * damage and speed modifiers.
     */
    protected static final UUID f_41374_ = UUID.nameUUIDFromBytes("stand-in base attack damage".getBytes());
    protected static final UUID f_41375_ = UUID.nameUUIDFromBytes("stand-in base attack speed".getBytes());

    /** Stand-in record of every food eaten: entity, item, nutrition, saturation modifier. */
    public static final List<Object[]> EATEN = Collections.synchronizedList(new ArrayList<>());

    private final int maxStackSize;
    private final int maxDamage;
    @Nullable
    private final FoodProperties foodProperties;
    @Nullable
    private String descriptionId;
    private Object renderProperties;

    public Item(Properties properties) {
        this.maxStackSize = properties.maxStackSize;
        this.maxDamage = properties.maxDamage;
        this.foodProperties = properties.foodProperties;
        initializeClient(ext -> this.renderProperties = ext);
    }

    /** Stand-in id lookup in ForgeRegistries.ITEMS (vanilla items included); null if unregistered. */
    @Nullable
    public static ResourceLocation idOf(Item item) {
        Items.bootstrap();
        return ForgeRegistries.ITEMS.getKey(item);
    }

    /** Stand-in reverse lookup of idOf. */
    @Nullable
    public static Item byId(ResourceLocation id) {
        Items.bootstrap();
        return ForgeRegistries.ITEMS.getValue(id);
    }

    @Override
    public Item m_5456_() {
        return this;
    }

    public ItemStack m_7968_() {
        return new ItemStack(this);
    }

    public int m_41459_() {
        return maxStackSize;
    }

    public int m_41462_() {
        return maxDamage;
    }

    public boolean m_41465_() {
        return maxDamage > 0;
    }

    public boolean m_41472_() {
        return foodProperties != null;
    }

    @Nullable
    public FoodProperties m_41473_() {
        return foodProperties;
    }

    protected String m_5524_() {
        if (descriptionId == null) {
            ResourceLocation id = idOf(this);
            descriptionId = id == null ? "item.unregistered" : "item." + id.m_135827_() + "." + id.m_135815_().replace('/', '.');
        }
        return descriptionId;
    }

    public String m_5671_(ItemStack stack) {
        return m_5524_();
    }

    public Component m_7626_(ItemStack stack) {
        return Component.m_237115_(m_5671_(stack));
    }

    /** use: food is eaten at once (the stand-in does not wait the use duration). */
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // Edible items are eaten at once, with no hunger check: the game starts a timed use and
        // fails when the player cannot eat.
        if (!m_41472_()) {
            return InteractionResultHolder.m_19098_(stack);
        }
        return finishNow(level, player, hand, stack);
    }

    /** Stand-in for starting to use an item and completing it at once, as LivingEntity.completeUsingItem would. */
    protected static InteractionResultHolder<ItemStack> finishNow(Level level, Player player, InteractionHand hand, ItemStack stack) {
        ItemStack result = stack.m_41671_(level, player);
        if (result != stack) {
            player.m_21008_(hand, result);
        }
        return InteractionResultHolder.m_19096_(result);
    }

    public InteractionResult m_6225_(UseOnContext context) {
        return InteractionResult.PASS;
    }

    /** finishUsingItem: food applies its effects, feeds a player and is used up (not in creative). */
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        FoodProperties food = m_41473_();
        if (food == null) {
            return stack;
        }
        if (!level.m_5776_()) {
            for (Pair<MobEffectInstance, Float> p : food.m_38749_()) {
                if (p.getFirst() != null && level.f_46441_.m_188501_() < p.getSecond()) {
                    entity.m_7292_(new MobEffectInstance(p.getFirst()));
                }
            }
        }
        // No nutrition or saturation reaches the player's food data and no eating sound plays, as
        // the game's eat would do; the values are only recorded in EATEN.
        EATEN.add(new Object[]{entity, this, food.m_38744_(), food.m_38745_()});
        if (!(entity instanceof Player player && player.m_7500_())) {
            stack.m_41774_(1);
        }
        return stack;
    }

    public UseAnim m_6164_(ItemStack stack) {
        return m_41472_() ? UseAnim.EAT : UseAnim.NONE;
    }

    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
    }

    public InteractionResult m_6880_(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    public boolean m_5812_(ItemStack stack) {
        return stack.m_41782_() && stack.m_41783_().m_128437_("Enchantments", 10).size() > 0;
    }

    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) {
        return ImmutableMultimap.of();
    }

    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) {
        return m_7167_(slot);
    }

    /** Forge: ticks this stack burns as fuel; -1 lets the vanilla fuel table decide. */
    public int getBurnTime(ItemStack stack, @Nullable RecipeType<?> recipeType) {
        return -1;
    }

    /** Forge: called once from the constructor to hand out the client extensions. */
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
    }

    @Override
    public String toString() {
        ResourceLocation id = idOf(this);
        return id == null ? getClass().getSimpleName() : id.m_135815_();
    }

    public static class Properties {
        int maxStackSize = 64;
        int maxDamage;
        @Nullable
        FoodProperties foodProperties;

        public Properties m_41487_(int maxStackSize) {
            if (maxDamage > 0) {
                throw new RuntimeException("Unable to have damage AND stack.");
            }
            this.maxStackSize = maxStackSize;
            return this;
        }

        public Properties m_41499_(int durability) {
            return maxDamage == 0 ? m_41503_(durability) : this;
        }

        public Properties m_41503_(int durability) {
            this.maxDamage = durability;
            this.maxStackSize = 1;
            return this;
        }

        public Properties m_41495_(Item remainder) {
            // The remainder is ignored, whereas the game stores it as the crafting remainder.
            return this;
        }

        public Properties m_41489_(FoodProperties food) {
            this.foodProperties = food;
            return this;
        }
    }
}
