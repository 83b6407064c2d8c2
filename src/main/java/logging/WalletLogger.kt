/*
 * A function object of type (String) -> Unit, so it can be passed wherever such a logger is
 * expected.
 */
package logging

import android.util.Log

/** Writes the payments wallet SDK's log lines to the app's log. */
object WalletLogger : (String) -> Unit {
    /**
     * Logs at info level under the tag Wallet.
     */
    override fun invoke(message: String) {
        Log.i("Wallet", message)
    }
}
