/*
 * Runs as a suspend function object over a CoroutineScope. With no code it asks the shop to call
 * the number; otherwise it verifies the code through the API and tells the view the result. Every
 * path, failure and cancellation included, hides the loading in finally.
 */
package loginchecksum

import app.webapi.continuation.ApiClientProvider
import com.torlanix.module.login.checksum.LoginChecksumPresenter
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import reporting.ErrorReporter

/**
 * Submits to the shop from the SMS code page: the code the member keyed in (verified: the sign-in
 * goes on; refused: its message on the code box), or, without a code, the request that the shop
 * call the number and read the code out. The loading shown before the launch ends here.
 */
class LoginChecksumSubmit(
    private val logErrors: Boolean,
    private val code: String?,
    private val presenter: LoginChecksumPresenter,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val view = presenter.view
        try {
            // A null code means the member asked to be called; an empty code is still sent for
            // verification.
            if (code == null) {
                presenter.sendCode(byCall = true)
            } else {
                val answer = ApiClientProvider.getApi()
                    .verifyLoginChecksum(presenter.countryCode, presenter.phoneNumber, presenter.verifyType.value, code)
                // Only CODE_VERIFIED counts as success; any other return code shows the API's
                // message on the code box.
                if (answer.ReturnCode == LoginChecksumPresenter.CODE_VERIFIED) view.onVerified() else view.showCodeError(answer.Message)
            }
        } catch (t: Throwable) {
            // Cancellation is rethrown so the coroutine ends as cancelled; finally still hides the
            // loading.
            if (t is CancellationException) throw t
            // Reporting depends on logErrors, but the view is told of the failure either way.
            if (logErrors) ErrorReporter.report(t)
            view.showMessage("")
        } finally {
            view.hideLoading()
        }
    }
}
