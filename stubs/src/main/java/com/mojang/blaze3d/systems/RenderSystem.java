// Stand-in for com.mojang.blaze3d.systems.RenderSystem (host API, not the real code).
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;

/** No GPU here: the shader state calls only keep the last value set. */
public class RenderSystem {
    private static final ResourceLocation[] TEXTURES = new ResourceLocation[12];
    private static final float[] COLOR = {1f, 1f, 1f, 1f};

    public static void setShader(Supplier<ShaderInstance> shader) { }

    public static void setShaderColor(float r, float g, float b, float a) {
        COLOR[0] = r; COLOR[1] = g; COLOR[2] = b; COLOR[3] = a;
    }

    public static void setShaderTexture(int unit, ResourceLocation texture) { TEXTURES[unit] = texture; }
}
