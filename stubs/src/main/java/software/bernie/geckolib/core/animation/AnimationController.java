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
    protected int transitionLength;
    protected final AnimationStateHandler<T> stateHandler;
    protected RawAnimation currentRawAnimation;
    protected double animationSpeed = 1.0;
    protected PlayState lastPlayState;

    public AnimationController(T animatable, String name, int transitionTickTime, AnimationStateHandler<T> animationHandler) {
        this.animatable = animatable;
        this.name = name;
        this.transitionLength = transitionTickTime;
        this.stateHandler = animationHandler;
    }

    public String getName() { return name; }
    public int getTransitionLength() { return transitionLength; }

    public AnimationController<T> transitionLength(int ticks) {
        this.transitionLength = ticks;
        return this;
    }

    public void setAnimation(RawAnimation rawAnimation) {
        this.currentRawAnimation = rawAnimation;
    }

    public RawAnimation getCurrentRawAnimation() { return currentRawAnimation; }

    public AnimationController<T> setAnimationSpeed(double speed) {
        this.animationSpeed = speed;
        return this;
    }

    public double getAnimationSpeed() { return animationSpeed; }

    public PlayState getLastPlayState() { return lastPlayState; }

    /** Stand-in only: runs the predicate once with a fresh AnimationState. */
    public PlayState runPredicate(float partialTick, boolean moving) {
        AnimationState<T> state = new AnimationState<>(animatable, 0, 0, partialTick, moving).withController(this);
        lastPlayState = stateHandler.handle(state);
        return lastPlayState;
    }
}
