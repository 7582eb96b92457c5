// Stand-in for TerraBlender's Regions: plain, not the real code.
package terrablender.api;

import java.util.ArrayList;
import java.util.List;

public class Regions {
    private static final List<Region> REGIONS = new ArrayList<>();

    public static void register(Region region) {
        REGIONS.add(region);
    }

    // Stand-in: the regions registered so far, in order.
    public static List<Region> get() {
        return List.copyOf(REGIONS);
    }
}
