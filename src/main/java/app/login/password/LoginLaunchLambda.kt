package app.login.password

import app.globalization.LoadingDialog
import loginregister.LoginRegisterType
import reporting.ErrorReporter

class LoginLaunchLambda(
    private val showError: Boolean,
    private val presenter: LoginPasswordPresenter,
    private val password: String,
    private val authInfo: LoadingDialog?
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** As a coroutine's block: the sign-in runs in its scope. */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = invoke()

    suspend operator fun invoke() {
        try {
            // A response without a body only hides the loading state, as a thrown error does.
            val data = presenter.repository.loginTorlaNixMember2(password, authInfo) ?: return presenter.view.hideLoading()

            // Return codes not listed here, including API3024's loading state, leave the view
            // unchanged.
            when (data.ReturnCode) {
                "API3091" -> {
                    // Loading stays visible here because the login manager continues the flow
                    // after this call.
                    presenter.view.showLoading()
                    presenter.loginManager.handleLoginResult(authInfo, LoginRegisterType.TorlaNixLogin, presenter.logTag)
                }
                "API3092" -> {
                    presenter.view.hideLoading()
                    presenter.view.showLoginError(data.Message)
                }
                "API3024" -> presenter.view.showUnverifiedPhone()
                "API3099" -> {
                    presenter.view.hideLoading()
                    presenter.view.showErrorMessage(data.Message)
                }
                "API3155" -> {
                    presenter.view.hideLoading()
                    presenter.view.showErrorMessage(data.Message)
                }
            }
        } catch (t: Throwable) {
            // Exceptions hide the loading state; no error is shown to the user, and reporting
            // happens only when showError is set.
            presenter.view.hideLoading()
            if (showError) {
                ErrorReporter.report(t)
            }
        }
    }
}
