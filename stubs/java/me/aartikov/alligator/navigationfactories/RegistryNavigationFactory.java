// Replacement for the Alligator navigation library: a NavigationFactory filled by register* calls.
// Activity screens travel as a Serializable Intent extra, fragment screens in the arguments Bundle;
// both also carry their screen class name. Screens registered for a result get a request code.
package me.aartikov.alligator.navigationfactories;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.aartikov.alligator.NavigationFactory;
import me.aartikov.alligator.Screen;
import me.aartikov.alligator.ScreenResult;
import me.aartikov.alligator.functions.Function;

/**
 * Keeps what the register* calls record in maps keyed by screen class and answers the
 * NavigationFactory queries from them. Activity intents and fragment arguments always get the
 * screen class name, which screenClassByName matches against the registered classes one by one;
 * the screen itself goes in only when it is Serializable. A request code is 1000 plus the screen's
 * position in screensForResult, so registration order fixes it: the second screen registered for a
 * result gets 1001.
 */
public class RegistryNavigationFactory implements NavigationFactory {

    private static final String KEY_SCREEN_CLASS = "me.aartikov.alligator.KEY_SCREEN_CLASS";
    private static final int FIRST_REQUEST_CODE = 1000;

    private static class Entry {
        ViewType viewType;
        Class<? extends Activity> activityClass;
        Function<Screen, Fragment> fragmentCreationFunction;
        Function<Fragment, Screen> screenGettingFunction;
    }

    private final Map<Class<? extends Screen>, Entry> entries = new HashMap<>();
    private final Map<Class<? extends Screen>, Class<? extends ScreenResult>> resultClasses = new HashMap<>();
    private final List<Class<? extends Screen>> screensForResult = new ArrayList<>();

    public void registerActivity(Class<? extends Screen> screenClass, Class<? extends Activity> activityClass) {
        Entry entry = new Entry();
        entry.viewType = ViewType.ACTIVITY;
        entry.activityClass = activityClass;
        entries.put(screenClass, entry);
    }

    public <ScreenT extends Screen> void registerFragment(Class<ScreenT> screenClass, Class<? extends Fragment> fragmentClass) {
        registerFragment(screenClass,
                RegistryFunctions.getDefaultFragmentCreationFunction(screenClass, fragmentClass),
                RegistryFunctions.getDefaultFragmentScreenGettingFunction(screenClass));
    }

    @SuppressWarnings("unchecked")
    public <ScreenT extends Screen> void registerFragment(Class<ScreenT> screenClass,
                                                          Function<ScreenT, Fragment> fragmentCreationFunction,
                                                          Function<Fragment, ScreenT> screenGettingFunction) {
        Entry entry = new Entry();
        entry.viewType = ViewType.FRAGMENT;
        entry.fragmentCreationFunction = (Function<Screen, Fragment>) (Function<?, Fragment>) fragmentCreationFunction;
        entry.screenGettingFunction = (Function<Fragment, Screen>) (Function<Fragment, ?>) screenGettingFunction;
        entries.put(screenClass, entry);
    }

    public <ScreenT extends Screen> void registerDialogFragment(Class<ScreenT> screenClass, Class<? extends DialogFragment> dialogFragmentClass) {
        registerFragment(screenClass, dialogFragmentClass);
        entries.get(screenClass).viewType = ViewType.DIALOG_FRAGMENT;
    }

    /** The screen (registered on its own as an activity) is then started for a result of this class. */
    public void registerScreenForResult(Class<? extends Screen> screenClass, Class<? extends ScreenResult> screenResultClass) {
        if (!screensForResult.contains(screenClass)) {
            screensForResult.add(screenClass);
        }
        resultClasses.put(screenClass, screenResultClass);
    }

    @Override
    public ViewType getViewType(Class<? extends Screen> screenClass) {
        Entry entry = entries.get(screenClass);
        return entry == null ? null : entry.viewType;
    }

    @Override
    public Class<? extends Activity> getActivityClass(Class<? extends Screen> screenClass) {
        Entry entry = entries.get(screenClass);
        return entry == null ? null : entry.activityClass;
    }

    @Override
    public Intent createActivityIntent(Context context, Screen screen) {
        Intent intent = new Intent(context, getActivityClass(screen.getClass()));
        if (screen instanceof Serializable) {
            intent.putExtra(RegistryFunctions.KEY_SCREEN, (Serializable) screen);
        }
        intent.putExtra(KEY_SCREEN_CLASS, screen.getClass().getName());
        return intent;
    }

    @Override
    public Fragment createFragment(Screen screen) {
        Fragment fragment = entries.get(screen.getClass()).fragmentCreationFunction.call(screen);
        Bundle arguments = fragment.getArguments();
        if (arguments == null) {
            arguments = new Bundle();
            fragment.setArguments(arguments);
        }
        arguments.putString(KEY_SCREEN_CLASS, screen.getClass().getName());
        return fragment;
    }

    @Override
    public DialogFragment createDialogFragment(Screen screen) {
        return (DialogFragment) createFragment(screen);
    }

    @Override
    public Class<? extends Screen> getScreenClass(Activity activity) {
        return screenClassByName(activity.getIntent() == null ? null : activity.getIntent().getStringExtra(KEY_SCREEN_CLASS));
    }

    @Override
    public Class<? extends Screen> getScreenClass(Fragment fragment) {
        Bundle arguments = fragment.getArguments();
        return screenClassByName(arguments == null ? null : arguments.getString(KEY_SCREEN_CLASS));
    }

    @Override
    public Screen getScreen(Activity activity) {
        Intent intent = activity.getIntent();
        return intent == null ? null : (Screen) intent.getSerializableExtra(RegistryFunctions.KEY_SCREEN);
    }

    @Override
    public Screen getScreen(Fragment fragment) {
        Entry entry = entries.get(getScreenClass(fragment));
        return entry == null || entry.screenGettingFunction == null ? null : entry.screenGettingFunction.call(fragment);
    }

    @Override
    public Class<? extends ScreenResult> getScreenResultClass(Class<? extends Screen> screenClass) {
        return resultClasses.get(screenClass);
    }

    @Override
    public int getRequestCode(Class<? extends Screen> screenClass) {
        int index = screensForResult.indexOf(screenClass);
        return index < 0 ? -1 : FIRST_REQUEST_CODE + index;
    }

    @Override
    public Class<? extends Screen> getScreenClassForRequestCode(int requestCode) {
        int index = requestCode - FIRST_REQUEST_CODE;
        return index >= 0 && index < screensForResult.size() ? screensForResult.get(index) : null;
    }

    private Class<? extends Screen> screenClassByName(String name) {
        if (name == null) {
            return null;
        }
        for (Class<? extends Screen> screenClass : entries.keySet()) {
            if (screenClass.getName().equals(name)) {
                return screenClass;
            }
        }
        return null;
    }
}
