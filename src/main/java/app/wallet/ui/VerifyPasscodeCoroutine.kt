/*
 * Verifies a passcode on the server and drives PasscodeViewModel's status: submitPasscode sets
 * Loading, then the call sets Error or Verified.
 */
package app.wallet.ui

import com.payments91app.sdk.wallet.PasscodeRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/** Asks the wallet server whether passcode is the member's; the answer becomes the view model's status. */
class VerifyPasscodeCoroutine(private val viewModel: PasscodeViewModel, private val passcode: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val wallet = viewModel.wallet
        // remaining comes from the error body's "remaining" entry: "3" gives 3, and a missing or
        // non-numeric entry gives null.
        wallet.call({ verifyPasscode(wallet.accessToken, PasscodeRequest(passcode)) }, onError = {
            viewModel.status.value = PasscodeViewModel.Status.Error(it.code, it.message, it.body["remaining"]?.toIntOrNull())
        }) { viewModel.status.value = PasscodeViewModel.Status.Verified }
    }
}

/** Verifies passcode as the passcode form's submit does (PasscodeSubmitHandler), in the caller's coroutine. */
suspend fun submitPasscode(viewModel: PasscodeViewModel, passcode: String) {
    viewModel.status.value = PasscodeViewModel.Status.Loading
    // coroutineScope suspends until the call finishes, so submitPasscode returns only after the
    // status has moved past Loading.
    coroutineScope { VerifyPasscodeCoroutine(viewModel, passcode).invoke(this) }
}
