// Stand-in for net.minecraft.advancements.critereon.DeserializationContext (host API, not the real code).
package net.minecraft.advancements.critereon;

public class DeserializationContext {
}
