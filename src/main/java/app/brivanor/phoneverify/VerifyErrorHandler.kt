/*
 * Handles a failed verify-code request: it re-enables the verify button with white text, hides the
 * spinner shown by the click handler, and shows the error message in a dialog.
 */
package app.brivanor.phoneverify

import android.graphics.Color
import android.view.View
import ui.dialog.DialogUtils

internal class VerifyErrorHandler(
    private val phoneView: PhoneVerifyView,
) : (VerifyErrorResult) -> Unit {
    override fun invoke(errorResult: VerifyErrorResult) {
        val binding = phoneView.binding
        binding.verifyButton.apply {
            isEnabled = true
            setTextColor(Color.WHITE)
        }
        binding.verifyLoading.visibility = View.GONE
        DialogUtils.createDialog(
            phoneView.context,
            errorResult.message,
            null
        )
    }
}
