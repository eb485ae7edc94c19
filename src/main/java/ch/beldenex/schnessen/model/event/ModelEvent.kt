/*
 * Carries a stream's lifecycle as values: a start marker, each data item, completion, or an
 * ApplicationException.
 */
package ch.beldenex.schnessen.model.event

import ch.beldenex.schnessen.model.exception.ApplicationException

sealed class ModelEvent<out T> {
    class Start<out T> : ModelEvent<T>()
    class Data<out T>(val data: T) : ModelEvent<T>()
    class Complete<out T> : ModelEvent<T>()
    class Error<out T>(val error: ApplicationException) : ModelEvent<T>()
}
