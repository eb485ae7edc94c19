/*
 * Collects Rx subscriptions, untagged or under a tag, for bulk disposal through clear; autoDispose
 * lets a Disposable register itself.
 */
package ch.beldenex.schnessen.model.utils

import io.reactivex.disposables.Disposable

interface Disposer {
    fun addDisposable(disposable: Disposable)

    fun addDisposable(tag: String, disposable: Disposable)

    fun Disposable.autoDispose() {
        addDisposable(this)
    }

    fun Disposable.autoDispose(tag: String) {
        addDisposable(tag, this)
    }

    fun clear()
}
