// Stand-in for TerraBlender's ParameterUtils: plain, not the real code.
package terrablender.api;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.level.biome.Climate;

// Named climate ranges (the ones the mod uses, with TerraBlender's values) and a builder of point lists.
public class ParameterUtils {
    /**
     * These enums hold only a few constants each, while TerraBlender's enums have many more.
     */
    public enum Temperature {
        NEUTRAL(Climate.Parameter.span(-0.15F, 0.2F));

        private final Climate.Parameter parameter;

        Temperature(Climate.Parameter parameter) { this.parameter = parameter; }
        public static Climate.Parameter span(Temperature min, Temperature max) { return Climate.Parameter.span(min.parameter, max.parameter); }
    }

    public enum Humidity {
        NEUTRAL(Climate.Parameter.span(-0.1F, 0.1F)),
        HUMID(Climate.Parameter.span(0.3F, 1.0F));

        private final Climate.Parameter parameter;

        Humidity(Climate.Parameter parameter) { this.parameter = parameter; }
        public static Climate.Parameter span(Humidity min, Humidity max) { return Climate.Parameter.span(min.parameter, max.parameter); }
    }

    public enum Continentalness {
        MID_INLAND(Climate.Parameter.span(0.03F, 0.3F)),
        FAR_INLAND(Climate.Parameter.span(0.3F, 1.0F));

        private final Climate.Parameter parameter;

        Continentalness(Climate.Parameter parameter) { this.parameter = parameter; }
        public static Climate.Parameter span(Continentalness min, Continentalness max) { return Climate.Parameter.span(min.parameter, max.parameter); }
    }

    public enum Erosion {
        EROSION_2(Climate.Parameter.span(-0.375F, -0.2225F)),
        EROSION_5(Climate.Parameter.span(0.45F, 0.55F));

        private final Climate.Parameter parameter;

        Erosion(Climate.Parameter parameter) { this.parameter = parameter; }
        public static Climate.Parameter span(Erosion min, Erosion max) { return Climate.Parameter.span(min.parameter, max.parameter); }
    }

    public enum Depth {
        SURFACE(Climate.Parameter.point(0.0F));

        private final Climate.Parameter parameter;

        Depth(Climate.Parameter parameter) { this.parameter = parameter; }
        public Climate.Parameter parameter() { return parameter; }
    }

    public enum Weirdness {
        LOW_SLICE_NORMAL_DESCENDING(Climate.Parameter.span(-0.26666668F, -0.05F)),
        LOW_SLICE_VARIANT_ASCENDING(Climate.Parameter.span(0.05F, 0.26666668F));

        private final Climate.Parameter parameter;

        Weirdness(Climate.Parameter parameter) { this.parameter = parameter; }
        public static Climate.Parameter span(Weirdness min, Weirdness max) { return Climate.Parameter.span(min.parameter, max.parameter); }
    }

    // build() gives every combination of the given values (offset 0).
    public static class ParameterPointListBuilder {
        private final List<Climate.Parameter> temperatures = new ArrayList<>();
        private final List<Climate.Parameter> humidities = new ArrayList<>();
        private final List<Climate.Parameter> continentalnesses = new ArrayList<>();
        private final List<Climate.Parameter> erosions = new ArrayList<>();
        private final List<Climate.Parameter> depths = new ArrayList<>();
        private final List<Climate.Parameter> weirdnesses = new ArrayList<>();

        public ParameterPointListBuilder temperature(Climate.Parameter... values) {
            temperatures.addAll(List.of(values));
            return this;
        }

        public ParameterPointListBuilder humidity(Climate.Parameter... values) {
            humidities.addAll(List.of(values));
            return this;
        }

        public ParameterPointListBuilder continentalness(Climate.Parameter... values) {
            continentalnesses.addAll(List.of(values));
            return this;
        }

        public ParameterPointListBuilder erosion(Climate.Parameter... values) {
            erosions.addAll(List.of(values));
            return this;
        }

        public ParameterPointListBuilder depth(Depth... values) {
            for (Depth depth : values)
                depths.add(depth.parameter());
            return this;
        }

        public ParameterPointListBuilder weirdness(Climate.Parameter... values) {
            weirdnesses.addAll(List.of(values));
            return this;
        }

        public List<Climate.ParameterPoint> build() {
            List<Climate.ParameterPoint> points = new ArrayList<>();
            for (Climate.Parameter t : temperatures)
                for (Climate.Parameter h : humidities)
                    for (Climate.Parameter c : continentalnesses)
                        for (Climate.Parameter e : erosions)
                            for (Climate.Parameter d : depths)
                                for (Climate.Parameter w : weirdnesses)
                                    points.add(Climate.parameters(t, h, c, e, d, w, 0.0F));
            return points;
        }
    }
}
