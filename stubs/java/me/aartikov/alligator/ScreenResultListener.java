// Replacement for the Alligator navigation library: receives the result of a screen opened for a
// result (null when it was closed without one).
package me.aartikov.alligator;

public interface ScreenResultListener {

    void onScreenResult(Class<? extends Screen> screenClass, ScreenResult result);
}
