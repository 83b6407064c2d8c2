/*
 * Turns a bind result into feedback for the user: a failure popup if nothing succeeded, a toast
 * and clearSignal if nothing failed, or else a popup showing both counts. The cases are checked in
 * that order, so the first match wins.
 */
package app.brivanor.forgetcard

import android.os.Bundle
import android.widget.Toast
import app.handlers.StringResources
import com.torlanix.brivanor.v3.cardmanager.forgetcard.ForgottenMemberCardBindFragment
import com.torlanix.brivanor.v3.dialog.BindForgottenMemberCardSuccessPopup
import com.torlanix.brivanor.v3.dialog.NormalCustomPopup

internal class BindResultHandler(
    private val fragment: ForgottenMemberCardBindFragment,
) : (BindForgottenCardsResult) -> Unit {
    override fun invoke(bindFailedResult: BindForgottenCardsResult) {
        when {
            // Because this is checked first, a result with 0 successes and 0 failures gets the
            // failure popup, not the success toast.
            bindFailedResult.successCount == 0 -> {
                val popupTitle =
                    fragment.requireContext().getString(StringResources.member_card_manager_bind_card_fail_popup_title)
                val popupMessage =
                    fragment.requireContext().getString(StringResources.member_card_manager_bind_card_fail_popup_message)
                NormalCustomPopup.NormalCustomPopupFactory.newInstance(
                    title = popupTitle,
                    message = popupMessage,
                ).apply {
                    // Only the cancel button is wired, and it dismisses this popup.
                    confirmListener = null
                    cancelListener = { this.dismiss() }
                    // The tag names the popup within the parent fragment manager.
                    show(
                        fragment.parentFragmentManager,
                        "NormalCustomPopup",
                    )
                }
            }

            bindFailedResult.failCount == 0 -> {
                Toast.makeText(
                    fragment.requireContext(),
                    fragment.requireContext()
                        .getString(StringResources.member_card_manager_bind_card_success_message),
                    Toast.LENGTH_LONG,
                ).show()
                // Runs after the toast is shown and clears the bind view model's signal.
                fragment.getBindViewModel().clearSignal()
            }

            else -> {
                // Counts are passed as strings, e.g. 2 successes and 1 failure become "2" and "1".
                val successCount = bindFailedResult.successCount.toString()
                val failCount = bindFailedResult.failCount.toString()
                BindForgottenMemberCardSuccessPopup().apply {
                    arguments = Bundle().apply {
                        // The two counts travel to the popup in its arguments Bundle under these
                        // keys.
                        putString("arg_success_count", successCount)
                        putString("arg_fail_count", failCount)
                    }
                    // Confirm is handled by a ScanRepository that is given this popup and the
                    // fragment.
                    confirmListener =
                        ScanRepository(this, fragment)

                    // Cancel is handled by a DismissCallback given this popup.
                    cancelListener =
                        DismissCallback(this)

                    show(
                        fragment.parentFragmentManager,
                        "BindForgottenMemberCardSuccessPopup",
                    )
                }
            }
        }
    }
}
