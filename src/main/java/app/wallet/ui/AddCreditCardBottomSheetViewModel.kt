/*
 * Tracks one add-card call in isLoading and error. The call runs in viewModelScope, so it is
 * cancelled when the view model is cleared.
 */
package app.wallet.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.payments91app.sdk.wallet.AddCardRequest
import com.payments91app.sdk.wallet.CoroutineHelper
import com.payments91app.sdk.wallet.MultipassLoginResult
import com.payments91app.sdk.wallet.WalletActivityViewModel
import kotlinx.coroutines.launch

/** Adds a credit card to the wallet of an access token; the added card goes to HandleCreditCardResultLambda. */
class AddCreditCardBottomSheetViewModel(private val wallet: WalletActivityViewModel) : ViewModel() {
    @JvmField
    val isLoading = MutableLiveData(false)

    /** Why the last card was not added. */
    val error = MutableLiveData<String?>()

    fun addCard(accessToken: String, request: AddCardRequest, onSuccess: (Any?) -> Unit, onFailure: () -> Unit) {
        isLoading.value = true
        // Cleared first, so an earlier failure's text doesn't stay up while the new call runs.
        error.value = null
        viewModelScope.launch {
            when (val result = CoroutineHelper.execute { wallet.service.addCard(accessToken, request) }) {
                is MultipassLoginResult.Success -> handleCreditCardResult(result.data, onSuccess, onFailure)
                is MultipassLoginResult.Error -> {
                    // Only this branch resets isLoading here; the success branch hands off before
                    // touching it.
                    isLoading.value = false
                    // CardNumberInvalid gets fixed text. Any other refusal shows the server's
                    // message, or the code itself when the message is empty.
                    error.value = if (result.code == "CardNumberInvalid") "The card number is invalid" else result.message.ifEmpty { result.code }
                    onFailure()
                }
            }
        }
    }

    /**
     * The cast lets the lambda be invoked as a suspend function of SdkResponse. It is built with
     * this view model, both callbacks and a null fourth argument.
     */
    @Suppress("UNCHECKED_CAST")
    private suspend fun handleCreditCardResult(response: SdkResponse, onSuccess: (Any?) -> Unit, onFailure: () -> Unit) =
        (HandleCreditCardResultLambda(this, onSuccess, onFailure, null) as suspend (SdkResponse) -> Unit).invoke(response)
}
