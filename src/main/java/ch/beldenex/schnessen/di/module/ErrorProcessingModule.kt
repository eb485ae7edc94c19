/*
 * Satisfies every request for ErrorProcessor with DefaultErrorProcessor, which Dagger must be able
 * to construct on its own.
 */
package ch.beldenex.schnessen.di.module

import ch.beldenex.schnessen.presentation.error.DefaultErrorProcessor
import ch.beldenex.schnessen.presentation.error.ErrorProcessor
import dagger.Binds
import dagger.Module

@Module
abstract class ErrorProcessingModule {
    @Binds
    abstract fun defaultErrorProcessor(errorProcessor: DefaultErrorProcessor): ErrorProcessor
}
