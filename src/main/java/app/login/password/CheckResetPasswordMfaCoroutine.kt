/*
 * Asks the repository whether a password reset needs an identity check, then tells the presenter's
 * view what to do. It either shows the usable fields, reports that no check is available, or shows
 * an error. Loading is shown first and hidden in finally, so every path hides it, including a
 * thrown error.
 */
package app.login.password

import reporting.ErrorReporter
import com.torlanix.data.model.login.AuthFieldType
import com.torlanix.data.model.login.CheckResetPasswordMultiFactorAuthReturnCode

suspend fun LoginPasswordPresenter.checkResetPasswordMfaCoroutine(
    shouldReportError: Boolean
) {
    try {
        this.mLoginPasswordDelegate.showLoading()
        val result = this.repo.checkResetPasswordMultiFactorAuth2()

        // Only API3182 leads to reading the fields. Any other code, or a null result, goes
        // straight to onMultiFactorAuthUnavailable.
        if (result?.returnCode == CheckResetPasswordMultiFactorAuthReturnCode.API3182) {
            // A null name becomes Unknown and is then dropped, and a null isUsing counts as false.
            // For example, [(A, true), (null, true)] becomes [(A, true)].
            val authFieldList = result.data?.multiFactorAuthFields?.map {
                MultiAuthFieldWrapper(
                    fieldName = it.fieldName ?: AuthFieldType.Unknown,
                    isUsing = it.isUsing ?: false
                )
            }?.filterNot { it.fieldName == AuthFieldType.Unknown }

            // If the data or its field list is null, neither callback fires and only hideLoading
            // runs.
            authFieldList?.let {
                // An empty list, or one with no field in use, counts as unavailable.
                if (it.any { authField -> authField.isUsing }) {
                    this.mLoginPasswordDelegate.showMultiFactorAuthFields(it)
                } else {
                    this.mLoginPasswordDelegate.onMultiFactorAuthUnavailable()
                }
            }
        } else {
            this.mLoginPasswordDelegate.onMultiFactorAuthUnavailable()
        }
    } catch (e: Throwable) {
        // showError runs on every failure; shouldReportError only decides whether the error is
        // also reported.
        if (shouldReportError) {
            ErrorReporter.report(e)
        }
        this.mLoginPasswordDelegate.showError("")
    } finally {
        this.mLoginPasswordDelegate.hideLoading()
    }
}

/** The same check as a coroutine's block (the password step's forgotten-password tap). */
class CheckResetPasswordMfaCoroutine(
    private val shouldReportError: Boolean,
    private val presenter: LoginPasswordPresenter
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) =
        presenter.checkResetPasswordMfaCoroutine(shouldReportError)
}
