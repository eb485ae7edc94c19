/*
 * Shortcuts for alligator navigation. They read the Screen that an Activity, Fragment or
 * DialogFragment was opened with through the app-wide resolver, and they register screens with
 * RegistryNavigationFactory using reified type parameters instead of Class arguments.
 */
package ch.beldenex.schnessen.presentation.navigation

import android.app.Activity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import ch.beldenex.schnessen.di.DependencyManager
import kotlin.reflect.KClass
import me.aartikov.alligator.Screen
import me.aartikov.alligator.ScreenResolver
import me.aartikov.alligator.ScreenResult
import me.aartikov.alligator.functions.Function
import me.aartikov.alligator.navigationfactories.RegistryFunctions
import me.aartikov.alligator.navigationfactories.RegistryNavigationFactory

/**
 * Read from the dependency graph on every access, so appComponent must be set up before any
 * getScreen call.
 */
private val appScreenResolver: ScreenResolver
    get() = DependencyManager.appComponent.screenResolver

fun <T : Screen> Activity.getScreen(): T {
    // T is chosen by the caller and the cast is unchecked, so a wrong T fails with
    // ClassCastException only where the result is used.
    @Suppress("UNCHECKED_CAST")
    return appScreenResolver.getScreen(this) as T
}

fun <T : Screen> Fragment.getScreen(): T {
    @Suppress("UNCHECKED_CAST")
    return appScreenResolver.getScreen(this) as T
}

fun <T : Screen> DialogFragment.getScreen(): T {
    @Suppress("UNCHECKED_CAST")
    return appScreenResolver.getScreen(this) as T
}

inline fun <reified ScreenType : Screen, reified Implementation : Activity> RegistryNavigationFactory.registerActivity() =
    registerActivity(ScreenType::class.java, Implementation::class.java)

inline fun <reified ScreenType : Screen, reified Implementation : Fragment> RegistryNavigationFactory.registerFragment() =
    registerFragment(ScreenType::class.java, Implementation::class.java)

inline fun <reified ScreenType : Screen, reified Implementation : DialogFragment> RegistryNavigationFactory.registerDialogFragment() =
    registerDialogFragment(ScreenType::class.java, Implementation::class.java)

/**
 * Registers one screen type with several possible fragments: the lambda picks the fragment class
 * from each screen instance when the fragment is created.
 */
inline fun <reified ScreenType : Screen> RegistryNavigationFactory.registerFragments(
    noinline fragmentClassFunction: (ScreenType) -> KClass<out Fragment>,
) {
    registerFragment(
        ScreenType::class.java,
        object : Function<ScreenType, Fragment> {
            // Builds the library's default creation function for the chosen class and applies it
            // to the screen.
            override fun call(screen: ScreenType): Fragment {
                return RegistryFunctions.getDefaultFragmentCreationFunction(
                    ScreenType::class.java,
                    fragmentClassFunction(screen).java,
                ).call(screen)
            }
        },
        RegistryFunctions.getDefaultFragmentScreenGettingFunction(ScreenType::class.java),
    )
}

inline fun <reified ScreenType : Screen, reified ScreenResultType : ScreenResult> RegistryNavigationFactory.registerScreenForResult() =
    registerScreenForResult(ScreenType::class.java, ScreenResultType::class.java)
