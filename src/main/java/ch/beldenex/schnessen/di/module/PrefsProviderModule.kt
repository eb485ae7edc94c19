/*
 * Satisfies every request for PrefsProvider with BinaryPrefsProvider, which Dagger must be able to
 * construct itself.
 */
package ch.beldenex.schnessen.di.module

import ch.beldenex.schnessen.model.prefs.BinaryPrefsProvider
import ch.beldenex.schnessen.model.prefs.PrefsProvider
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
@Singleton
abstract class PrefsProviderModule {
    @Binds
    abstract fun providePrefsProvider(prefsProvider: BinaryPrefsProvider): PrefsProvider
}
