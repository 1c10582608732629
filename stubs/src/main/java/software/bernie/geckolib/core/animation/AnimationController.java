// Stand-in for software.bernie.geckolib.core.animation.AnimationController (host API, not the real code).
package software.bernie.geckolib.core.animation;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.object.PlayState;

public class AnimationController<T extends GeoAnimatable> {
    @FunctionalInterface
    public interface AnimationStateHandler<A extends GeoAnimatable> {
        PlayState handle(AnimationState<A> state);
    }

    protected final T animatable;
    protected final String name;
    protected final AnimationStateHandler<T> stateHandler;
    protected RawAnimation currentRawAnimation;
    protected PlayState lastPlayState;

    /**
     * transitionTickTime is ignored, as are the arguments of transitionLength and
     * setAnimationSpeed; GeckoLib uses them to blend between animations and to scale playback
     * speed.
     */
    public AnimationController(T animatable, String name, int transitionTickTime, AnimationStateHandler<T> animationHandler) {
        this.animatable = animatable;
        this.name = name;
        this.stateHandler = animationHandler;
    }

    public String getName() { return name; }

    public AnimationController<T> transitionLength(int ticks) {
        return this;
    }

    public void setAnimation(RawAnimation rawAnimation) {
        this.currentRawAnimation = rawAnimation;
    }

    public RawAnimation getCurrentRawAnimation() { return currentRawAnimation; }

    public AnimationController<T> setAnimationSpeed(double speed) {
        return this;
    }

    public PlayState getLastPlayState() { return lastPlayState; }

    /** Stand-in only: runs the predicate once with a fresh AnimationState. */
    public PlayState runPredicate(float partialTick, boolean moving) {
        AnimationState<T> state = new AnimationState<>(animatable, 0, 0, partialTick, moving).withController(this);
        lastPlayState = stateHandler.handle(state);
        return lastPlayState;
    }
}
