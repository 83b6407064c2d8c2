/*
 * Maps an API error kind to a message from AppConfig's context; the server message has host
 * inserted.
 */
package app.shoppingcart.registration

import apierror.ApiErrorHandler
import com.torlanix.R
import com.torlanix.base.config.AppConfig

/** The message a failed API call shows, by its kind; null for a failure that shows none. */
object ApiErrorMessages {
    fun resolve(errorType: ApiErrorHandler.ErrorType, host: String): String? = when (errorType) {
        ApiErrorHandler.ErrorType.Network -> AppConfig.context.getString(R.string.shoppingcart_network_error)
        ApiErrorHandler.ErrorType.Server -> AppConfig.context.getString(R.string.shoppingcart_server_error, host)
        // Unknown gives null, so nothing is shown. The when has no else, so a new error kind must
        // be added here before the code compiles.
        ApiErrorHandler.ErrorType.Unknown -> null
    }
}
