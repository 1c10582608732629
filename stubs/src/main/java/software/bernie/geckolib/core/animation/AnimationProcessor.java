// Stand-in for software.bernie.geckolib.core.animation.AnimationProcessor (host API, not the real code).
package software.bernie.geckolib.core.animation;

import java.util.LinkedHashMap;
import java.util.Map;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;

/** Keeps the bones of the active model by name. */
public class AnimationProcessor<T extends GeoAnimatable> {
    private final Map<String, CoreGeoBone> bones = new LinkedHashMap<>();

    public void registerGeoBone(CoreGeoBone bone) {
        bones.put(bone.getName(), bone);
        for (CoreGeoBone child : bone.getChildBones()) registerGeoBone(child);
    }

    public void clearModelRendererList() { bones.clear(); } // GeckoLib name: forget the bones of the previous model

    public CoreGeoBone getBone(String name) { return bones.get(name); }

    /** Puts every bone back to its initial pose before a frame's animation is applied. */
    public void preAnimationSetup() {
        for (CoreGeoBone bone : bones.values()) bone.resetStateChanges();
    }
}
