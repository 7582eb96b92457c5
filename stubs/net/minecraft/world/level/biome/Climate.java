// Stand-in for Minecraft 1.21.1's Climate: plain, not the real code.
package net.minecraft.world.level.biome;

public class Climate {
    // Climate values are stored as longs: the float times 10000.
    public static long quantizeCoord(float coord) {
        return (long) (coord * 10000.0F);
    }

    public static ParameterPoint parameters(Parameter temperature, Parameter humidity, Parameter continentalness,
                                            Parameter erosion, Parameter depth, Parameter weirdness, float offset) {
        return new ParameterPoint(temperature, humidity, continentalness, erosion, depth, weirdness, quantizeCoord(offset));
    }

    public record Parameter(long min, long max) {
        public static Parameter point(float value) {
            return span(value, value);
        }

        public static Parameter span(float min, float max) {
            if (min > max)
                throw new IllegalArgumentException("min > max: " + min + " " + max);
            return new Parameter(quantizeCoord(min), quantizeCoord(max));
        }

        public static Parameter span(Parameter min, Parameter max) {
            if (min.min() > max.max())
                throw new IllegalArgumentException("min > max: " + min + " " + max);
            return new Parameter(min.min(), max.max());
        }
    }

    /**
     * Only holds the values here; Minecraft's ParameterPoint also measures its fitness against
     * target points for biome lookup.
     */
    public record ParameterPoint(Parameter temperature, Parameter humidity, Parameter continentalness,
                                 Parameter erosion, Parameter depth, Parameter weirdness, long offset) {
    }
}
