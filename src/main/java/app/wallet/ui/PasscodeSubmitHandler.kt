/*
 * Sets the view model's status to Loading before launching VerifyPasscodeCoroutine with the
 * passcode in viewModelScope.
 */
package app.wallet.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class PasscodeSubmitHandler(private val viewModel: PasscodeViewModel) : (String) -> Unit {
    override fun invoke(passcode: String) {
        viewModel.status.value = PasscodeViewModel.Status.Loading
        viewModel.viewModelScope.launch(block = VerifyPasscodeCoroutine(viewModel, passcode))
    }
}
