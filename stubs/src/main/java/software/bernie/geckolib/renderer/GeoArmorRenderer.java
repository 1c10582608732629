// Stand-in for software.bernie.geckolib.renderer.GeoArmorRenderer (host API, not the real code).
package software.bernie.geckolib.renderer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

/** Armour model driven by a GeckoLib model; the armour layer prepares it per slot then renders it. */
@SuppressWarnings("rawtypes")
public class GeoArmorRenderer<T extends Item & GeoItem> extends HumanoidModel implements GeoRenderer<T> {
    protected final List<GeoRenderLayer<T>> renderLayers = new ArrayList<>();
    protected final GeoModel<T> model;
    protected T animatable;
    protected Entity currentEntity;
    protected ItemStack currentStack;
    protected EquipmentSlot currentSlot;

    public GeoArmorRenderer(GeoModel<T> model) {
        // The parent humanoid model gets seven empty parts here, unlike GeckoLib, which bakes the
        // vanilla inner armour layer for it.
        super(emptyBiped());
        this.model = model;
    }

    private static ModelPart emptyBiped() {
        Map<String, ModelPart> parts = new LinkedHashMap<>();
        for (String n : new String[]{"head", "hat", "body", "right_arm", "left_arm", "right_leg", "left_leg"})
            parts.put(n, new ModelPart(List.of(), Map.of()));
        return new ModelPart(List.of(), parts);
    }

    @Override public GeoModel<T> getGeoModel() { return model; }

    @Override public List<GeoRenderLayer<T>> getRenderLayers() { return renderLayers; }

    public GeoArmorRenderer<T> addRenderLayer(GeoRenderLayer<T> layer) {
        renderLayers.add(layer);
        return this;
    }

    public ResourceLocation getTextureLocation(T animatable) { return model.getTextureResource(animatable); }

    public Entity getCurrentEntity() { return currentEntity; }

    public ItemStack getCurrentStack() { return currentStack; }

    public EquipmentSlot getCurrentSlot() { return currentSlot; }

    public GeoBone getHeadBone() { return model.getBone("armorHead").orElse(null); }
    public GeoBone getBodyBone() { return model.getBone("armorBody").orElse(null); }
    public GeoBone getRightArmBone() { return model.getBone("armorRightArm").orElse(null); }
    public GeoBone getLeftArmBone() { return model.getBone("armorLeftArm").orElse(null); }
    public GeoBone getRightLegBone() { return model.getBone("armorRightLeg").orElse(null); }
    public GeoBone getLeftLegBone() { return model.getBone("armorLeftLeg").orElse(null); }
    public GeoBone getRightBootBone() { return model.getBone("armorRightBoot").orElse(null); }
    public GeoBone getLeftBootBone() { return model.getBone("armorLeftBoot").orElse(null); }

    /** Called each frame before rendering with what is being worn, by whom, in which slot. */
    @SuppressWarnings("unchecked")
    public void prepForRender(Entity entity, ItemStack stack, EquipmentSlot slot, HumanoidModel<?> baseModel) {
        if (entity == null || slot == null || baseModel == null) return;
        // baseModel is only null-checked here and never kept, unlike GeckoLib, which stores it so
        // the armour bones can follow its pose.
        this.currentEntity = entity;
        this.currentStack = stack;
        this.animatable = (T) stack.m_41720_();
        this.currentSlot = slot;
    }

    protected void applyBoneVisibilityBySlot(EquipmentSlot slot) {
        setBoneVisible(getHeadBone(), false); setBoneVisible(getBodyBone(), false);
        setBoneVisible(getRightArmBone(), false); setBoneVisible(getLeftArmBone(), false);
        setBoneVisible(getRightLegBone(), false); setBoneVisible(getLeftLegBone(), false);
        setBoneVisible(getRightBootBone(), false); setBoneVisible(getLeftBootBone(), false);
        switch (slot) {
            case HEAD -> setBoneVisible(getHeadBone(), true);
            case CHEST -> { setBoneVisible(getBodyBone(), true); setBoneVisible(getRightArmBone(), true); setBoneVisible(getLeftArmBone(), true); }
            case LEGS -> { setBoneVisible(getRightLegBone(), true); setBoneVisible(getLeftLegBone(), true); }
            case FEET -> { setBoneVisible(getRightBootBone(), true); setBoneVisible(getLeftBootBone(), true); }
            default -> { }
        }
    }

    protected void setBoneVisible(GeoBone bone, boolean visible) { if (bone != null) bone.setHidden(!visible); }
}
