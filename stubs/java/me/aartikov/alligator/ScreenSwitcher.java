// Replacement for the Alligator navigation library: the app only hands one (null) to
// NavigationContext.Builder; no command of the app switches screens, so it has no members.
package me.aartikov.alligator;

public interface ScreenSwitcher {
}
