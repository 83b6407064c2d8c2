/*
 * Listeners for the biometric dialog's buttons: one does nothing so the dialog just closes, the
 * other reruns the fragment's encryption.
 */
package app.wallet.ui

import androidx.fragment.app.FragmentActivity
import com.payments91app.sdk.wallet.EncryptFragment

/** The button that leaves the biometric prompt for the passcode: the dialog only closes. */
object CancelListener : () -> Unit {
    override fun invoke() = Unit
}

/** Asks for the biometrics again to keep the passcode under the biometric key. */
class EncryptRetryListener(private val fragment: EncryptFragment) : (FragmentActivity) -> Unit {
    override fun invoke(activity: FragmentActivity) {
        fragment.encrypt()
    }
}
