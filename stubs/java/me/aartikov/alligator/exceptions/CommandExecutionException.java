// Replacement for the Alligator navigation library: why a navigation command failed (given to the
// NavigationErrorListener).
package me.aartikov.alligator.exceptions;

public class CommandExecutionException extends Exception {

    public CommandExecutionException(String message) {
        super(message);
    }
}
