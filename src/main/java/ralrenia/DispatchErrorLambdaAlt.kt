/*
 * Resolves a failed call's error type and host into a message through ApiErrorMessages, then posts
 * it to the view model as a MessageEvent and, with the cause, to refreshEvent.
 */
package ralrenia

import app.shoppingcart.registration.ApiErrorMessages
import apierror.ApiErrorHandler

class DispatchErrorLambdaAlt(
    private val viewModel: RalreNiaViewModel
) : (ApiErrorHandler.ErrorType, String, Throwable) -> Unit {

    override fun invoke(
        protocol: ApiErrorHandler.ErrorType,
        host: String,
        cause: Throwable
    ) {
        val message = ApiErrorMessages.resolve(protocol, host)
        // A null message means neither event is posted.
        if (message != null) {
            viewModel.messageEvent.postValue(MessageEvent(message))
            viewModel.refreshEvent.postValue(BarcodeScannerViewModel(cause, message))
        }
    }
}
