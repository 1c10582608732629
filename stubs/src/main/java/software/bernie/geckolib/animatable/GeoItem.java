// Stand-in for software.bernie.geckolib.animatable.GeoItem (host API, not the real code).
package software.bernie.geckolib.animatable;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

public interface GeoItem extends GeoAnimatable {
}
