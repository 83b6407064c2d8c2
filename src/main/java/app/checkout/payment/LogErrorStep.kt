/*
 * Logs a throwable's message at error level, tagged CheckoutPresenter; a null message becomes
 * empty.
 */
package app.checkout.payment

import android.util.Log

object LogErrorStep : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        val tag = CheckoutPresenter::class.simpleName
        val msg = t.message ?: ""
        Log.e(tag, msg)
    }
}
