// Replacement for the Alligator navigation library: marker for a value a screen sends back to the
// screen that opened it (delivered through onActivityResult; must be Serializable).
package me.aartikov.alligator;

public interface ScreenResult {
}
