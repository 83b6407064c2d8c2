/*
 * Holds OTP screen state as LiveData: loading, the send result and error dialog events.
 * requestSmsCode launches RequestSmsCodeBlock with the SMS channel in viewModelScope and passes
 * the view model itself. That work is cancelled when the view model is cleared.
 */
package app.wallet.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.payments91app.sdk.wallet.BaseViewModel
import kotlinx.coroutines.launch

class OtpViewModel<Send : SdkResponse>(
    val useCase: SendCodeApi<Send>,
) : BaseViewModel() {

    val loading = MutableLiveData<Boolean>()
    val sendResult = MutableLiveData<Send>()
    val paymentState = MutableLiveData<DialogEvent<ErrorDialogType>>()

    fun requestSmsCode() {
        viewModelScope.launch {
            RequestSmsCodeBlock(
                viewModel = this@OtpViewModel,
                channel = VerificationChannel.SMS.value,
            ).invoke()
        }
    }
}
