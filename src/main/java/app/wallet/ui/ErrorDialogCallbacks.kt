/*
 * Confirm actions for error dialogs, run with the hosting activity: one sends a back press through
 * the dispatcher, the other finishes the activity.
 */
package app.wallet.ui

import androidx.fragment.app.FragmentActivity

/** The QR code error dialog's confirm: back to the page before the pay code. */
object QrCodeErrorCallback : (FragmentActivity) -> Unit {
    override fun invoke(activity: FragmentActivity) = activity.onBackPressedDispatcher.onBackPressed()
}

/** The fatal system error dialog's confirm: the wallet closes. */
object SystemErrorCallback : (FragmentActivity) -> Unit {
    override fun invoke(activity: FragmentActivity) = activity.finish()
}
