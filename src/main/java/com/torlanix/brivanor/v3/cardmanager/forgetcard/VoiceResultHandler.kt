/*
 * Handles the result of a voice code send, mirroring VerifyCodeLimitHandler. Success puts the
 * fragment in voice mode and redraws the verify view. OverVerifyCodeLimit turns off and dims the
 * voice button and shows the voice layout once resend is also off. It then shows the voice limit
 * dialog.
 */
package com.torlanix.brivanor.v3.cardmanager.forgetcard

import androidx.core.view.isVisible
import com.torlanix.brivanor.v3.cardmanager.forgetcard.ForgetMemberCardViewModel.SendResult
import com.torlanix.brivanor.v3.cardmanager.forgetcard.VerifyCodeFragment.VerifyType
import app.brivanor.forgetcard.VerifyCodeClickListener
import dialog.DialogUtils
import app.handlers.StringResources

class VoiceResultHandler(
    private val fragment: VerifyCodeFragment
) : (AddToCartResult) -> Unit {
    override fun invoke(result: AddToCartResult) {
        when (result.result) {
            SendResult.Success -> {
                // Set before updateVerifyView so the redraw shows the voice mode.
                fragment.verifyType = VerifyType.Voice
                VerifyCodeFragment.updateVerifyView(fragment)
            }
            SendResult.OverVerifyCodeLimit -> {
                // Cleared before the check below, so the layout appears only if the resend limit
                // was reached earlier.
                fragment.isVoiceEnabled = false
                VerifyCodeFragment.dimButton(fragment.binding.verifyCodeByVoiceBtn)
                // Both ways of sending a code are used up
                if (fragment.isResendEnabled.not() && fragment.isVoiceEnabled.not()) {
                    fragment.binding.voiceLayout.isVisible = true
                }
                // Uses the voice limit title and message, not the SMS ones, with a new
                // VerifyCodeClickListener for the click.
                DialogUtils.show(
                    fragment.requireContext(),
                    fragment.requireContext().getString(
                        StringResources.forget_member_card_verify_code_by_voice_limit_popup_title
                    ),
                    fragment.requireContext().getString(
                        StringResources.forget_member_card_verify_code_by_voice_limit_popup_message
                    ),
                    VerifyCodeClickListener()
                )
            }
        }
    }
}
