/*
 * A back press travels from BackPressCallback to the handler, which asks its interceptor first.
 */
package backpress

import androidx.activity.OnBackPressedCallback
import app.backpress.BackPressInterceptor

/** Offers a back press to its delegate first (the page's history); [fallback] runs when it declines. */
class BackPressHandler(private val fallback: () -> Unit) {
    private var delegate: BackPressInterceptor? = null

    fun setDelegate(delegate: BackPressInterceptor) {
        this.delegate = delegate
    }

    fun onBackPressed() {
        // The fallback runs when no delegate is set or the delegate declines; only an explicit
        // true from consumesBack suppresses it.
        if (delegate?.consumesBack() != true) fallback()
    }
}

/** Routes the screen's back presses to its [BackPressHandler]. */
class BackPressCallback(private val handler: BackPressHandler) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() = handler.onBackPressed()
}
