// Stand-in for software.bernie.geckolib.animatable.GeoEntity (host API, not the real code).
package software.bernie.geckolib.animatable;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

public interface GeoEntity extends GeoAnimatable {
    /** Animation time of an entity: its age in ticks. */
    @Override
    default double getTick(Object entity) {
        return ((net.minecraft.world.entity.Entity) entity).f_19797_;
    }
}
