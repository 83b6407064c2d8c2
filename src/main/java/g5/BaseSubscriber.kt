/*
 * A base for Rx subscribers that reports errors to the crash reporter and ignores completion.
 */
package g5

import io.reactivex.subscribers.DisposableSubscriber
import reporting.ErrorReporter

/**
 * Subscriber of one Rx stream of the app: subclasses handle the values; an error they do not
 * handle is reported, and completion does nothing.
 */
abstract class BaseSubscriber<T> : DisposableSubscriber<T>() {

    /**
     * A subclass that overrides this skips the report unless it calls super.
     */
    override fun onError(throwable: Throwable) {
        ErrorReporter.report(throwable)
    }

    override fun onComplete() = Unit
}
