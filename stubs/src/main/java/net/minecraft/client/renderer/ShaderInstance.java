// Stand-in for net.minecraft.client.renderer.ShaderInstance (host API, not the real code).
package net.minecraft.client.renderer;

public class ShaderInstance {
    private final String name;

    public ShaderInstance(String name) { this.name = name; }

    public String m_173365_() { return name; } // getName
}
