package app.brivanor.forgetcard

import android.view.View
import com.torlanix.brivanor.v3.cardmanager.forgetcard.VerifyCodeFragment

// Runs when the countdown ends: hides the countdown text and re-enables the send buttons.
class ResendButtonsLambda(private val fragment: VerifyCodeFragment) : () -> Unit {
    /**
     * Each button comes back only if the fragment still allows that send method, so exhausted
     * options stay disabled.
     */
    override fun invoke() {
        fragment.binding.stillNotReceiveCountDownText.visibility = View.GONE
        if (fragment.canResendVerifyCode) {
            VerifyCodeFragment.enableButton(fragment.binding.resendVerifyCodeBtn)
        }
        if (fragment.canSendVerifyCodeByVoice) {
            VerifyCodeFragment.enableButton(fragment.binding.verifyCodeByVoiceBtn)
        }
    }
}
