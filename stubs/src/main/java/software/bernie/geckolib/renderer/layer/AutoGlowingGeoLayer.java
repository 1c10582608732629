// Stand-in for software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer (host API, not the real code).
package software.bernie.geckolib.renderer.layer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.renderer.GeoRenderer;

/** Renders the model again, full bright, with the texture's "_glowmask" twin. */
public class AutoGlowingGeoLayer<T extends GeoAnimatable> extends GeoRenderLayer<T> {
    public AutoGlowingGeoLayer(GeoRenderer<T> renderer) { super(renderer); }

    protected RenderType getRenderType(T animatable) {
        ResourceLocation texture = getTextureResource(animatable);
        if (texture == null) return null;
        String path = texture.m_135815_();
        int dot = path.lastIndexOf('.');
        String glow = dot < 0 ? path + "_glowmask" : path.substring(0, dot) + "_glowmask" + path.substring(dot);
        return RenderType.m_110488_(new ResourceLocation(texture.m_135827_(), glow));
    }

    @Override
    public void render(PoseStack poseStack, T animatable, BakedGeoModel bakedModel, RenderType renderType, MultiBufferSource bufferSource,
                       VertexConsumer buffer, float partialTick, int packedLight, int packedOverlay) {
        RenderType emissive = getRenderType(animatable);
        if (emissive == null) return;
        getRenderer().reRender(bakedModel, poseStack, bufferSource, animatable, emissive, bufferSource.m_6299_(emissive), partialTick,
                0xF00000, OverlayTexture.f_118083_, 1, 1, 1, 1);
    }
}
