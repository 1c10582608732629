// Stand-in for terrablender.api.Regions (host API, not the real code).
package terrablender.api;

import java.util.ArrayList;
import java.util.List;

public class Regions {
    private static final List<Region> REGIONS = new ArrayList<>();

    public static void register(Region region) {
        for (Region r : REGIONS)
            if (r.getName().equals(region.getName()))
                throw new IllegalStateException("Region " + region.getName() + " registered twice");
        REGIONS.add(region);
    }

    public static List<Region> get(RegionType type) {
        return REGIONS.stream().filter(r -> r.getType() == type).toList();
    }
}
