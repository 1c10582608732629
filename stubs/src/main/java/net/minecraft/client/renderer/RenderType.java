// Stand-in for net.minecraft.client.renderer.RenderType (host API, not the real code).
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

/** A named render state with an optional texture; plain value object (equal by name and texture). */
public class RenderType {
    private final String name;
    private final ResourceLocation texture;

    /**
     * Holds only a name and texture; the real type also carries vertex format, draw mode and
     * render state.
     */
    protected RenderType(String name, ResourceLocation texture) {
        this.name = name;
        this.texture = texture;
    }

    public static RenderType m_110452_(ResourceLocation texture) { return new RenderType("entity_cutout", texture); } // entityCutout

    public static RenderType m_110458_(ResourceLocation texture) { return new RenderType("entity_cutout_no_cull", texture); } // entityCutoutNoCull

    public static RenderType m_110473_(ResourceLocation texture) { return new RenderType("entity_translucent", texture); } // entityTranslucent

    public static RenderType m_234338_(ResourceLocation texture) { return new RenderType("entity_translucent_emissive", texture); } // entityTranslucentEmissive

    public static RenderType m_110488_(ResourceLocation texture) { return new RenderType("eyes", texture); } // eyes

    public static RenderType m_110466_() { return new RenderType("translucent", null); } // translucent



    public ResourceLocation texture() { return texture; }

    @Override public boolean equals(Object o) {
        return o instanceof RenderType r && r.name.equals(name) && java.util.Objects.equals(r.texture, texture);
    }

    @Override public int hashCode() { return name.hashCode() * 31 + java.util.Objects.hashCode(texture); }

    @Override public String toString() { return "RenderType[" + name + (texture == null ? "" : ", " + texture) + "]"; }
}
