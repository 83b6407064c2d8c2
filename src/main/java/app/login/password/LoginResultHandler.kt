/*
 * Routes a password-reset result code to the presenter. Two codes start phone verification. A
 * third first sets isResendRequired and then starts verification the same way. Two more hide
 * loading and show the server's message. Any other code does nothing.
 */
package app.login.password

import com.torlanix.data.model.login.LoginReturnCode

class LoginResultHandler(private val presenter: LoginPasswordPresenter) : (LoginReturnCode) -> Unit {
    override fun invoke(returnCode: LoginReturnCode) {
        when (returnCode.ReturnCode) {
            "API3001",
            "API3151"
            -> {
                presenter.verifyPhoneForResetPassword()
            }
            "API3154"
            -> {
                presenter.isResendRequired = true
                presenter.verifyPhoneForResetPassword()
            }
            "API3155"
            -> {
                presenter.view.hideLoading()
                presenter.view.showErrorMessage(returnCode.Message)
            }
            "API3159"
            -> {
                presenter.view.hideLoading()
                presenter.view.showErrorMessage(returnCode.Message)
            }
        }
    }
}
