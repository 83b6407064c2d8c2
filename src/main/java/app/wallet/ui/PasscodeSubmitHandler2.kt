/*
 * A callback that takes an entered passcode and submits it on the view model's coroutine scope.
 */
package app.wallet.ui

import androidx.lifecycle.viewModelScope
import com.payments91app.sdk.wallet.DeleteCreditCardFragment
import kotlinx.coroutines.launch

internal class PasscodeSubmitHandler2(private val fragment: DeleteCreditCardFragment) : (String) -> Unit {
    override fun invoke(passcode: String) {
        val vm = fragment.viewModel
        vm.run {
            // viewModelScope ties the submission to the view model's lifetime rather than the
            // fragment's view.
            viewModelScope.launch {
                submitPasscode(vm, passcode)
            }
        }
    }
}
