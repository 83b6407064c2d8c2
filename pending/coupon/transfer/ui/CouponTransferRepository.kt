package coupon.transfer.ui

import android.content.Context
import app.webapi.continuation.ApiClientProvider
import app.webapi.continuation.ApiClientProvider2
import app.webapi.response.ResponseParser
import com.torlanix.base.config.AppConfig
import com.torlanix.data.model.login.CheckPhoneNumberResponse
import com.torlanix.data.model.login.CountryProfile

class CouponTransferRepository(val context: Context) {
    suspend fun checkPhoneNumber(phoneNumber: String, countryCode: String): CheckPhoneNumberResponse {
        val api = ApiClientProvider2.getService()
        // The response is passed through ResponseParser; note the API takes the country code
        // before the number.
        return ResponseParser.parse(api.checkPhoneNumber(countryCode, phoneNumber))
    }

    /**
     * Countries are loaded for the configured shop; missing data yields an empty list instead of
     * null.
     */
    suspend fun getCountryProfileList(): List<CountryProfile> {
        val shopId = AppConfig.getShopId()
        return ApiClientProvider.fetchCountryProfiles(shopId).data ?: emptyList()
    }
}
