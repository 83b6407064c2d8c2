/*
 * A base observer that needs only onNext, where errors are logged at warning level but not
 * reported.
 */
package g5

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/** An observer that only needs onNext: completion is ignored and errors are logged. */
abstract class SimpleObserver<T> : Observer<T> {
    /**
     * The Disposable is dropped, so this observer cannot cancel its subscription.
     */
    override fun onSubscribe(d: Disposable) {}

    override fun onComplete() {}

    override fun onError(e: Throwable) {
        android.util.Log.w("SimpleObserver", "Request failed", e)
    }
}
