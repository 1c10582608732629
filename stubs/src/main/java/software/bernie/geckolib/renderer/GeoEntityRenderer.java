// Stand-in for software.bernie.geckolib.renderer.GeoEntityRenderer (host API, not the real code).
package software.bernie.geckolib.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.model.data.EntityModelData;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

/** Entity renderer for a GeckoLib model: loads the model, runs the animations and model code, then the layers. */
public class GeoEntityRenderer<T extends Entity & GeoAnimatable> extends EntityRenderer<T> implements GeoRenderer<T> {
    protected final List<GeoRenderLayer<T>> renderLayers = new ArrayList<>();
    protected final GeoModel<T> model;

    public GeoEntityRenderer(EntityRendererProvider.Context context, GeoModel<T> model) {
        super(context);
        this.model = model;
    }

    @Override public GeoModel<T> getGeoModel() { return model; }

    @Override public List<GeoRenderLayer<T>> getRenderLayers() { return renderLayers; }

    public GeoEntityRenderer<T> addRenderLayer(GeoRenderLayer<T> layer) {
        renderLayers.add(layer);
        return this;
    }

    public ResourceLocation getTextureLocation(T animatable) { return model.getTextureResource(animatable); }

    @Override
    public ResourceLocation m_5478_(T animatable) { return getTextureLocation(animatable); }

    public long getInstanceId(T animatable) { return animatable.m_19879_(); }

    @Override
    public void m_7392_(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        defaultRender(poseStack, entity, bufferSource, null, null, entityYaw, partialTick, packedLight);
    }

    /** GeoRenderer.defaultRender: draws with the given render type, or with the one getRenderType picks when it is null. */
    public void defaultRender(PoseStack poseStack, T entity, MultiBufferSource bufferSource, RenderType renderType, VertexConsumer buffer, float entityYaw, float partialTick, int packedLight) {
        BakedGeoModel baked = model.getBakedModel(model.getModelResource(entity));
        if (renderType == null) renderType = getRenderType(entity, m_5478_(entity), bufferSource, partialTick);
        if (buffer == null && renderType != null) buffer = bufferSource.m_6299_(renderType);
        poseStack.m_85836_();
        float headPitch = entity.m_146909_();
        float netHeadYaw = 0;
        boolean child = false;
        if (entity instanceof LivingEntity living) {
            // Head and body yaw are read as they stand, without the blend by partialTick from the
            // previous tick's values that GeckoLib applies.
            netHeadYaw = living.f_20885_ - living.f_20883_;
            child = living.m_6162_();
            poseStack.m_252781_(new org.joml.Quaternionf().rotationY((float) Math.toRadians(180F - living.f_20883_)));
        }
        // Limb swing and its amount are fixed at 0 here, unlike GeckoLib, which passes the
        // entity's walk animation position and speed.
        AnimationState<T> state = new AnimationState<>(entity, 0, 0, partialTick, entity.m_20184_().m_165925_() > 1.0E-6);
        state.setData(DataTickets.TICK, entity.getTick(entity));
        state.setData(DataTickets.ENTITY, entity);
        state.setData(DataTickets.ENTITY_MODEL_DATA, new EntityModelData(entity.m_20159_(), child, -netHeadYaw, -headPitch));
        model.handleAnimations(entity, getInstanceId(entity), state);
        actuallyRender(poseStack, entity, baked, renderType, bufferSource, buffer, false, partialTick, packedLight,
                OverlayTexture.f_118083_, 1, 1, 1, 1);
        poseStack.m_85849_();
        super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
    }
}
