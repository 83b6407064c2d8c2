/*
 * Handles a code-sent event by putting the fragment in SMS mode, showing a short toast that the
 * code was sent, and redrawing the verify view.
 */
package com.torlanix.brivanor.v3.cardmanager.forgetcard

import android.widget.Toast
import com.torlanix.brivanor.v3.cardmanager.forgetcard.VerifyCodeFragment.VerifyType
import common.VerifyCodeSentEvent
import app.handlers.StringResources

class SmsSentHandler(
    private val fragment: VerifyCodeFragment
) : (VerifyCodeSentEvent) -> Unit {
    override fun invoke(event: VerifyCodeSentEvent) {
        // Set before updateVerifyView so the redraw picks up the SMS mode.
        fragment.verifyType = VerifyType.SMS
        Toast.makeText(
            fragment.requireContext(),
            fragment.requireContext().getString(StringResources.forget_member_card_verify_code_sent),
            Toast.LENGTH_SHORT
        ).show()
        VerifyCodeFragment.updateVerifyView(fragment)
    }

}
