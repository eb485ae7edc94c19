// Replacement for the Alligator navigation library: the kind of screen transition being animated.
package me.aartikov.alligator;

public enum TransitionType {
    FORWARD,
    REPLACE,
    BACK,
    RESET
}
