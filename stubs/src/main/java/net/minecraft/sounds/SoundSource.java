// Stand-in for net.minecraft.sounds.SoundSource (host API, not the real code).
package net.minecraft.sounds;

public enum SoundSource {
    BLOCKS,
    NEUTRAL
}
