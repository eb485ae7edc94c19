// Replacement for the Alligator navigation library: the navigation commands presenters call.
package me.aartikov.alligator;

public interface Navigator {

    /** Opens the screen on top of the current one. */
    void goForward(Screen screen);

    /** Opens the screen in place of the current one. */
    void replace(Screen screen);

    void replace(Screen screen, AnimationData animationData);

    /** Opens the screen as the only one: a new task for an activity, an emptied container for a fragment. */
    void reset(Screen screen);

    /** Pops the top fragment of the container, or finishes the activity when none is left to pop. */
    void goBack();

    /** Goes back to the nearest screen of this class, closing everything above it. */
    void goBackTo(Class<? extends Screen> screenClass);

    /** Finishes the current activity. */
    void finish();

    /** Finishes the current activity and sends the result to the one that opened it. */
    void finishWithResult(ScreenResult screenResult);
}
