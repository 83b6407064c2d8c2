/*
 * Logs in with a LINE token through repo.doLineLogin. API3341 goes to
 * afterLoginHelper.handleLoginResult, API3340 shows the server message as an email hint, and other
 * codes do nothing. Errors are reported only when logErrors is set, and progress is hidden in
 * every case.
 */
package app.account.view

import app.globalization.LoadingDialog
import loginregister.LoginRegisterType
import reporting.ErrorReporter

suspend fun doLineLoginCoroutine(
    logErrors: Boolean,
    presenter: LoginMainPresenter,
    token: String,
    loginCallback: LoadingDialog?
) {
    val view = presenter.view
    try {
        val result = presenter.repo.doLineLogin(token, loginCallback)
        if (result.returnCode == "API3341") {
            presenter.afterLoginHelper.handleLoginResult(
                loginCallback,
                LoginRegisterType.LineLogin,
                presenter.deviceId
            )
        } else if (result.returnCode == "API3340") {
            view.hideProgress()
            // A null message shows no hint.
            result.message?.apply(view::showEmailHint)
        }
    } catch (t: Throwable) {
        if (logErrors) ErrorReporter.report(t)
    } finally {
        view.hideProgress()
    }
}
