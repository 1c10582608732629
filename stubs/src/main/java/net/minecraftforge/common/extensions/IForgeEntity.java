// Stand-in for net.minecraftforge.common.extensions.IForgeEntity (host API, not the real code).
package net.minecraftforge.common.extensions;

public interface IForgeEntity {
}
