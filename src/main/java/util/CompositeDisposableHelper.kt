/*
 * Wraps one CompositeDisposable; clear disposes everything added so far but leaves the helper open
 * for later adds.
 */
package util

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/** Keeps subscriptions so they can be ended together. */
class CompositeDisposableHelper {
    private val disposables = CompositeDisposable()

    fun add(disposable: Disposable) {
        disposables.add(disposable)
    }

    fun clear() = disposables.clear()
}
