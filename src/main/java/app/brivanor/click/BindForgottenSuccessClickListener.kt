/*
 * Forwards a click to the popup's onSubmit callback, and does nothing when that callback is null.
 */
package app.brivanor.click

import android.view.View
import com.torlanix.brivanor.v3.dialog.BindForgottenMemberCardSuccessPopup

class BindForgottenSuccessClickListener(val popup: BindForgottenMemberCardSuccessPopup) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        popup.onSubmit?.invoke()
    }
}
