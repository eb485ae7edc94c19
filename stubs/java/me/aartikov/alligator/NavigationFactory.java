// Replacement for the Alligator navigation library: maps screens to the activities, fragments and
// dialog fragments that show them, and reads screens back from those (RegistryNavigationFactory
// implements it).
package me.aartikov.alligator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

public interface NavigationFactory {

    enum ViewType {
        ACTIVITY,
        FRAGMENT,
        DIALOG_FRAGMENT
    }

    /** null when the screen class is not registered. */
    ViewType getViewType(Class<? extends Screen> screenClass);

    Class<? extends Activity> getActivityClass(Class<? extends Screen> screenClass);

    /** An intent that starts the screen's activity and carries the screen. */
    Intent createActivityIntent(Context context, Screen screen);

    Fragment createFragment(Screen screen);

    DialogFragment createDialogFragment(Screen screen);

    /** The screen class an activity/fragment was created for, or null. */
    Class<? extends Screen> getScreenClass(Activity activity);

    Class<? extends Screen> getScreenClass(Fragment fragment);

    /** The screen an activity/fragment was created for, or null. */
    Screen getScreen(Activity activity);

    Screen getScreen(Fragment fragment);

    /** The result class registered for the screen class, or null. */
    Class<? extends ScreenResult> getScreenResultClass(Class<? extends Screen> screenClass);

    /** The request code the screen is started with for a result, or -1. */
    int getRequestCode(Class<? extends Screen> screenClass);

    /** The screen class started with this request code, or null. */
    Class<? extends Screen> getScreenClassForRequestCode(int requestCode);
}
