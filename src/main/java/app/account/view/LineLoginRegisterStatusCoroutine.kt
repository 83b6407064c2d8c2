/*
 * Looks up whether a token for the given login type belongs to a registered member and branches on
 * the answer. The answer is either an email hint, a LINE login started in the presenter's scope,
 * or the registration screen. Errors are reported only when enabled.
 */
package app.account.view

import app.globalization.LoadingDialog
import app.route.AuthFlow
import com.torlanix.base.config.LoginType
import reporting.ErrorReporter
import kotlinx.coroutines.launch

class LineLoginRegisterStatusCoroutine(
    private val reportErrors: Boolean,
    private val presenter: LoginMainPresenter,
    private val loginType: LoginType,
    private val token: String,
    private val callback: LoadingDialog,
) {
    suspend operator fun invoke() {
        try {
            // The login type goes to the repository by its enum name.
            val registerStatusDataModel = presenter.run {
                repo.getMemberRegisterStatus(
                    loginType.name,
                    token
                )
            }

            // For codes other than these three, the progress state is left unchanged.
            when (registerStatusDataModel.returnCode) {
                "API3501" -> {
                    presenter.run {
                        view.hideProgress()
                        registerStatusDataModel.message?.let {
                            view.showEmailHint(it)
                        }
                    }
                }

                "API3502" -> {
                    presenter.run {
                        // This block does not wait for the login coroutine. Progress stays visible
                        // until the launched doLineLoginCoroutine deals with it.
                        view.showProgress()
                        scope.launch {
                            doLineLoginCoroutine(
                                logErrors = true,
                                presenter = presenter,
                                token = token,
                                loginCallback = callback
                            )
                        }
                    }
                }

                "API3503" -> {
                    presenter.run {
                        view.hideProgress()
                        view.showDetail(
                            AuthFlow.Register
                        )
                    }
                }
            }
        } catch (t: Throwable) {
            // This catch has no finally, so the progress state stays as it was when the error
            // happened.
            if (reportErrors) {
                ErrorReporter.report(t)
            }
        }
    }
}
