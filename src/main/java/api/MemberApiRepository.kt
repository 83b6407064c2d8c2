/*
 * Gives each member-zone call a suspend method that runs through call. call switches to
 * Dispatchers.IO and invokes the WebApiService from ApiClientProvider. An HttpException becomes a
 * DisplayCodeException when one can be built from it. Any other exception passes through
 * unchanged.
 */
package api

import android.content.Context
import app.webapi.continuation.ApiClientProvider
import com.torlanix.base.retrofit.DisplayCodeException
import com.torlanix.data.model.brivanor.BindLineMemberBody
import com.torlanix.retrofit.apiservice.WebApiService
import kotlinx.coroutines.Dispatchers
import locale.LocaleConfig
import kotlinx.coroutines.withContext
import retrofit2.HttpException

/** The member zone's calls to the shop's API, run off the main thread. */
class MemberApiRepository(context: Context) : LocaleConfig {
    /**
     * Only the application context is kept, so the repository never holds an activity.
     */
    val context: Context = context.applicationContext

    /** Runs request on the API; an error answer with a display code fails as DisplayCodeException. */
    private suspend fun <T> call(request: suspend WebApiService.() -> T): T = withContext(Dispatchers.IO) {
        try {
            ApiClientProvider.getApi().request()
        } catch (e: HttpException) {
            // When DisplayCodeException.from gives null, the original HttpException is rethrown,
            // so the caller still sees the HTTP failure.
            throw DisplayCodeException.from(e) ?: e
        }
    }

    /** The app's language (the member zone asks the shop in it). */
    override fun getLanguage(): String = com.torlanix.base.config.AppConfig.getLanguage()

    suspend fun getVipMemberDataRoot() = call { getVipMemberDataRoot() }

    suspend fun getCrmMemberTierData() = call { getCrmMemberTierData() }

    suspend fun getDisplaySettings() = call { getBrivaNorDisplaySettings() }

    suspend fun getVipMemberDisplayLink() = call { getVipMemberDisplayLink() }

    suspend fun getShippingStatus() = call { getShippingStatus() }

    suspend fun getOpenCardPresentStatus() = call { getOpenCardPresentStatus() }

    suspend fun getLineBindingDisplay() = call { getLineBindingDisplay() }

    suspend fun getMemberLineBinding() = call { getMemberLineBinding() }

    suspend fun getEmployeeReferralInfo() = call { getEmployeeReferralInfo() }

    /**
     * The access token travels as the request body, wrapped in BindLineMemberBody.
     */
    suspend fun bindLineMember(accessToken: String) = call { bindLineMember(BindLineMemberBody(accessToken)) }
}
