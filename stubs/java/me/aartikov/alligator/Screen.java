// Replacement for the Alligator navigation library: marker for a navigation destination. Screens
// that carry data are Serializable, so they can travel in an Intent or a fragment's arguments.
package me.aartikov.alligator;

public interface Screen {
}
