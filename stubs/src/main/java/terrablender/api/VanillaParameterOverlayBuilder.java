// Stand-in for terrablender.api.VanillaParameterOverlayBuilder (host API, not the real code).
package terrablender.api;

import com.mojang.datafixers.util.Pair;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Climate;

/** Collects the overlay points; the stand-in carries no vanilla parameter list, so build() returns only the added points. */
public class VanillaParameterOverlayBuilder {
    private final List<Pair<Climate.ParameterPoint, ResourceKey<Biome>>> entries = new ArrayList<>();

    public VanillaParameterOverlayBuilder add(Climate.ParameterPoint point, ResourceKey<Biome> biome) {
        entries.add(Pair.of(point, biome));
        return this;
    }

    public List<Pair<Climate.ParameterPoint, ResourceKey<Biome>>> build() {
        return List.copyOf(entries);
    }
}
