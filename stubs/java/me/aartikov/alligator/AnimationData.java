// Replacement for the Alligator navigation library: marker for extra data a navigation command
// hands to the TransitionAnimationProvider.
package me.aartikov.alligator;

public interface AnimationData {
}
