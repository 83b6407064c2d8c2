/*
 * Submits a non-null code through the view model's state by launching SubmitCodeAction in
 * viewModelScope, so it stops when the view model is cleared. A null code is ignored.
 */
package app.wallet.ui

import androidx.lifecycle.viewModelScope
import com.payments91app.sdk.wallet.CodeSubmitViewModel
import kotlinx.coroutines.launch

class CodeSubmitHandler(
    private val viewModel: CodeSubmitViewModel
) : Function1<String?, Unit> {
    override fun invoke(code: String?) {
        if (code != null) {
            val state = CodeSubmitViewModel.stateOf(viewModel)
            state.viewModelScope.launch {
                SubmitCodeAction(state, code).invoke()
            }
        }
    }
}
