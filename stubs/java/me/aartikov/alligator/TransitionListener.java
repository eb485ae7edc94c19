// Replacement for the Alligator navigation library: told after each activity or fragment transition.
package me.aartikov.alligator;

public interface TransitionListener {

    void onScreenTransition(TransitionType transitionType,
                            Class<? extends Screen> screenClassFrom,
                            Class<? extends Screen> screenClassTo,
                            boolean isActivity);
}
