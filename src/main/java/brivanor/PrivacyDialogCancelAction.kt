/*
 * Wraps the dialog's dismissal as the no-argument action of its cancel button.
 */
package brivanor

import com.torlanix.brivanor.evlalin.LineBindingPrivacyDialog

/** The member does not agree: the privacy dialog closes. */
class PrivacyDialogCancelAction(private val dialog: LineBindingPrivacyDialog) : () -> Unit {
    override fun invoke() = dialog.dismiss()
}
