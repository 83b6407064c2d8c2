/*
 * Sends the LINE token to lineSocialLoginOrRegister and branches on returnCode. API3322 retries it
 * as a plain LINE login, API3343 ends in success, failure or afterLoginHelper depending on
 * lineData, API3344 hands off to loginWithThirdParty, and any other code shows the server's error
 * text. A throwable is reported only when logErrors is set, then shows an empty email hint, and
 * progress is hidden in every case.
 */
package app.account.view

import app.globalization.LoadingDialog
import kotlinx.coroutines.launch
import loginregister.LoginRegisterType
import reporting.ErrorReporter

suspend fun doLineSocialLoginCoroutine(
    logErrors: Boolean,
    presenter: LoginMainPresenter,
    token: String,
    loginCallback: LoadingDialog?
) {
    val view = presenter.view
    try {
        val result = presenter.repo.lineSocialLoginOrRegister(token, loginCallback)
        when (result.returnCode) {
            "API3322" -> {
                view.showProgress()
                // The retry is launched on presenter.scope and is not awaited, and it always
                // passes logErrors true whatever this call received; doLineLoginCoroutine hides
                // progress again in its own finally.
                presenter.scope.launch {
                    doLineLoginCoroutine(
                        logErrors = true,
                        presenter = presenter,
                        token = token,
                        loginCallback = loginCallback
                    )
                }
            }
            "API3343" -> {
                // A null flag counts as false, so the dialog stays open.
                if (result.isThirdPartyNewRegistered == true) {
                    view.dismissDialog()
                }
                val lineData = result.data?.lineData
                when {
                    // isSync is tested first, so lineData with both flags true counts as success;
                    // a null lineData falls through to handleLoginResult.
                    lineData != null && lineData.isSync ->
                        view.onLoginSuccess(
                            LoginRegisterType.LineRegister,
                            loginCallback
                        )
                    lineData != null && lineData.isRunOut ->
                        view.onLoginFailure(
                            LoginRegisterType.LineRegister,
                            loginCallback
                        )
                    else ->
                        presenter.afterLoginHelper.handleLoginResult(
                            loginCallback,
                            LoginRegisterType.LineRegister,
                            presenter.deviceId
                        )
                }
            }
            "API3344" -> {
                view.loginWithThirdParty(
                    provider = loginCallback,
                    type = LoginRegisterType.LineRegister,
                    message = result.data?.errorMessage ?: ""
                )
            }
            // Missing or unknown return code: show the server's error message
            else ->
                view.showEmailHint(result.data?.errorMessage ?: "")
        }
    } catch (t: Throwable) {
        if (logErrors) ErrorReporter.report(t)
        view.showEmailHint("")
    } finally {
        view.hideProgress()
    }
}
