// Replacement for the Alligator navigation library: gives an activity or fragment the screen it was
// opened for (read from the Intent extras / the arguments Bundle).
package me.aartikov.alligator;

import android.app.Activity;

import androidx.fragment.app.Fragment;

public class ScreenResolver {

    private final NavigationFactory navigationFactory;

    ScreenResolver(NavigationFactory navigationFactory) {
        this.navigationFactory = navigationFactory;
    }

    public Screen getScreen(Activity activity) {
        Screen screen = navigationFactory.getScreen(activity);
        if (screen == null) {
            throw new IllegalStateException("No screen in the intent of " + activity.getClass().getName());
        }
        return screen;
    }

    public Screen getScreen(Fragment fragment) {
        Screen screen = navigationFactory.getScreen(fragment);
        if (screen == null) {
            throw new IllegalStateException("No screen in the arguments of " + fragment.getClass().getName());
        }
        return screen;
    }
}
