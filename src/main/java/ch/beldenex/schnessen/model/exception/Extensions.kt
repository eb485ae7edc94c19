/*
 * Normalizes errors from RxJava sources to ApplicationException and lets callers rewrite them.
 * toApplicationException passes an ApplicationException through and wraps anything else, including
 * null, in UnknownException. Each mapError variant catches the source's error, normalizes it,
 * applies the caller's function and re-emits the result as that source type's error. mapApiError
 * and mapNetworkError build on mapError, applying the function only to an ApiException or a
 * NetworkException and passing every other error on unchanged.
 */
package ch.beldenex.schnessen.model.exception

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

fun Throwable?.toApplicationException(): ApplicationException {
    // Example: an IOException becomes an UnknownException with the IOException as its cause, while
    // a NoInternetException is returned as is.
    return this as? ApplicationException ?: UnknownException(this)
}

fun <T> Observable<T>.mapError(
    f: (ApplicationException) -> ApplicationException
): Observable<T> {
    // The explicit Function wrapper selects the onErrorResumeNext overload that takes a mapper
    // rather than a fallback source.
    return onErrorResumeNext(
        io.reactivex.functions.Function { e ->
            Observable.error(f(e.toApplicationException()))
        })
}

fun <T> Single<T>.mapError(
    f: (ApplicationException) -> ApplicationException
): Single<T> {
    return onErrorResumeNext(
        io.reactivex.functions.Function { e ->
            Single.error(f(e.toApplicationException()))
        })
}

fun <T> Maybe<T>.mapError(
    f: (ApplicationException) -> ApplicationException
): Maybe<T> {
    return onErrorResumeNext(
        io.reactivex.functions.Function { e ->
            Maybe.error(f(e.toApplicationException()))
        })
}

fun Completable.mapError(
    f: (ApplicationException) -> ApplicationException
): Completable {
    return onErrorResumeNext(
        io.reactivex.functions.Function { e ->
            Completable.error(f(e.toApplicationException()))
        })
}

fun <T> Observable<T>.mapApiError(
    f: (ApiException) -> ApplicationException
): Observable<T> {
    return mapError {
        // The smart cast hands f a typed ApiException, so for instance NOT_FOUND can be replaced
        // while a NoInternetException goes through untouched.
        if (it is ApiException) {
            f(it)
        } else {
            it
        }
    }
}

fun <T> Single<T>.mapApiError(
    f: (ApiException) -> ApplicationException
): Single<T> {
    return mapError {
        if (it is ApiException) {
            f(it)
        } else {
            it
        }
    }
}

fun <T> Maybe<T>.mapApiError(
    f: (ApiException) -> ApplicationException
): Maybe<T> {
    return mapError {
        if (it is ApiException) {
            f(it)
        } else {
            it
        }
    }
}

fun Completable.mapApiError(
    f: (ApiException) -> ApplicationException
): Completable {
    return mapError {
        if (it is ApiException) {
            f(it)
        } else {
            it
        }
    }
}

fun <T> Observable<T>.mapNetworkError(
    f: (NetworkException) -> ApplicationException
): Observable<T> {
    return mapError {
        // Matches any NetworkException subclass, such as NoInternetException or TimeoutException.
        if (it is NetworkException) {
            f(it)
        } else {
            it
        }
    }
}

fun <T> Single<T>.mapNetworkError(
    f: (NetworkException) -> ApplicationException
): Single<T> {
    return mapError {
        if (it is NetworkException) {
            f(it)
        } else {
            it
        }
    }
}

fun <T> Maybe<T>.mapNetworkError(
    f: (NetworkException) -> ApplicationException
): Maybe<T> {
    return mapError {
        if (it is NetworkException) {
            f(it)
        } else {
            it
        }
    }
}

fun Completable.mapNetworkError(
    f: (NetworkException) -> ApplicationException
): Completable {
    return mapError {
        if (it is NetworkException) {
            f(it)
        } else {
            it
        }
    }
}
