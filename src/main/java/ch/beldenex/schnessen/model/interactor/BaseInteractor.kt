/*
 * Keeps the reactive work of an interactor together so it can be cancelled at once and retried
 * after errors. Each transmitEvents variant converts a stream with toEvents, forwards every
 * resulting event to a subject's onNext, and hands the subscription to the delegated disposer,
 * optionally under a tag. The retryable operators record a retry action per tag when a stream
 * fails and drop it when the stream succeeds or completes. retry later runs whatever is still
 * recorded, and dispose clears both the subscriptions and the recorded actions.
 */
package ch.beldenex.schnessen.model.interactor

import ch.beldenex.schnessen.model.event.ModelEvent
import ch.beldenex.schnessen.model.event.toEvents
import ch.beldenex.schnessen.model.utils.Disposer
import ch.beldenex.schnessen.model.utils.DisposerImpl

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.Subject

import java.util.concurrent.ConcurrentHashMap

/**
 * Disposer calls are forwarded to the injected instance, so subclasses share its subscription
 * bookkeeping while this class adds its own disposed flag.
 */
open class BaseInteractor(val disposer: Disposer = DisposerImpl()): Disposer by disposer, Disposable {

    /**
     * Maps each tag to its latest failed retry action; a newer failure under the same tag replaces
     * the older entry.
     */
    val retryableTasks = ConcurrentHashMap<String, () -> Unit>()
    var disposed = false

    override fun isDisposed(): Boolean {
        return disposed
    }

    /**
     * Clears tracked subscriptions and pending retries before marking the interactor disposed, so
     * isDisposed turns true only after both are gone.
     */
    override fun dispose() {
        disposer.clear()
        skipAllRetryableTasks()
        disposed = true
    }

    // Runs every pending retry task once and drops it from the pending list.
    fun retry() {
        // The ConcurrentHashMap iterator tolerates changes during the loop, so a task may add or
        // remove entries while it runs without throwing; entries added mid-loop may or may not be
        // visited.
        retryableTasks.iterator().run {
            forEach {
                it.value.invoke()
                // Removed only if unchanged: a task that failed again meanwhile stored its new retry.
                retryableTasks.remove(it.key, it.value)
            }
        }
    }

    fun skipRetryableTask(tag: String) {
        retryableTasks.remove(tag)
    }

    fun skipAllRetryableTasks() {
        retryableTasks.clear()
    }

    /**
     * Untagged variants register the subscription without a tag; tagged variants pass the tag
     * through to autoDispose.
     */
    fun <T> Observable<T>.transmitEvents(subject: Subject<ModelEvent<T>>) {
        val disposable = toEvents().subscribe(subject::onNext)
        autoDispose(disposable)
    }

    fun <T> Observable<T>.transmitEvents(tag: String, subject: Subject<ModelEvent<T>>) {
        val disposable = toEvents().subscribe(subject::onNext)
        autoDispose(disposable, tag)
    }

    fun <T> Single<T>.transmitEvents(subject: Subject<ModelEvent<T>>) {
        val disposable = toEvents().subscribe(subject::onNext)
        autoDispose(disposable)
    }

    fun <T> Single<T>.transmitEvents(tag: String, subject: Subject<ModelEvent<T>>) {
        val disposable = toEvents().subscribe(subject::onNext)
        autoDispose(disposable, tag)
    }

    fun <T> Flowable<T>.transmitEvents(subject: Subject<ModelEvent<T>>) {
        val disposable = toEvents().subscribe(subject::onNext)
        autoDispose(disposable)
    }

    fun <T> Flowable<T>.transmitEvents(tag: String, subject: Subject<ModelEvent<T>>) {
        val disposable = toEvents().subscribe(subject::onNext)
        autoDispose(disposable, tag)
    }

    fun <T> Maybe<T>.transmitEvents(subject: Subject<ModelEvent<T>>) {
        val disposable = toEvents().subscribe(subject::onNext)
        autoDispose(disposable)
    }

    fun <T> Maybe<T>.transmitEvents(tag: String, subject: Subject<ModelEvent<T>>) {
        val disposable = toEvents().subscribe(subject::onNext)
        autoDispose(disposable, tag)
    }

    fun Completable.transmitEvents(subject: Subject<ModelEvent<Unit>>) {
        val disposable = toEvents().subscribe(subject::onNext)
        autoDispose(disposable)
    }

    fun Completable.transmitEvents(tag: String, subject: Subject<ModelEvent<Unit>>) {
        val disposable = toEvents().subscribe(subject::onNext)
        autoDispose(disposable, tag)
    }

    @JvmName("autoDisposeOf")
    fun autoDispose(disposable: Disposable) = disposable.autoDispose()

    @JvmName("autoDisposeOf")
    fun autoDispose(disposable: Disposable, tag: String) = disposable.autoDispose(tag)

    @JvmName("transmitEventsOf")
    fun <T> transmitEvents(operation: Single<T>, subject: Subject<ModelEvent<T>>) = operation.transmitEvents(subject)

    @JvmName("transmitEventsOf")
    fun <T> transmitEvents(operation: Single<T>, tag: String, subject: Subject<ModelEvent<T>>) = operation.transmitEvents(tag, subject)

    @JvmName("transmitEventsOf")
    fun transmitEvents(operation: Completable, tag: String, subject: Subject<ModelEvent<Unit>>) = operation.transmitEvents(tag, subject)

    @JvmName("retryableOf")
    fun <T> retryable(single: Single<T>, tag: String, retry: () -> Unit) = single.retryable(tag, retry)

    // On error the retry task is remembered under the tag; on success it is forgotten.
    fun <T> Flowable<T>.retryable(tag: String, retry: () -> Unit): Flowable<T> {
        // Only completion clears the entry, not each emitted item, so a Flowable that emits and
        // then fails keeps its retry registered.
        return this
                .doOnError {  retryableTasks[tag] = retry }
                .doOnComplete {  retryableTasks.remove(tag) }
    }

    /**
     * Example: a Single tagged "load" that fails stores its action under "load", and a later
     * successful Single under "load" removes it again.
     */
    fun <T> Single<T>.retryable(tag: String, retry: () -> Unit): Single<T> {
        return this
                .doOnError {  retryableTasks[tag] = retry }
                .doOnSuccess {  retryableTasks.remove(tag) }
    }

    fun Completable.retryable(tag: String, retry: () -> Unit): Completable {
        return this
                .doOnError {  retryableTasks[tag] = retry }
                .doOnComplete {  retryableTasks.remove(tag) }
    }
}
