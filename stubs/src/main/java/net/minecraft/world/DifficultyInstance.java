// Stand-in for net.minecraft.world.DifficultyInstance (host API, not the real code).
package net.minecraft.world;

public class DifficultyInstance {
}
