/*
 * Base for Flowable subscribers: subclasses write onNext and onError only.
 */
package reactive

import io.reactivex.subscribers.DisposableSubscriber

/** A subscriber that needs no end of the stream. */
abstract class DisposableCallback<T> : DisposableSubscriber<T>() {
    override fun onComplete() {}
}
