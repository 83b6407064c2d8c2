/*
 * Logs in with a Facebook access token through the repository and acts on the return code. On
 * API3141 it passes the result to the after-login helper. On API3149 it shows an email hint. Every
 * exit hides the progress indicator.
 */
package app.account.view

import app.globalization.LoadingDialog
import reporting.ErrorReporter
import loginregister.LoginRegisterType

class FacebookLoginCoroutine(
    private val reportErrors: Boolean,
    private val presenter: LoginMainPresenter,
    private val token: String,
    private val callback: LoadingDialog,
) {
    suspend operator fun invoke() {
        try {
            val data = presenter.run {
                repo.doFacebookLogin(
                    accessToken = token,
                    refererData = callback
                )
            }
            // A null result or any other code falls through to the finally block, which only hides
            // progress.
            if (data?.ReturnCode == "API3141") {
                presenter.run {
                    afterLoginHelper.handleLoginResult(
                        this@FacebookLoginCoroutine.callback,
                        LoginRegisterType.FacebookLogin,
                        this.deviceId
                    )
                }
                // The early return still passes through finally, so progress is hidden here too.
                return
            }

            if (data?.ReturnCode == "API3149") {
                presenter.run {
                    view.hideProgress()
                    view.showEmailHint(data.Message)
                }
            }
        } catch (t: Throwable) {
            // Errors are reported only when reportErrors is set.
            if (reportErrors) {
                ErrorReporter.report(t)
            }
        } finally {
            presenter.run {
                view.hideProgress()
            }
        }
    }
}
