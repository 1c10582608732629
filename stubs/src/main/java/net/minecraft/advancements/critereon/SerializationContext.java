// Stand-in for net.minecraft.advancements.critereon.SerializationContext (host API, not the real code).
package net.minecraft.advancements.critereon;

public class SerializationContext {
}
