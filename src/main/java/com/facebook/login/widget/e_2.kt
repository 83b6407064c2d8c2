/*
 * Routes clicks by kind onto an untyped target. For kind 2 the target must be a
 * VerifyCodeExpiredPopup, or the cast throws.
 */
package com.facebook.login.widget

import android.view.View
import com.torlanix.brivanor.v3.cardmanager.forgetcard.VerifyCodeExpiredPopup

/** Kind 2: the expired-code popup's resend button, which closes the popup and runs its onDismissAction. */
class e_2(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            2 -> {
                val popup = target as VerifyCodeExpiredPopup
                // Dismissed first, so the action runs with the popup already closed. When no
                // action is set, the click only closes the popup.
                popup.dismiss()
                popup.onDismissAction?.invoke()
            }
        }
    }
}
