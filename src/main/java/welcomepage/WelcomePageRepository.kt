/*
 * Funnels every shop API call of the welcome flow through call, which takes its service from
 * ApiClientProvider on each request and turns refused responses into DisplayCodeException. It also
 * hands out one lazily built member profile and reads the device's push token.
 */
package welcomepage

import android.content.Context
import app.webapi.continuation.ApiClientProvider
import com.google.firebase.messaging.FirebaseMessaging
import com.torlanix.base.retrofit.DisplayCodeException
import com.torlanix.retrofit.apiservice.WebApiService
import com.torlanix.data.model.member.VipMemberItemData
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import locale.LocaleHelper
import member.MemberProfile
import retrofit2.HttpException

/** The shop data the welcome flow loads, and the device and member state it needs. */
class WelcomePageRepository(context: Context) {
    /**
     * The application context is kept rather than the one passed in, so the repository holds no
     * reference to a screen that may be destroyed.
     */
    val context: Context = context.applicationContext

    val helper = LocaleHelper

    /** Runs request on the API; an error response with a display code fails as DisplayCodeException. */
    private suspend fun <T> call(request: suspend WebApiService.() -> T): T =
        try {
            ApiClientProvider.getApi().request()
        } catch (e: HttpException) {
            // When from finds nothing to show, it gives null and the original HttpException is
            // rethrown; any other exception passes through call untouched.
            throw DisplayCodeException.from(e) ?: e
        }

    suspend fun fetchAppNotification() = call { getAppNotification() }

    suspend fun getAppProfile() = call { getAppProfile() }

    suspend fun fetchRemoteConfig() = call { getRemoteConfig() }

    suspend fun fetchAvailableLanguage() = call { getAvailableLanguage() }

    suspend fun getWelcomePageData() = call { getWelcomePageData() }

    suspend fun getCrmMemberTier() = call { getCrmMemberTier() }

    suspend fun getNonGooglePlay() = call { getNonGooglePlay() }

    suspend fun getCensorInfo() = call { getCensorInfo() }

    suspend fun getAwsS3SaveList() = call { getAwsS3SaveList() }

    suspend fun getAwsS3List() = call { getAwsS3List() }

    /**
     * Only the status field of the response is returned.
     */
    suspend fun getLoginStatus(): String = call { getLoginStatus() }.status

    suspend fun fetchVipMemberData() = call { getVipMemberData() }

    suspend fun fetchVipMemberItemData(cardId: Long): VipMemberItemData = call { getVipMemberItemData(cardId) }

    /**
     * Built on first access and then reused, so every memberProfile call gets the same instance.
     */
    private val profile by lazy { MemberProfile(context) }

    fun memberProfile() = profile

    /** The push token of this device. */
    suspend fun fetchToken(dispatcher: CoroutineDispatcher): String = withContext(dispatcher) {
        // The coroutine stays suspended until the token task reports back; a failure resumes it
        // with the task's exception, so the caller sees that exception thrown from fetchToken.
        suspendCancellableCoroutine { continuation ->
            FirebaseMessaging.getInstance().token
                .addOnSuccessListener { continuation.resume(it) }
                .addOnFailureListener { continuation.resumeWithException(it) }
        }
    }
}
