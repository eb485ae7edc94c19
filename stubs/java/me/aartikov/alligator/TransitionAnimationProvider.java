// Replacement for the Alligator navigation library: chooses the animation of each activity or
// fragment transition.
package me.aartikov.alligator;

public interface TransitionAnimationProvider {

    TransitionAnimation getAnimation(TransitionType transitionType,
                                     Class<? extends Screen> screenClassFrom,
                                     Class<? extends Screen> screenClassTo,
                                     boolean isActivity,
                                     AnimationData animationData);
}
