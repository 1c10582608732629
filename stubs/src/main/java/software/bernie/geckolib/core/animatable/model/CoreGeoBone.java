// Stand-in for software.bernie.geckolib.core.animatable.model.CoreGeoBone (host API, not the real code).
package software.bernie.geckolib.core.animatable.model;

import java.util.List;

public interface CoreGeoBone {
    String getName();

    float getRotX();

    float getRotY();

    float getRotZ();

    void setRotX(float rotX);

    void setRotY(float rotY);

    void setRotZ(float rotZ);

    float getScaleX();

    float getScaleY();

    float getScaleZ();

    void updateScale(float scaleX, float scaleY, float scaleZ);

    boolean isHidden();

    void setHidden(boolean hidden);

    List<? extends CoreGeoBone> getChildBones();

    void resetStateChanges(); // stand-in: back to the pose from the model file
}
