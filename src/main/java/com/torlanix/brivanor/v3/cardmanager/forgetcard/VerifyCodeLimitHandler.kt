/*
 * Handles a limit result for the verify code page and acts only on OverVerifyCodeLimit. It turns
 * off and dims the resend button and shows the voice layout if the voice option is also off. It
 * then shows the limit dialog. Any other result is ignored.
 */
package com.torlanix.brivanor.v3.cardmanager.forgetcard

import androidx.core.view.isVisible
import com.torlanix.brivanor.v3.cardmanager.forgetcard.ForgetMemberCardViewModel.EnableCheckResult
import app.brivanor.forgetcard.VerifyCodeClickListener
import dialog.DialogUtils
import app.handlers.StringResources

class VerifyCodeLimitHandler(
    private val fragment: VerifyCodeFragment
) : (VerifyCodeLimitResult) -> Unit {

    override fun invoke(result: VerifyCodeLimitResult) {
        if (result.result == EnableCheckResult.OverVerifyCodeLimit) {
            // Cleared before the check below, so that check comes down to whether voice is also
            // turned off.
            fragment.isResendEnabled = false
            VerifyCodeFragment.dimButton(fragment.binding.resendVerifyCodeBtn)
            // Both ways of sending a code are used up
            if (fragment.isResendEnabled.not() && fragment.isVoiceEnabled.not()) {
                // The layout is shown only after both the resend and voice limits have been
                // reached, in either order.
                fragment.binding.voiceLayout.isVisible = true
            }
            // The dialog's click is handled by a new VerifyCodeClickListener.
            DialogUtils.show(
                fragment.requireContext(),
                fragment.requireContext()
                    .getString(
                        StringResources.forget_member_card_verify_code_limit_popup_title
                    ),
                fragment.requireContext()
                    .getString(
                        StringResources.forget_member_card_verify_code_limit_popup_message
                    ),
                VerifyCodeClickListener()
            )
        }
    }
}
