/*
 * Picks GeckoLib geometry and textures for dragon scale armor from the data on the worn stack.
 * DragonArmorRender links itself through setRenderer, and each lookup asks that renderer for its
 * current stack. getModelResource and getTextureResource fall back to a fresh stack of the item
 * when none is usable. The dragon type selects the geometry file, the base material selects the
 * base texture, and the dragon type with the scale type selects the overlay that the renderer's
 * overlay layer draws.
 */
package com.Pelvavo.MineBerkCraft.armor.DragonArmor;

import static com.Pelvavo.MineBerkCraft.MineBerkCraft.MODID;

import com.Pelvavo.MineBerkCraft.items.DragonScaleArmorItem;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoRenderer;

public class DragonArmorModel<T extends GeoAnimatable> extends GeoModel<T> {

    /**
     * Night fury geometry; also the default for any dragon type other than nightmare or
     * deadly_nadder, and for animatables that are not DragonScaleArmorItem.
     */
    private static final ResourceLocation BASE_MODEL = new ResourceLocation(MODID, "geo/armor/night_fury_armor.geo.json");
    private static final ResourceLocation LEGGINGS_MODEL = new ResourceLocation(MODID, "geo/armor/dragon_armor_leggings.geo.json");

    private static final ResourceLocation NIGHTMARE_MODEL = new ResourceLocation(MODID, "geo/armor/nightmare_armor.geo.json");
    private static final ResourceLocation NIGHTMARE_LEGGINGS_MODEL = new ResourceLocation(MODID, "geo/armor/nightmare_armor_leggings.geo.json");

    private static final ResourceLocation DEADLY_NADDER_MODEL = new ResourceLocation(MODID, "geo/armor/deadly_nadder_armor.geo.json");
    private static final ResourceLocation DEADLY_NADDER_LEGGINGS_MODEL = new ResourceLocation(MODID, "geo/armor/deadly_nadder_armor_leggings.geo.json");
    /**
     * Null until setRenderer is called. While it is null or not a DragonArmorRender, no worn stack
     * is available and the fallbacks below apply.
     */
    protected GeoRenderer<?> renderer;

    /**
     * Called from the DragonArmorRender constructor so this model can read that renderer's current
     * stack.
     */
    public void setRenderer(GeoRenderer<?> renderer) {

        this.renderer = renderer;

    }

    @Override

    public ResourceLocation getModelResource(T animatable) {

        if (animatable instanceof DragonScaleArmorItem armor) {

            ItemStack stack = null;

            if (this.renderer instanceof DragonArmorRender dragonRenderer) {

                stack = dragonRenderer.getCurrentStack();

            }

            // When no worn stack is available, a fresh stack of the item stands in, so the type is
            // read without the worn stack's data. An empty result then falls back to night_fury
            // below.
            if (stack == null || stack.m_41619_()) {

                stack = new ItemStack(armor);

            }

            String dragonType = DragonScaleArmorItem.getDragonType(stack);

            if (dragonType == null || dragonType.isEmpty()) {

                dragonType = "night_fury";

            }

            // Выбираем модель в зависимости от дракона

            if (dragonType.equals("nightmare")) {

                // For example, type "nightmare" on leggings returns NIGHTMARE_LEGGINGS_MODEL, and
                // on a helmet, chestplate or boots returns NIGHTMARE_MODEL.
                return armor.m_266204_() == ArmorItem.Type.LEGGINGS ? NIGHTMARE_LEGGINGS_MODEL : NIGHTMARE_MODEL;

            }

            if (dragonType.equals("deadly_nadder")) {

                return armor.m_266204_() == ArmorItem.Type.LEGGINGS ? DEADLY_NADDER_LEGGINGS_MODEL : DEADLY_NADDER_MODEL;

            }

            // Дефолтные модели для night_fury и других драконов

            return armor.m_266204_() == ArmorItem.Type.LEGGINGS ? LEGGINGS_MODEL : BASE_MODEL;

        }

        return BASE_MODEL;

    }
    @Override

    public ResourceLocation getTextureResource(T animatable) {

        // Базовая текстура - ЗАВИСИТ от материала (diamond, iron, etc.)

        if (animatable instanceof DragonScaleArmorItem armor) {

            // Built from the worn stack, as in getModelResource. Only without a usable stack from
            // the renderer does a new stack of the item stand in.
            ItemStack stack = this.renderer instanceof DragonArmorRender dragonRenderer ? dragonRenderer.getCurrentStack() : null;
            if (stack == null || stack.m_41619_()) stack = new ItemStack(armor);

            String dragonType = DragonScaleArmorItem.getDragonType(stack);

            // The material name goes straight into the path: an iron chestplate maps to
            // textures/armor/iron.png, and iron leggings map to textures/armor/iron_2.png.
            String baseMaterial = DragonScaleArmorItem.getBaseArmorMaterial(stack);

            if (armor.m_266204_() == ArmorItem.Type.LEGGINGS) {

                return new ResourceLocation(MODID, "textures/armor/" + baseMaterial + "_2.png");

            } else {

                return new ResourceLocation(MODID, "textures/armor/" + baseMaterial + ".png");

            }

        }

        // Fallback texture for animatables that are not DragonScaleArmorItem.
        return new ResourceLocation(MODID, "textures/armor/diamond.png");

    }

    /**
     * Called by the renderer's overlay layer. Unlike the two methods above, it passes the
     * renderer's stack through with no fresh-stack fallback, so only the defaults below cover a
     * missing type or scale.
     */
    public ResourceLocation getOverlayTexture(DragonScaleArmorItem armor) {

        if (renderer instanceof DragonArmorRender dragonRenderer) {

            ItemStack stack = dragonRenderer.getCurrentStack();

            String dragonType = DragonScaleArmorItem.getDragonType(stack);

            String scaleType = DragonScaleArmorItem.getScaleType(stack);

            if (dragonType == null || dragonType.isEmpty()) dragonType = "night_fury";

            // With these defaults, deadly nadder leggings that have no scale type map to
            // textures/dragon_armor/deadly_nadder/base_overlay_2.png.
            if (scaleType == null || scaleType.isEmpty()) scaleType = "base";

            // ✅ БЕЗ МАТЕРИАЛА - только тип дракона и РЕАЛЬНЫЙ тип чешуи

            if (armor.m_266204_() == ArmorItem.Type.LEGGINGS) {

                return new ResourceLocation(MODID, "textures/dragon_armor/" + dragonType + "/" + scaleType + "_overlay_2.png");

            } else {

                return new ResourceLocation(MODID, "textures/dragon_armor/" + dragonType + "/" + scaleType + "_overlay.png");

            }

        }

        // Used when no DragonArmorRender is linked.
        return new ResourceLocation(MODID, "textures/dragon_armor/night_fury/base_overlay.png");

    }











    @Override

    public ResourceLocation getAnimationResource(T animatable) {

        return null;

    }

}
