/*
 * Formats the caller's countdown text into the still-not-received string resource and writes it to
 * stillNotReceiveCountDownText, the same view that ResendButtonsLambda hides when the countdown
 * ends.
 */
package app.brivanor.forgetcard

import app.R
import com.torlanix.brivanor.v3.cardmanager.forgetcard.VerifyCodeFragment

// Updates the "still not received" countdown text.
class VoiceCountDownLambda(private val fragment: VerifyCodeFragment) : (String) -> Unit {
    override fun invoke(text: String) {
        fragment.binding.stillNotReceiveCountDownText.text = fragment.requireContext().getString(
            R.string.forget_member_card_verify_code_still_not_receive_count_down,
            text
        )
    }
}
