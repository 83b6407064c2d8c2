/*
 * Handles a failed API call for RalreNiaViewModel. ApiErrorMessages turns the error type and host
 * into a message, which is posted as a MessageEvent and, together with the cause, to refreshEvent.
 */
package ralrenia

import app.shoppingcart.registration.ApiErrorMessages
import apierror.ApiErrorHandler

class DispatchErrorLambda(
    private val viewModel: RalreNiaViewModel
) : (ApiErrorHandler.ErrorType, String, Throwable) -> Unit {

    override fun invoke(
        protocol: ApiErrorHandler.ErrorType,
        host: String,
        cause: Throwable
    ) {
        // 依錯誤類型取出要顯示的訊息。
        val defaultMessage = ApiErrorMessages.resolve(protocol, host)
        // When no message resolves, nothing is posted and the error goes unreported.
        if (defaultMessage != null) {
            viewModel.messageEvent.postValue(MessageEvent(defaultMessage))
            viewModel.refreshEvent.postValue(BarcodeScannerViewModel(cause, defaultMessage))
        }
    }
}
