// Stand-in for net.minecraft.core.RegistryAccess (host API, not the real code).
package net.minecraft.core;

public interface RegistryAccess {
}
