/*
 * Converts any RxJava source into an Observable of ModelEvent, routing the other source types
 * through Observable first.
 */
package ch.beldenex.schnessen.model.event

import ch.beldenex.schnessen.model.exception.toApplicationException
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

fun <T> Observable<T>.toEvents(): Observable<ModelEvent<T>> =
    map<ModelEvent<T>> { data -> ModelEvent.Data(data) }
        .startWith(ModelEvent.Start())
        .concatWith(Observable.just(ModelEvent.Complete()))
        .onErrorReturn { e -> ModelEvent.Error(e.toApplicationException()) }

fun <T> Flowable<T>.toEvents(): Observable<ModelEvent<T>> =
    toObservable().toEvents()

fun <T> Single<T>.toEvents(): Observable<ModelEvent<T>> =
    toObservable().toEvents()

fun <T> Maybe<T>.toEvents(): Observable<ModelEvent<T>> =
    toObservable().toEvents()

fun Completable.toEvents(): Observable<ModelEvent<Unit>> =
    toObservable<Unit>().toEvents()
