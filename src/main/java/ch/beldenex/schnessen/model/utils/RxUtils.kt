/*
 * Shorthands that move subscription work onto the io scheduler and delivery of results onto the
 * Android main thread, for Observable and Single alike.
 */
package ch.beldenex.schnessen.model.utils

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

fun <T> Observable<T>.observeOnMain(): Observable<T> = observeOn(AndroidSchedulers.mainThread())

fun <T> Single<T>.observeOnMain(): Single<T> = observeOn(AndroidSchedulers.mainThread())

fun <T> Observable<T>.subscribeOnWorker(): Observable<T> = subscribeOn(Schedulers.io())

fun <T> Single<T>.subscribeOnWorker(): Single<T> = subscribeOn(Schedulers.io())
