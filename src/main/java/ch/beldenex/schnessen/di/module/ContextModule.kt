/*
 * Hands the Context given at construction to every consumer, since the graph cannot build a
 * Context itself.
 */
package ch.beldenex.schnessen.di.module

import android.content.Context
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class ContextModule(private val mContext: Context) {
    @Singleton
    @Provides
    fun provideContext(): Context {
        return mContext
    }
}
