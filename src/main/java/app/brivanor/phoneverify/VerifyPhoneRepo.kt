/*
 * Holds the chosen country and makes the phone-verification network calls. getCountryList loads
 * the shop's countries and picks a default selection. checkPhoneNumberValid and sendVerifyCode
 * then read that selection for the alias, code and id. Until a country is selected, those calls
 * fall back to an empty alias or code and id 0.
 */
package app.brivanor.phoneverify

import com.torlanix.base.config.AppConfig
import com.torlanix.data.model.login.CheckPhoneNumberResponse
import com.torlanix.data.model.login.CountryProfile
import com.torlanix.data.model.login.LoginReturnCode
import locale.ApiClient
import recaptcha.RecaptchaClient2
import app.webapi.continuation.ApiClientProvider
import app.webapi.continuation.ApiClientProvider2

class VerifyPhoneRepo(
    private val localeConfig: ApiClient,
    private val recaptchaClient: RecaptchaClient2,
) {
    var selectedCountry: CountryProfile? = null

    suspend fun getCountryList(shopId: Int): List<CountryProfile> {
        val response = ApiClientProvider.getCountryProfileList(shopId)
        val countrys = response.data ?: emptyList()

        // The country whose alias matches the locale alias, ignoring case, wins; otherwise the
        // first entry is used, and an empty list leaves null. Each load overwrites any earlier
        // user choice.
        selectedCountry = countrys.firstOrNull {
            it.aliasCode.equals(localeConfig.getCountryAlias(), ignoreCase = true)
        } ?: countrys.getOrNull(0)

        return countrys
    }

    suspend fun checkPhoneNumberValid(
        phone: String
    ): CheckPhoneNumberResponse? {
        val aliasCode = selectedCountry?.aliasCode ?: ""
        return ApiClientProvider2.api()
            .checkPhoneNumber(phone, aliasCode)
            .body()
    }

    suspend fun sendVerifyCode(phone: String): LoginReturnCode? {
        val shopId = AppConfig.getShopId()
        val countryCode = selectedCountry?.countryCode.orEmpty()
        val countryId = selectedCountry?.id ?: 0

        val recaptchaToken = recaptchaClient.getToken()

        return ApiClientProvider2.api()
            .sendVerifyCode(
                tenantId = shopId,
                countryCode = countryCode,
                selectedCountryId = countryId,
                phone = phone,
                recaptchaToken = recaptchaToken
            )
            .body()
    }
}
