/*
 * Satisfies ResourceProvider with ContextResourceProvider. ApiModule reads its base URL strings
 * through this binding.
 */
package ch.beldenex.schnessen.di.module

import ch.beldenex.schnessen.model.provider.ContextResourceProvider
import ch.beldenex.schnessen.model.provider.ResourceProvider
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
@Singleton
abstract class ResourceProviderModule {
    @Binds
    abstract fun provideResourceProvider(resourceProvider: ContextResourceProvider): ResourceProvider
}
