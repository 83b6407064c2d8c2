package app.sizing

import android.view.View
import android.view.ViewTreeObserver

/** Removes [listener] from the view tree observer when invoked. */
class PreDrawListenerRemover(
    private val target: ViewSizeResolver<View>,
    private val observer: ViewTreeObserver,
    private val listener: ViewTreeObserver.OnPreDrawListener,
) : (Throwable) -> Unit {

    /**
     * The throwable is ignored; removal happens however the wait ends.
     */
    override fun invoke(e: Throwable) {
        // Removing a listener from a dead observer throws, so its liveness is checked first.
        if (observer.isAlive) {
            observer.removeOnPreDrawListener(listener)
        } else {
            // The view tree observer was killed, try removing the listener from the current view tree observer.
            // If the current view tree observer is also dead this is a no-op.
            target.view.viewTreeObserver.removeOnPreDrawListener(listener)
        }
    }
}
