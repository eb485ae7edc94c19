// Replacement for the Alligator navigation library: the app only hands one (null) to
// NavigationContext.Builder; dialogs are shown with their own default animation, so it has no members.
package me.aartikov.alligator;

public interface DialogAnimationProvider {
}
