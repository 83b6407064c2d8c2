/*
 * Loads data for the coupon transfer screen from the web API: a check of a phone number with its
 * country code, and the list of country profiles for the configured shop.
 */
package coupon.transfer.ui

import android.content.Context
import app.webapi.continuation.ApiClientProvider
import network.ResponseParser
import com.torlanix.base.config.AppConfig
import com.torlanix.data.model.login.CheckPhoneNumberResponse
import com.torlanix.data.model.login.CountryProfile

class CouponTransferRepository(val context: Context) {
    suspend fun checkPhoneNumber(phoneNumber: String, countryCode: String): CheckPhoneNumberResponse {
        val api = ApiClientProvider.getApi()
        // The response is passed through ResponseParser; the API takes the number before the
        // country code.
        return ResponseParser.parse(api.checkPhoneNumber(phoneNumber, countryCode))
    }

    suspend fun getCountryProfileList(): List<CountryProfile> {
        val shopId = AppConfig.getShopId()
        // A null data field gives an empty list, so callers never get null from this method.
        return ApiClientProvider.fetchCountryProfiles(shopId).data ?: emptyList()
    }
}
