// Replacement for the Alligator navigation library: the default ways RegistryNavigationFactory
// creates fragments for screens (the screen goes into the arguments Bundle) and reads screens back.
package me.aartikov.alligator.navigationfactories;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.io.Serializable;

import me.aartikov.alligator.Screen;
import me.aartikov.alligator.functions.Function;

public final class RegistryFunctions {

    static final String KEY_SCREEN = "me.aartikov.alligator.KEY_SCREEN";

    private RegistryFunctions() {
    }

    /** Creates a fragmentClass instance (no-argument constructor) with the screen in its arguments. */
    public static <ScreenT extends Screen> Function<ScreenT, Fragment> getDefaultFragmentCreationFunction(
            Class<ScreenT> screenClass, final Class<? extends Fragment> fragmentClass) {
        return new Function<ScreenT, Fragment>() {
            @Override
            public Fragment call(ScreenT screen) {
                Fragment fragment;
                try {
                    fragment = fragmentClass.getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException("Can't create " + fragmentClass.getName(), e);
                }
                Bundle arguments = new Bundle();
                putScreen(arguments, screen);
                fragment.setArguments(arguments);
                return fragment;
            }
        };
    }

    /** Reads the screen from the fragment's arguments (null when it has none). */
    public static <ScreenT extends Screen> Function<Fragment, ScreenT> getDefaultFragmentScreenGettingFunction(
            final Class<ScreenT> screenClass) {
        return new Function<Fragment, ScreenT>() {
            @Override
            public ScreenT call(Fragment fragment) {
                Bundle arguments = fragment.getArguments();
                return arguments == null ? null : screenClass.cast(arguments.getSerializable(KEY_SCREEN));
            }
        };
    }

    /** Screens that are not Serializable carry no data and are left out. */
    static void putScreen(Bundle bundle, Screen screen) {
        if (screen instanceof Serializable) {
            bundle.putSerializable(KEY_SCREEN, (Serializable) screen);
        }
    }
}
