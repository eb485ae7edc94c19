package ch.beldenex.schnessen.presentation.presenter

import ch.beldenex.schnessen.model.event.ModelEvent
import ch.beldenex.schnessen.model.exception.ApplicationException
import ch.beldenex.schnessen.model.utils.Disposer
import ch.beldenex.schnessen.model.utils.DisposerImpl
import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.MvpView
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

abstract class BasePresenter<V : MvpView>(disposer: Disposer = DisposerImpl()) : MvpPresenter<V>(), Disposer by disposer {
    /**
     * Default keys join class name and hashCode, for example "a.B" and 42 giving "a.B42";
     * receivers with equal names and hashes share one key.
     */
    protected val oneClickList: MutableSet<String> = mutableSetOf()

    override fun attachView(view: V) {
        super.attachView(view)
        // Keys are dropped on every attach, so a re-attached view can trigger each oneClick action
        // again; otherwise a key that is never cleared would block its action for good.
        oneClickList.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        clear()
    }

    @JvmName("autoDisposeOf")
    fun autoDispose(disposable: Disposable) = disposable.autoDispose()

    fun <T : Any> Observable<T>.consumeBy(scheduler: Scheduler = AndroidSchedulers.mainThread(), onNext: (T) -> Unit = {}) =
        this.observeOn(scheduler)
            .subscribe { onNext(it) }
            .autoDispose()

    fun <T : Any> Observable<ModelEvent<T>>.consumeModelEventsBy(
        onStart: () -> Unit = {},
        onStop: () -> Unit = {},
        onData: (T) -> Unit = {},
        onComplete: () -> Unit = {},
        onError: (ApplicationException) -> Unit = { },
        scheduler: Scheduler = AndroidSchedulers.mainThread()
    ) {
        // onStop runs before both onComplete and onError, so it closes whatever onStart opened on
        // either outcome.
        this.observeOn(scheduler)
            .subscribe { event ->
                when (event) {
                    is ModelEvent.Start -> onStart()
                    is ModelEvent.Data -> onData(event.data)
                    is ModelEvent.Complete -> onStop().also { onComplete() }
                    is ModelEvent.Error -> onStop().also { onError(event.error) }
                }
            }
            .autoDispose()
    }

    /**
     * Executes a given [func] at most once per receiver object until [clearClick] is called with the same parameters (e.g. inside the `func` again)
     *
     * Use [key] to execute [func] multiple times for difference cases (e.g. clicking on different buttons)
     */
    protected fun Any.oneClick(func: () -> Unit, key: String = (this::class.java.name + this.hashCode())) {
        if (!oneClickList.contains(key)) {
            // The key is stored before func runs, so a nested oneClick with the same key inside
            // func does nothing until clearClick removes it.
            oneClickList.add(key)
            func()
        }
    }

    /**
     * Removes the [key] from the current list of executed functions (see #oneClick)
     *
     * Every [key] of [this] (if not set otherwise) can only be executed once until this method is used with the same [key].
     * Use carefully to not call a functions multiple times (e.g. when clicking twice on a button)
     */
    protected fun Any.clearClick(key: String = (this::class.java.name + this.hashCode())) {
        oneClickList.remove(key)
    }
}
