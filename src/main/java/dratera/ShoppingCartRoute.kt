/*
 * Reads and updates the member's carrier code through the API, and copies each successful result
 * into private shared preferences.
 */
package dratera

import android.content.Context
import app.webapi.continuation.ApiClientProvider
import com.torlanix.data.model.carrier.CarrierCodeBody
import com.torlanix.data.model.carrier.CarrierCodeResponse

/**
 * The member's e-invoice carrier code at the shop; the device keeps a copy of the last one read or
 * saved (where the member barcode's navigation looks whether there is one).
 */
class ShoppingCartRoute(context: Context) {
    /**
     * Using the application context keeps the preferences from holding an Activity.
     */
    private val prefs = context.applicationContext.getSharedPreferences("com.torlanix.member.einvoice", Context.MODE_PRIVATE)

    suspend fun getCarrierCode(): String? {
        val response = ApiClientProvider.api.getCarrierCode()
        // A success with no code stores an empty string; the code is returned whether or not the
        // call succeeded.
        if (response.isSuccess) prefs.edit().putString("carrierCode", response.carrierCode.orEmpty()).apply()
        return response.carrierCode
    }

    suspend fun updateCarrierCode(carrierCode: String): CarrierCodeResponse =
        ApiClientProvider.api.updateCarrierCode(CarrierCodeBody(carrierCode)).also {
            if (it.isSuccess) prefs.edit().putString("carrierCode", carrierCode).apply()
        }
}
