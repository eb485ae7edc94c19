// Replacement for the Alligator navigation library: told after a dialog fragment screen was shown.
package me.aartikov.alligator;

public interface DialogShowingListener {

    void onDialogShown(Class<? extends Screen> screenClass);
}
