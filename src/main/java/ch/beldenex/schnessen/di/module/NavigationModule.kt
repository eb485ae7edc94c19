/*
 * Exposes one AndroidNavigator under several Alligator interfaces, so navigating, binding the
 * current screen context and resolving screens and results all act on the same object and its
 * state. The factory given to the constructor is wrapped by the navigator, and the providers read
 * their parts back from it.
 */
package ch.beldenex.schnessen.di.module

import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import me.aartikov.alligator.AndroidNavigator
import me.aartikov.alligator.NavigationContextBinder
import me.aartikov.alligator.NavigationFactory
import me.aartikov.alligator.Navigator
import me.aartikov.alligator.ScreenResolver
import me.aartikov.alligator.ScreenResultResolver

// Provides the navigation units, all backed by a single AndroidNavigator.
@Module
class NavigationModule(navigationFactory: NavigationFactory) {
    // AndroidNavigator from the Alligator library.
    private val androidNavigator: AndroidNavigator = AndroidNavigator(navigationFactory)

    @Singleton
    @Provides
    internal fun provideNavigator(): Navigator {
        return androidNavigator
    }

    @Singleton
    @Provides
    internal fun provideNavigationContextBinder(): NavigationContextBinder {
        return androidNavigator
    }

    /**
     * Read from the navigator, so the graph hands out the factory the navigator holds.
     */
    @Singleton
    @Provides
    internal fun provideNavigationFactory(): NavigationFactory {
        return androidNavigator.navigationFactory
    }

    @Singleton
    @Provides
    internal fun provideScreenResolver(): ScreenResolver {
        return androidNavigator.screenResolver
    }

    @Singleton
    @Provides
    internal fun provideScreenResultResolver(): ScreenResultResolver {
        return androidNavigator.screenResultResolver
    }
}
