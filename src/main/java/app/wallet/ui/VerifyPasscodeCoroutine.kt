package app.wallet.ui

import com.payments91app.sdk.wallet.PasscodeRequest
import kotlinx.coroutines.CoroutineScope

/** Asks the wallet server whether passcode is the member's; the answer becomes the view model's status. */
class VerifyPasscodeCoroutine(private val viewModel: PasscodeViewModel, private val passcode: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val wallet = viewModel.wallet
        wallet.call({ verifyPasscode(wallet.accessToken, PasscodeRequest(passcode)) }, onError = {
            viewModel.status.value = PasscodeViewModel.Status.Error(it.code, it.message, it.body["remaining"]?.toIntOrNull())
        }) { viewModel.status.value = PasscodeViewModel.Status.Verified }
    }
}
