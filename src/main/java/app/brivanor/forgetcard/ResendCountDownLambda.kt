/*
 * Formats the countdown text passed by the caller into the not-received string resource and writes
 * it to notReceiveCountDownText.
 */
package app.brivanor.forgetcard

import app.R
import com.torlanix.brivanor.v3.cardmanager.forgetcard.VerifyCodeFragment

// Updates the "not received" countdown text.
class ResendCountDownLambda(private val fragment: VerifyCodeFragment) : (String) -> Unit {
    override fun invoke(text: String) {
        fragment.binding.notReceiveCountDownText.text = fragment.requireContext().getString(
            R.string.forget_member_card_verify_code_not_receive_count_down,
            text
        )
    }
}
