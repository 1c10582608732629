/*
 * Renders dragon scale armor with GeckoLib in two passes: a base pass textured by the armor's
 * material, and an overlay pass textured by dragon and scale type. The constructor links itself
 * into the model, which must be a DragonArmorModel, and adds the overlay layer. For each piece,
 * prepForRender keeps the root bone shown. Slot visibility hides every known armor bone before
 * showing the bones of the equipped slot. The overlay layer then redraws only the slot's bones
 * that remain visible, using the texture the model builds from the current stack.
 */
package com.Pelvavo.MineBerkCraft.armor.DragonArmor;

import static com.Pelvavo.MineBerkCraft.MineBerkCraft.MODID;

import com.Pelvavo.MineBerkCraft.items.DragonScaleArmorItem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import javax.annotation.Nullable;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoArmorRenderer;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

/**
 * Renderer for dragon armor items.
 *
 * This class is responsible for:
 * - Controlling which armor parts are visible (helmet, chestplate, leggings, boots)
 * - Rendering base texture depending on the armor material
 * - Rendering overlay texture based on dragon type and scale type
 */
public class DragonArmorRender extends GeoArmorRenderer<DragonScaleArmorItem> {

    // Bone names for each armor slot
    private static final String[] HELMET_BONES = {
            "head_armorHead"
    };

    /**
     * Index order matters: the body, right arm and left arm helpers at the end read positions 0, 1
     * and 2.
     */
    private static final String[] CHESTPLATE_BONES = {
            "chest_armorBody",
            "chest_armorRightArm",
            "chest_armorLeftArm"
    };

    /**
     * Also read by index: position 0 is the right leg and 1 the left leg, for both the leg and the
     * boot helpers.
     */
    private static final String[] BOOTS_BONES = {
            "feet_armorRightLeg",
            "feet_armorLeftLeg"
    };

    /**
     * Every name here also appears in the chest or boots list. Leggings cover the body bone plus
     * both feet bones, so hiding the chest and boots lists also hides these.
     */
    private static final String[] LEGS_BONES = {
            "chest_armorBody",
            "feet_armorRightLeg",
            "feet_armorLeftLeg"
    };

    private static final String ROOT_BONE = "root";

    private EquipmentSlot currentSlot;

    /**
     * The model is cast to DragonArmorModel, so passing any other GeoModel throws
     * ClassCastException here.
     */
    public DragonArmorRender(GeoModel<DragonScaleArmorItem> model) {
        super(model);
        ((DragonArmorModel<?>) model).setRenderer(this);
        this.addRenderLayer(new OverlayRenderLayer(this));
    }

    @Override
    public void prepForRender(Entity entity, ItemStack stack, EquipmentSlot slot, HumanoidModel<?> model) {
        currentSlot = slot;
        super.prepForRender(entity, stack, slot, model);
        model.m_8009_(false);

        // Make root bone visible to keep model core visible
        ResourceLocation modelLocation = this.model.getModelResource(this.animatable);
        // After super prepares the piece, the root bone of the geometry chosen for the current
        // stack is unhidden. If the baked model has no bone named root, nothing changes.
        this.model.getBakedModel(modelLocation).getBone(ROOT_BONE).ifPresent(bone -> bone.setHidden(false));
    }

    /**
     * Hiding runs before showing, so bones shown for an earlier slot are not left visible.
     */
    @Override
    protected void applyBoneVisibilityBySlot(EquipmentSlot slot) {
        // Hide all armor bones first
        hideAllBones();

        // Show bones for the currently equipped slot
        switch (slot) {
            case HEAD -> showBones(HELMET_BONES);
            case CHEST -> showBones(CHESTPLATE_BONES);
            // Leggings show the LEGS list and then the boots list. Both name the same feet bones,
            // so the result is the body bone plus both leg bones.
            case LEGS -> {
                showBones(LEGS_BONES);
                showBones(BOOTS_BONES);
            }
            // Any other slot shows no armor bone, leaving only the root.
            case FEET -> showBones(BOOTS_BONES);
        }

        // Keep root bone visible to preserve the model base
        showBone(ROOT_BONE);
    }

