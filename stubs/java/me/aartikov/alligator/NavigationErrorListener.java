// Replacement for the Alligator navigation library: receives the errors of failed navigation commands.
package me.aartikov.alligator;

import me.aartikov.alligator.exceptions.CommandExecutionException;

public interface NavigationErrorListener {

    void onNavigationError(CommandExecutionException e);
}
