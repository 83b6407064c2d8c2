/*
 * Confirms a password reset with the member's multi-factor answers through the presenter's
 * repository, then shows either success or an error carrying the server's message on the
 * presenter's view. The finally block hides loading on every path.
 */
package app.login.password

import com.torlanix.data.model.login.ConfirmResetPasswordMultiFactorAuthReturnCode
import com.torlanix.data.model.login.MultiFactorAuthField
import reporting.ErrorReporter

class ConfirmResetPasswordMfaLambda(
    private val showError: Boolean,
    private val presenter: LoginPasswordPresenter,
    private val fields: List<MultiFactorAuthField>
) {
    suspend operator fun invoke() {
        try {
            presenter.view.showLoading()

            val data = presenter.repository.confirmResetPasswordMultiFactorAuth2(fields)
            // A null response falls to the else branch, as does any return code other than
            // SUCCESS.
            when (data?.returnCode) {
                ConfirmResetPasswordMultiFactorAuthReturnCode.SUCCESS ->
                    presenter.view.showResetPasswordSuccess()

                else -> presenter.view.showError(data?.message ?: "")
            }
        } catch (t: Throwable) {
            if (showError) {
                ErrorReporter.report(t)
            }
            presenter.view.showError("")
        } finally {
            presenter.view.hideLoading()
        }
    }
}