    // Hide all possible armor bones
    private void hideAllBones() {
        hideBones(HELMET_BONES);
        hideBones(CHESTPLATE_BONES);
        hideBones(BOOTS_BONES);
        // Root is hidden here too, and shown again at the end of applyBoneVisibilityBySlot.
        hideBone(ROOT_BONE);
    }

    // Hide specific bones
    private void hideBones(String[] boneNames) {
        for (String boneName : boneNames) {
            hideBone(boneName);
        }
    }

    // Show specific bones
    private void showBones(String[] boneNames) {
        for (String boneName : boneNames) {
            showBone(boneName);
        }
    }

    // Show bone and all its children bones
    private void showBone(String boneName) {
        // Showing unhides the whole subtree below the bone, while hideBone makes no pass over
        // children. A name with no bone is skipped.
        GeoBone bone = getBone(boneName);
        if (bone != null) {
            bone.setHidden(false);
            showChildBones(bone);
        }
    }

    // Hide bone safely
    private void hideBone(String boneName) {
        GeoBone bone = getBone(boneName);
        if (bone != null) {
            bone.setHidden(true);
        }
    }

    // Recursively show all children bones
    private void showChildBones(GeoBone parentBone) {
        // Walks the child tree depth-first, one call per level. If getChildBones throws
        // NoSuchMethodError, the walk is tried once more, and a second failure leaves the children
        // as they were.
        try {
            for (GeoBone child : parentBone.getChildBones()) {
                child.setHidden(false);
                showChildBones(child);
            }
        } catch (NoSuchMethodError e) {
            try {
                for (GeoBone child : parentBone.getChildBones()) {
                    child.setHidden(false);
                    showChildBones(child);
                }
            } catch (NoSuchMethodError e2) {
                // No method available — skip child bones
            }
        }
    }

