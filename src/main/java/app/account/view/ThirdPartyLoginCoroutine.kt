package app.account.view

import app.globalization.LoadingDialog
import loginregister.LoginRegisterType
import reporting.ErrorReporter

/** Signs in with the session the shop's third-party account page handed back. */
suspend fun thirdPartyLoginCoroutine(
    logErrors: Boolean,
    presenter: LoginMainPresenter,
    authSessionToken: String,
    loginCallback: LoadingDialog?,
) {
    // Runs the login and routes its return code, reporting or swallowing any failure.
    val view = presenter.view
    try {
        val result = presenter.repo.doThirdPartyLogin(authSessionToken, loginCallback)
        when (result?.ReturnCode) {
            "API3201" -> presenter.afterLoginHelper.handleLoginResult(loginCallback, LoginRegisterType.ThirdPartyLogin, presenter.deviceId)
            // A null result or null code shows nothing.
            null -> Unit
            else -> view.showEmailHint(result.Message)
        }
    } catch (t: Throwable) {
        // Failures are reported only when logErrors is set and are never rethrown; finally hides
        // progress in every case.
        if (logErrors) ErrorReporter.report(t)
    } finally {
        view.hideProgress()
    }
}
