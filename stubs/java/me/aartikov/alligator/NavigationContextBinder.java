// Replacement for the Alligator navigation library: attaches the current activity's
// NavigationContext to the navigator (commands issued while nothing is bound wait for the next bind).
package me.aartikov.alligator;

public interface NavigationContextBinder {

    void bind(NavigationContext navigationContext);

    void unbind();
}
