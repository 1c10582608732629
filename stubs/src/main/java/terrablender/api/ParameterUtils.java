// Stand-in for terrablender.api.ParameterUtils (host API, not the real code).
package terrablender.api;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.level.biome.Climate;

public class ParameterUtils {
    public interface ParameterSource {
        Climate.Parameter parameter();
    }

    /**
     * Each band enum here defines only the ranges listed, while TerraBlender's also names the
     * narrower vanilla bands.
     */
    public enum Temperature implements ParameterSource {
        FULL_RANGE(-1.0F, 1.0F);
        private final Climate.Parameter parameter;
        Temperature(float min, float max) { this.parameter = Climate.Parameter.m_186822_(min, max); }
        public Climate.Parameter parameter() { return parameter; }
    }

    public enum Humidity implements ParameterSource {
        FULL_RANGE(-1.0F, 1.0F);
        private final Climate.Parameter parameter;
        Humidity(float min, float max) { this.parameter = Climate.Parameter.m_186822_(min, max); }
        public Climate.Parameter parameter() { return parameter; }
    }

    public enum Continentalness implements ParameterSource {
        FULL_RANGE(-1.2F, 1.0F);
        private final Climate.Parameter parameter;
        Continentalness(float min, float max) { this.parameter = Climate.Parameter.m_186822_(min, max); }
        public Climate.Parameter parameter() { return parameter; }
    }

    public enum Erosion implements ParameterSource {
        FULL_RANGE(-1.0F, 1.0F);
        private final Climate.Parameter parameter;
        Erosion(float min, float max) { this.parameter = Climate.Parameter.m_186822_(min, max); }
        public Climate.Parameter parameter() { return parameter; }
    }

    public enum Depth implements ParameterSource {
        SURFACE(0.0F, 0.0F), FULL_RANGE(0.0F, 1.0F);
        private final Climate.Parameter parameter;
        Depth(float min, float max) { this.parameter = Climate.Parameter.m_186822_(min, max); }
        public Climate.Parameter parameter() { return parameter; }
    }

    public enum Weirdness implements ParameterSource {
        VALLEY(-0.05F, 0.05F), FULL_RANGE(-1.0F, 1.0F);
        private final Climate.Parameter parameter;
        Weirdness(float min, float max) { this.parameter = Climate.Parameter.m_186822_(min, max); }
        public Climate.Parameter parameter() { return parameter; }
    }

    /** Builds one ParameterPoint per combination of the chosen values (full range where nothing was chosen). */
    public static class ParameterPointListBuilder {
        private List<Climate.Parameter> temperature = List.of(Temperature.FULL_RANGE.parameter());
        private List<Climate.Parameter> humidity = List.of(Humidity.FULL_RANGE.parameter());
        private List<Climate.Parameter> continentalness = List.of(Continentalness.FULL_RANGE.parameter());
        private List<Climate.Parameter> erosion = List.of(Erosion.FULL_RANGE.parameter());
        private List<Climate.Parameter> depth = List.of(Depth.FULL_RANGE.parameter());
        private List<Climate.Parameter> weirdness = List.of(Weirdness.FULL_RANGE.parameter());

        private static List<Climate.Parameter> of(ParameterSource... values) {
            List<Climate.Parameter> out = new ArrayList<>();
            for (ParameterSource v : values) out.add(v.parameter());
            return out;
        }

        public ParameterPointListBuilder temperature(Temperature... values) { temperature = of(values); return this; }
        public ParameterPointListBuilder humidity(Humidity... values) { humidity = of(values); return this; }
        public ParameterPointListBuilder continentalness(Continentalness... values) { continentalness = of(values); return this; }
        public ParameterPointListBuilder erosion(Erosion... values) { erosion = of(values); return this; }
        public ParameterPointListBuilder depth(Depth... values) { depth = of(values); return this; }
        public ParameterPointListBuilder weirdness(Weirdness... values) { weirdness = of(values); return this; }

        public List<Climate.ParameterPoint> build() {
            List<Climate.ParameterPoint> points = new ArrayList<>();
            for (Climate.Parameter t : temperature)
                for (Climate.Parameter h : humidity)
                    for (Climate.Parameter c : continentalness)
                        for (Climate.Parameter e : erosion)
                            for (Climate.Parameter d : depth)
                                for (Climate.Parameter w : weirdness)
                                    points.add(new Climate.ParameterPoint(t, h, c, e, d, w, 0L));
            return points;
        }
    }
}
