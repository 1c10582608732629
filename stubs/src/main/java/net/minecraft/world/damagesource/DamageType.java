// Stand-in for net.minecraft.world.damagesource.DamageType (host API, not the real code).
package net.minecraft.world.damagesource;

public class DamageType {
}
