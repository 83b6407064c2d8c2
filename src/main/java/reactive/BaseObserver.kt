/*
 * Base for Rx observers: subclasses write onNext and override onError only when reporting the
 * error is not enough.
 */
package reactive

import io.reactivex.observers.DisposableObserver
import reporting.ErrorReporter

/**
 * Observer of one Rx stream of the app: subclasses handle the values; an error they do not handle
 * is reported, and completion does nothing.
 */
abstract class BaseObserver<T> : DisposableObserver<T>() {

    override fun onError(throwable: Throwable) {
        ErrorReporter.report(throwable)
    }

    override fun onComplete() = Unit
}
