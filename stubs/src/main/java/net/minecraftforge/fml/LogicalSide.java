// Stand-in for net.minecraftforge.fml.LogicalSide (host API, not the real code).
package net.minecraftforge.fml;

public enum LogicalSide {
    SERVER;

    public boolean isServer() {
        return this == SERVER;
    }
}
