/*
 * Inflates verify_code_expired_popup and holds its root and its resend and cancel buttons, each
 * looked up by id once.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.torlanix.R

/** The views of layout verify_code_expired_popup, as view binding names them. */
class VerifyCodeExpiredPopupBinding private constructor(val root: View, val resendBtn: Button, val cancelBtn: Button) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): VerifyCodeExpiredPopupBinding {
            // With attachToParent true, LayoutInflater returns parent itself, so root is then the
            // parent and the buttons are found beneath it.
            val root = inflater.inflate(R.layout.verify_code_expired_popup, parent, attachToParent)
            return VerifyCodeExpiredPopupBinding(root, root.findViewById(R.id.verify_code_expired_resend_btn), root.findViewById(R.id.verify_code_expired_cancel_btn))
        }
    }
}
