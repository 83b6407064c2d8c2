/*
 * Keeps the country and phone details the reset was asked with, so that on success the view's
 * dialog opens for that same number.
 */
package app.account.view

import com.torlanix.data.model.login.LoginReturnCode

/**
 * The shop's answer to a password reset asked from the sign-in screen: API3001 sent, the member
 * goes on to the password step to sign in with the new one; anything else shows its message.
 */
class MessageEvent(
    private val presenter: LoginMainPresenter,
    private val countryCode: String,
    private val aliasCode: String,
    private val countryProfileId: Int,
    private val phoneNumber: String,
) : (LoginReturnCode) -> Unit {
    override fun invoke(result: LoginReturnCode) {
        // An exact, case-sensitive match; every other code takes the message branch.
        if (result.ReturnCode == "API3001") {
            presenter.view.showDialog(countryProfileId, countryCode, aliasCode, phoneNumber)
        } else {
            presenter.view.showEmailHint(result.Message)
        }
    }
}
