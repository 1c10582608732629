// Stand-in for software.bernie.geckolib.util.GeckoLibUtil (host API, not the real code).
package software.bernie.geckolib.util;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animatable.instance.SingletonAnimatableInstanceCache;

public class GeckoLibUtil {
    public static AnimatableInstanceCache createInstanceCache(GeoAnimatable animatable) {
        // Always a singleton cache here, unlike GeckoLib, which gives entities and block entities
        // a per-instance cache.
        return new SingletonAnimatableInstanceCache(animatable);
    }
}
