/*
 * Runs one code request against an OtpViewModel and posts the outcome into its LiveData.
 */
package app.wallet.ui

import com.payments91app.sdk.wallet.MultipassLoginResult

/**
 * Sends a verification code on channel through the view model's use case: the answer goes to
 * sendResult, a refusal to paymentState as the dialog its code maps to.
 */
class RequestSmsCodeBlock<Send : SdkResponse>(
    private val viewModel: OtpViewModel<Send>,
    private val channel: String,
) : suspend () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke() {
        // loading is set before the call and cleared after either branch.
        viewModel.loading.value = true
        when (val result = viewModel.useCase.requestCodeSuspend(channel)) {
            is MultipassLoginResult.Success<*> -> viewModel.sendResult.value = result.data as Send
            is MultipassLoginResult.Error -> viewModel.paymentState.value =
                DialogEvent(viewModel.useCase.requestCode(result.code), result.message.ifEmpty { result.code })
        }
        viewModel.loading.value = false
    }
}