    // Get bone safely
    private GeoBone getBone(String boneName) {
        // Looks the name up in this renderer's model, which the constructor cast requires to be a
        // DragonArmorModel. Any exception is printed and turned into null, so callers skip that
        // bone.
        try {
            DragonArmorModel<?> dragonModel = (DragonArmorModel<?>) this.model;
            return dragonModel.getBone(boneName).orElse(null);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Base texture for the main pass. It uses the current stack with no fresh-stack fallback,
     * unlike the model's getTextureResource. Diamond boots map to textures/armor/diamond.png, and
     * diamond leggings map to textures/armor/diamond_2.png.
     */
    @Override
    public ResourceLocation getTextureLocation(DragonScaleArmorItem animatable) {
        ItemStack stack = getCurrentStack();

        // Determine base texture depending on the equipped material
        String baseMaterial = DragonScaleArmorItem.getBaseArmorMaterial(stack);

        // Apply different textures for leggings and other armor
        if (animatable.m_266204_() == ArmorItem.Type.LEGGINGS) {
            return new ResourceLocation(MODID, "textures/armor/" + baseMaterial + "_2.png");
        } else {
            return new ResourceLocation(MODID, "textures/armor/" + baseMaterial + ".png");
        }
    }

    @Override
    public RenderType getRenderType(DragonScaleArmorItem animatable, ResourceLocation texture,
                                    @Nullable MultiBufferSource bufferSource, float partialTick) {
        return RenderType.m_110458_(texture);
    }

    // Custom render layer to draw overlay textures (scales, patterns)
    private class OverlayRenderLayer extends GeoRenderLayer<DragonScaleArmorItem> {

        public OverlayRenderLayer(GeoRenderer<DragonScaleArmorItem> renderer) {
            super(renderer);
        }

        @Override
        public void render(PoseStack poseStack, DragonScaleArmorItem animatable, BakedGeoModel bakedModel,
                           RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer,
                           float partialTick, int packedLight, int packedOverlay) {

            GeoArmorRenderer<DragonScaleArmorItem> armorRenderer =
                    (GeoArmorRenderer<DragonScaleArmorItem>) getRenderer();

            ItemStack stack = armorRenderer.getCurrentStack();
            Entity entity = armorRenderer.getCurrentEntity();

            // Nothing is drawn without a worn stack or an entity, so an empty stack never reaches
            // getOverlayTexture.
            if (stack.m_41619_() || entity == null) return;

            // Fetch overlay texture from custom model
            DragonArmorModel<DragonScaleArmorItem> dragonModel =
                    (DragonArmorModel<DragonScaleArmorItem>) armorRenderer.getGeoModel();
            // The model builds the overlay path from the current stack's dragon and scale types,
            // separately from the base material texture.
            ResourceLocation overlayTexture = dragonModel.getOverlayTexture(animatable);

            RenderType overlayRenderType = RenderType.m_110473_(overlayTexture);
            VertexConsumer overlayBuffer = bufferSource.m_6299_(overlayRenderType);

            poseStack.m_85836_();

            // Apply basic model transformations
            applyModelTransformations(poseStack, armorRenderer, partialTick);

            // Slight position offset to prevent Z-fighting
            poseStack.m_85837_(0.001, 0.001, 0.001);

            // Render only slot-specific bones for overlay
            switch (armorRenderer.getCurrentSlot()) {
                case HEAD -> renderBones(poseStack, animatable, HELMET_BONES, overlayRenderType,
                        bufferSource, overlayBuffer, partialTick, packedLight, packedOverlay);
                case CHEST -> renderBones(poseStack, animatable, CHESTPLATE_BONES, overlayRenderType,
                        bufferSource, overlayBuffer, partialTick, packedLight, packedOverlay);
                case LEGS -> renderBones(poseStack, animatable, LEGS_BONES, overlayRenderType,
                        bufferSource, overlayBuffer, partialTick, packedLight, packedOverlay);
                case FEET -> renderBones(poseStack, animatable, BOOTS_BONES, overlayRenderType,
                        bufferSource, overlayBuffer, partialTick, packedLight, packedOverlay);
            }

            poseStack.m_85849_();
        }

        /**
         * Each listed bone is drawn with its children only if the base pass left it visible, and
         * bones that are not found are skipped. The four 1.0F values are the colour and alpha, so
         * the overlay is drawn untinted.
         */
        private void renderBones(PoseStack poseStack, DragonScaleArmorItem animatable, String[] boneNames,
                                 RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer,
                                 float partialTick, int packedLight, int packedOverlay) {
            for (String boneName : boneNames) {
                GeoBone bone = getBone(boneName);
                if (bone != null && !bone.isHidden()) {
                    getRenderer().renderRecursively(poseStack, animatable, bone, renderType, bufferSource,
                            buffer, false, partialTick, packedLight, packedOverlay,
                            1.0F, 1.0F, 1.0F, 1.0F);
                }
            }
        }

        /**
         * Living entities get a 1.5 upward shift, then the X and Y axes are flipped. The extra
         * -0.2 shift comes after the flip, so in the unflipped frame it raises the origin to 1.5 +
         * 0.2 = 1.7. Other entities get no transform.
         */
        private void applyModelTransformations(PoseStack poseStack, GeoArmorRenderer<DragonScaleArmorItem> renderer,
                                               float partialTick) {
            // Move up and flip the model to match the living entity
            Entity entity = renderer.getCurrentEntity();
            if (entity instanceof LivingEntity livingEntity) {
                poseStack.m_85837_(0.0, 1.5, 0.0);
                poseStack.m_85841_(-1.0F, -1.0F, 1.0F); // Vertical correction

                if (livingEntity.m_6047_()) {
                    poseStack.m_85837_(0.0, -0.2f, 0.0);
                }
            }
        }
    }

    // Helpers for accessing specific bones by name
    public GeoBone getHeadBone() { return getBone(HELMET_BONES[0]); }
    /**
     * These helpers resolve by index into the bone arrays, so reordering those arrays changes
     * which bone each one returns.
     */
    public GeoBone getBodyBone() { return getBone(CHESTPLATE_BONES[0]); }
    public GeoBone getRightArmBone() { return getBone(CHESTPLATE_BONES[1]); }
    public GeoBone getLeftArmBone() { return getBone(CHESTPLATE_BONES[2]); }
    /**
     * The leg and boot helpers for each side return the same bone, since both read the boots list.
     */
    public GeoBone getRightLegBone() { return getBone(BOOTS_BONES[0]); }
    public GeoBone getLeftLegBone() { return getBone(BOOTS_BONES[1]); }
    public GeoBone getRightBootBone() { return getBone(BOOTS_BONES[0]); }
    public GeoBone getLeftBootBone() { return getBone(BOOTS_BONES[1]); }
}
