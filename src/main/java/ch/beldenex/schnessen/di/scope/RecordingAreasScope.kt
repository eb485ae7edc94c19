/*
 * Defines a runtime-retained javax.inject scope annotation for marking dependencies that share one
 * scoped lifetime.
 */
package ch.beldenex.schnessen.di.scope

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class RecordingAreasScope
