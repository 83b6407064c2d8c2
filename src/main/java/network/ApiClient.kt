/*
 * Runs the quick checkout payment call through the shopping cart API and returns the payment it
 * answers with.
 */
package network

import apiservice.ApiServiceLocator
import com.torlanix.data.model.px.QuickCheckoutPayment
import com.torlanix.data.model.px.QuickCheckoutRequestBody
import java.io.IOException

/** The quick checkout's blocking calls (run off the main thread). */
object ApiClient {
    /** Asks the shop to pay the member's quick order: its payment page, or why not. */
    @JvmStatic
    fun postQuickCheckoutPayment(body: QuickCheckoutRequestBody): QuickCheckoutPayment {
        val response = ApiServiceLocator.getShoppingCartApi().postQuickCheckoutPayment(body).execute()
        // Retrofit leaves body null for an unsuccessful answer, so an error status and an empty
        // body both throw IOException carrying the HTTP code.
        return response.body() ?: throw IOException("quick checkout payment failed: HTTP ${response.code()}")
    }
}
