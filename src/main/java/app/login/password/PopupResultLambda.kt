/*
 * Passes the chosen field wrappers to the popup's result callback when one is set, then always
 * dismisses the popup.
 */
package app.login.password

import com.torlanix.module.login.password.ResetPasswordMultiFactorAuthPopup

class PopupResultLambda(private val popup: ResetPasswordMultiFactorAuthPopup) : (List<MultiAuthFieldWrapper>) -> Unit {
    override fun invoke(fields: List<MultiAuthFieldWrapper>) {
        popup.resultCallback?.invoke(fields)
        popup.dismiss()
    }
}
