/*
 * Runs a multipass login for the wallet activity view model. It sets loading and sends the stored
 * token through MultipassLoginContinuation. It then hands the result to handleResult with an
 * error-code mapper and a success handler that stores the returned multipass.
 */
package app.wallet.ui

import com.payments91app.sdk.wallet.CoroutineHelper
import com.payments91app.sdk.wallet.MultipassData
import com.payments91app.sdk.wallet.MultipassLoginResult
import com.payments91app.sdk.wallet.WalletActivityViewModel

class WalletViewModelMultipassLogin(
    private val viewModel: WalletActivityViewModel,
    private val shouldReAuthAlways: Boolean
) {
    suspend fun run() {
        viewModel.loading.setValue(true)
        // reAuthOptional is the inverse of shouldReAuthAlways, so true becomes false. The result
        // is cast to MultipassLoginResult, and any other type throws.
        viewModel.handleResult(CoroutineHelper.withBlock { MultipassLoginContinuation(viewModel.repository, viewModel.credentials.token, !shouldReAuthAlways).invoke() } as MultipassLoginResult<*>, LoginErrorCodeMapper, MultipassResultHandler(viewModel))
    }

    object LoginErrorCodeMapper : Function1<String, LoginErrorCode> {
        override fun invoke(code: String): LoginErrorCode {
            // Names match without regard to case, so loginverificationrequired maps to
            // LoginVerificationRequired. Every other code, known or unknown, becomes SystemError.
            LoginCode.values().find { it.name.equals(code, true) }?.let {
                return when (it) {
                    LoginCode.LoginVerificationRequired ->
                        LoginErrorCode.LoginVerificationRequired
                    else ->
                        LoginErrorCode.SystemError
                }
            }
            return LoginErrorCode.SystemError
        }
    }

    class MultipassResultHandler(
        private val viewModel: WalletActivityViewModel
    ) : Function1<MultipassData, Unit> {
        override fun invoke(multipass: MultipassData) {
            viewModel.storeMultipass(multipass)
        }
    }
}
