// Stand-in for software.bernie.geckolib.model.GeoModel (host API, not the real code).
package software.bernie.geckolib.model;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationProcessor;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;

/**
 * Resources of an animatable and its bones. Bones come from the Bedrock geo.json at
 * assets/&lt;namespace&gt;/&lt;path&gt; on the classpath (name, parent, pivot, rotation).
 */
public abstract class GeoModel<T extends GeoAnimatable> {
    /**
     * Models and animation files are read straight from the classpath and cached here per
     * location, not taken from GeckoLib's resource-reload cache, so a resource pack cannot replace
     * them and they are never reloaded.
     */
    private static final Map<ResourceLocation, BakedGeoModel> BAKED = new HashMap<>();
    private static final Map<ResourceLocation, JsonObject> ANIMATIONS = new HashMap<>();
    private final AnimationProcessor<T> processor = new AnimationProcessor<>();
    private BakedGeoModel currentModel;

    public abstract ResourceLocation getModelResource(T animatable);

    public abstract ResourceLocation getTextureResource(T animatable);

    public abstract ResourceLocation getAnimationResource(T animatable);

    public RenderType getRenderType(T animatable, ResourceLocation texture) { return RenderType.m_110458_(texture); }

    public AnimationProcessor<T> getAnimationProcessor() { return processor; }

    /** Loads (once) the model file and makes its bones the processor's bones. */
    public BakedGeoModel getBakedModel(ResourceLocation location) {
        BakedGeoModel model = BAKED.computeIfAbsent(location, GeoModel::load);
        if (model != currentModel) {
            currentModel = model;
            processor.clearModelRendererList();
            for (GeoBone bone : model.topLevelBones()) processor.registerGeoBone(bone);
        }
        return model;
    }

    public Optional<GeoBone> getBone(String name) {
        return currentModel == null ? Optional.empty() : currentModel.getBone(name);
    }

    /**
     * Resets the bones, runs the animatable's controllers (an animation a controller sets is looked
     * up in the model's animation file), then the model's own code.
     */
    public void handleAnimations(T animatable, long instanceId, AnimationState<T> state) {
        processor.preAnimationSetup();
        AnimatableInstanceCache cache = animatable.getAnimatableInstanceCache();
        if (cache != null) {
            AnimatableManager<T> manager = cache.getManagerForId(instanceId);
            // Controllers only choose an animation here; no keyframes are applied, so bones keep
            // their initial pose unless setCustomAnimations moves them, whereas GeckoLib animates
            // the bones from the animation file.
            for (AnimationController<T> controller : manager.getAnimationControllers().values()) {
                controller.runPredicate(state.getPartialTick(), state.isMoving());
                RawAnimation animation = controller.getCurrentRawAnimation();
                if (animation != null && !animation.getAnimationStages().isEmpty()) getAnimations(getAnimationResource(animatable));
            }
        }
        setCustomAnimations(animatable, instanceId, state);
    }

    public void setCustomAnimations(T animatable, long instanceId, AnimationState<T> animationState) { }

    /**
     * The animations of an animation file at assets/&lt;namespace&gt;/&lt;path&gt; on the classpath, loaded
     * once. A missing file fails as in GeckoLib; a name the file lacks is not checked (GeckoLib skips it).
     */
    private static JsonObject getAnimations(ResourceLocation location) {
        JsonObject animations = location == null ? null : ANIMATIONS.computeIfAbsent(location, GeoModel::loadAnimations);
        if (animations == null) throw new IllegalArgumentException(location + ": Unable to find animation.");
        return animations;
    }

    private static JsonObject loadAnimations(ResourceLocation location) {
        InputStream in = GeoModel.class.getClassLoader().getResourceAsStream("assets/" + location.m_135827_() + "/" + location.m_135815_());
        if (in == null) return null;
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("animations");
        } catch (java.io.IOException e) {
            throw new IllegalArgumentException("Unable to read animation file: " + location, e);
        }
    }

    private static BakedGeoModel load(ResourceLocation location) {
        String path = "assets/" + location.m_135827_() + "/" + location.m_135815_();
        InputStream in = GeoModel.class.getClassLoader().getResourceAsStream(path);
        if (in == null) throw new IllegalArgumentException("Unable to find model file: " + location);
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            JsonObject root = JsonParser.parseReader(reader).getAsJsonObject();
            JsonArray geometries = root.getAsJsonArray("minecraft:geometry");
            Map<String, GeoBone> byName = new LinkedHashMap<>();
            List<GeoBone> top = new ArrayList<>();
            if (geometries == null || geometries.isEmpty()) return new BakedGeoModel(top);
            JsonArray bones = geometries.get(0).getAsJsonObject().getAsJsonArray("bones");
            if (bones == null) return new BakedGeoModel(top);
            List<JsonObject> pending = new ArrayList<>();
            for (JsonElement e : bones) pending.add(e.getAsJsonObject());
            while (!pending.isEmpty()) { // parents may be listed after their children
                boolean progress = false;
                for (var it = pending.iterator(); it.hasNext(); ) {
                    JsonObject b = it.next();
                    String parentName = b.has("parent") ? b.get("parent").getAsString() : null;
                    GeoBone parent = parentName == null ? null : byName.get(parentName);
                    if (parentName != null && parent == null) continue;
                    float[] pivot = vec(b, "pivot"), rot = vec(b, "rotation");
                    // Cubes, mirror and inflate in the bone entry are not read, so bones here
                    // carry no geometry, unlike GeckoLib's baked bones.
                    GeoBone bone = new GeoBone(parent, b.get("name").getAsString(), -pivot[0], pivot[1], pivot[2],
                            (float) Math.toRadians(-rot[0]), (float) Math.toRadians(-rot[1]), (float) Math.toRadians(rot[2]));
                    if (b.has("neverRender") && b.get("neverRender").getAsBoolean()) bone.setHidden(true);
                    byName.put(bone.getName(), bone);
                    if (parent == null) top.add(bone); else parent.getChildBones().add(bone);
                    it.remove();
                    progress = true;
                }
                if (!progress) throw new IllegalArgumentException("Bone with missing parent in " + location);
            }
            return new BakedGeoModel(top);
        } catch (java.io.IOException e) {
            throw new IllegalArgumentException("Unable to read model file: " + location, e);
        }
    }

    private static float[] vec(JsonObject o, String key) {
        JsonArray a = o.getAsJsonArray(key);
        return a == null ? new float[3] : new float[]{a.get(0).getAsFloat(), a.get(1).getAsFloat(), a.get(2).getAsFloat()};
    }
}
