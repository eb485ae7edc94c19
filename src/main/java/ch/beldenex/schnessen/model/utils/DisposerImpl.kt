/*
 * Holds untagged subscriptions in a CompositeDisposable and tagged ones in a map keyed by tag.
 */
package ch.beldenex.schnessen.model.utils

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.HashMap

class DisposerImpl : Disposer {
    val compositeDisposable = CompositeDisposable()
    val disposableMap: MutableMap<String, Disposable> = HashMap()

    override fun clear() {
        // Composite clear disposes its members yet stays usable.
        compositeDisposable.clear()
        disposableMap.values.forEach {
            it.dispose()
        }
        disposableMap.clear()
    }

    override fun addDisposable(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }

    /**
     * An existing subscription under the same tag is disposed before being replaced.
     */
    override fun addDisposable(tag: String, disposable: Disposable) {
        disposableMap[tag]?.dispose()
        disposableMap[tag] = disposable
    }
}
