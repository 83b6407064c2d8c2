/*
 * Routes a login return code to the next step for a token-based login. API3101 runs the Facebook
 * login coroutine with the token and loading callback. Other codes open phone verification or
 * registration, or show an email hint. A null code or an unlisted code does nothing.
 */
package app.account.view

import app.globalization.LoadingDialog
import app.route.AuthFlow
import com.torlanix.data.model.login.LoginReturnCode
import kotlinx.coroutines.launch

class LoginReturnCodeHandler2(
    private val presenter: LoginMainPresenter,
    private val token: String,
    private val callback: LoadingDialog
) : Function1<LoginReturnCode, Unit> {

    override operator fun invoke(result: LoginReturnCode) {
        result.ReturnCode?.let { returnCode ->
            when (returnCode) {
                "API3101" -> {
                    // Progress is shown here and is hidden by the finally block of
                    // FacebookLoginCoroutine once it ends.
                    presenter.view.showProgress()
                    presenter.scope.launch {
                        presenter.run {
                            // The coroutine is built and invoked at once inside the presenter's
                            // scope, with error reporting turned on.
                            FacebookLoginCoroutine(
                                reportErrors = true,
                                presenter = presenter,
                                token = token,
                                callback = callback
                            )()
                        }
                    }
                }
                "API3102" -> {
                    presenter.view.showDetail(AuthFlow.CellPhoneVerify)
                }
                "API3103" -> {
                    presenter.view.showDetail(AuthFlow.Register)
                }
                "API3109" -> {
                    presenter.view.showEmailHint(result.Message)
                }
            }
        }
    }

}
