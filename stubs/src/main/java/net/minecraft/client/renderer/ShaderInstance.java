// Stand-in for net.minecraft.client.renderer.ShaderInstance (host API, not the real code).
package net.minecraft.client.renderer;

public class ShaderInstance {
    public ShaderInstance(String name) { }
}
