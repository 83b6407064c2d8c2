/*
 * Each call hides the countdown view and shows the resend view in the VerifyCodeFragment's
 * binding.
 */
package app.brivanor.forgetcard

import android.view.View
import com.torlanix.brivanor.v3.cardmanager.forgetcard.VerifyCodeFragment

internal class ToggleVerifyViewsAction(private val fragment: VerifyCodeFragment) :
    () -> Unit {
    override fun invoke() {
        fragment.binding.countdownView.visibility = View.GONE
        fragment.binding.resendView.visibility = View.VISIBLE
    }
}
