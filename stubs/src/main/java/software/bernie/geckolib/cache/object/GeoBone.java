// Stand-in for software.bernie.geckolib.cache.object.GeoBone (host API, not the real code).
package software.bernie.geckolib.cache.object;

import java.util.ArrayList;
import java.util.List;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;

/** A bone: pivot, rotation (radians), scale, visibility and child bones; remembers its initial pose. */
public class GeoBone implements CoreGeoBone {
    private final String name;
    private final List<GeoBone> children = new ArrayList<>();
    private final float pivotX, pivotY, pivotZ;
    private final float initRotX, initRotY, initRotZ;
    private float rotX, rotY, rotZ;
    private float scaleX = 1, scaleY = 1, scaleZ = 1;
    private boolean hidden;

    /**
     * The parent argument is not kept, unlike GeckoLib's GeoBone, whose getParent returns it.
     */
    public GeoBone(GeoBone parent, String name, float pivotX, float pivotY, float pivotZ, float rotX, float rotY, float rotZ) {
        this.name = name;
        this.pivotX = pivotX; this.pivotY = pivotY; this.pivotZ = pivotZ;
        this.initRotX = this.rotX = rotX;
        this.initRotY = this.rotY = rotY;
        this.initRotZ = this.rotZ = rotZ;
    }

    @Override public String getName() { return name; }
    @Override public float getRotX() { return rotX; }
    @Override public float getRotY() { return rotY; }
    @Override public float getRotZ() { return rotZ; }
    @Override public void setRotX(float rotX) { this.rotX = rotX; }
    @Override public void setRotY(float rotY) { this.rotY = rotY; }
    @Override public void setRotZ(float rotZ) { this.rotZ = rotZ; }
    @Override public float getScaleX() { return scaleX; }
    @Override public float getScaleY() { return scaleY; }
    @Override public float getScaleZ() { return scaleZ; }
    @Override public void updateScale(float x, float y, float z) { scaleX = x; scaleY = y; scaleZ = z; }
    @Override public boolean isHidden() { return hidden; }
    @Override public void setHidden(boolean hidden) { this.hidden = hidden; }
    @Override public List<GeoBone> getChildBones() { return children; }
    public float getPivotX() { return pivotX; }
    public float getPivotY() { return pivotY; }
    public float getPivotZ() { return pivotZ; }

    /**
     * Restores the initial rotation and unit scale, where GeckoLib's version only clears the
     * bone's changed flags.
     */
    @Override
    public void resetStateChanges() {
        rotX = initRotX; rotY = initRotY; rotZ = initRotZ;
        scaleX = scaleY = scaleZ = 1;
    }
}
