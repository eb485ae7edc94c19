// Replacement for the Alligator navigation library: turns an onActivityResult call into the screen
// result of the screen that was started with that request code.
package me.aartikov.alligator;

import android.app.Activity;
import android.content.Intent;

import java.io.Serializable;

public class ScreenResultResolver {

    private static final String KEY_SCREEN_RESULT = "me.aartikov.alligator.KEY_SCREEN_RESULT";

    private final NavigationFactory navigationFactory;

    ScreenResultResolver(NavigationFactory navigationFactory) {
        this.navigationFactory = navigationFactory;
    }

    /**
     * Calls the listener when the request code belongs to a screen started for a result; the result
     * is null when the screen was closed without one.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data, ScreenResultListener listener) {
        Class<? extends Screen> screenClass = navigationFactory.getScreenClassForRequestCode(requestCode);
        if (screenClass == null) {
            return;
        }
        ScreenResult result = null;
        if (resultCode == Activity.RESULT_OK && data != null) {
            result = (ScreenResult) data.getSerializableExtra(KEY_SCREEN_RESULT);
        }
        listener.onScreenResult(screenClass, result);
    }

    static Intent createResultIntent(ScreenResult result) {
        return new Intent().putExtra(KEY_SCREEN_RESULT, (Serializable) result);
    }
}
