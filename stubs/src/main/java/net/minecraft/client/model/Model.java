// Stand-in for net.minecraft.client.model.Model (host API, not the real code).
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.function.Function;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

public abstract class Model {
    protected final Function<ResourceLocation, RenderType> f_103107_; // renderType

    protected Model(Function<ResourceLocation, RenderType> renderType) { this.f_103107_ = renderType; }

    public final RenderType m_103119_(ResourceLocation texture) { return f_103107_.apply(texture); } // renderType

    public abstract void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha); // renderToBuffer
}
