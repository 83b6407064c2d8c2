package app.wallet.ui

import android.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.payments91app.sdk.wallet.EncryptFragment

/** Shows the wallet's error dialog: title (none if null) and desc; its button runs positiveListener. */
fun FragmentActivity.showErrorDialog(title: String? = null, desc: String, positiveListener: (() -> Unit)? = null) {
    AlertDialog.Builder(this).setTitle(title).setMessage(desc)
        .setPositiveButton(getString(StringResIds.confirm)) { _, _ -> positiveListener?.invoke() }
        .show()
}

/** The button that leaves the biometric prompt for the passcode: the dialog only closes. */
object CancelListener : () -> Unit {
    override fun invoke() = Unit
}

/** Asks for the biometrics again to keep the passcode under the biometric key. */
class EncryptRetryListener(private val fragment: EncryptFragment) : () -> Unit {
    override fun invoke() {
        fragment.encrypt()
    }
}
