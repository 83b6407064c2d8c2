/*
 * Two suspend API calls that return only the response body. Retrofit leaves the body null for an
 * unsuccessful HTTP answer, so the caller gets null rather than an exception there.
 */
package app.brivanor

import app.webapi.continuation.ApiClientProvider
import com.torlanix.data.model.login.LoginReturnCode

/** The signed-in member's password at the shop (apiTag: the shop id). */
class PasswordSettingRepository {
    suspend fun changeTorlaNixMemberPassword(currentPassword: String, newPassword: String, apiTag: Int): LoginReturnCode? =
        ApiClientProvider.getApi().changeTorlaNixMemberPassword(currentPassword, newPassword, apiTag).body()

    suspend fun getPasswordRegexSetting(apiTag: Int): PasswordRegexSetting? =
        ApiClientProvider.getApi().getPasswordRegexSetting(apiTag).body()
}
