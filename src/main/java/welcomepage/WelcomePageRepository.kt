package welcomepage

import android.content.Context
import app.webapi.continuation.ApiClientProvider
import com.google.firebase.messaging.FirebaseMessaging
import com.torlanix.data.model.member.VipMemberItemData
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import locale.LocaleHelper
import member.MemberProfile

/** The shop data the welcome flow loads, and the device and member state it needs. */
class WelcomePageRepository(context: Context) {
    val context: Context = context.applicationContext

    val helper = LocaleHelper

    private val api get() = ApiClientProvider.getApi()

    suspend fun fetchAppNotification() = api.getAppNotification()

    suspend fun getAppProfile() = api.getAppProfile()

    suspend fun fetchRemoteConfig() = api.getRemoteConfig()

    suspend fun fetchAvailableLanguage() = api.getAvailableLanguage()

    suspend fun getWelcomePageData() = api.getWelcomePageData()

    suspend fun getCrmMemberTier() = api.getCrmMemberTier()

    suspend fun getNonGooglePlay() = api.getNonGooglePlay()

    suspend fun getCensorInfo() = api.getCensorInfo()

    suspend fun getAwsS3SaveList() = api.getAwsS3SaveList()

    suspend fun getAwsS3List() = api.getAwsS3List()

    suspend fun getLoginStatus(): String = api.getLoginStatus().status

    suspend fun fetchVipMemberData() = api.getVipMemberData()

    suspend fun fetchVipMemberItemData(cardId: Long): VipMemberItemData = api.getVipMemberItemData(cardId)

    fun memberProfile() = MemberProfile(context)

    /** The push token of this device. */
    suspend fun fetchToken(dispatcher: CoroutineDispatcher): String = withContext(dispatcher) {
        suspendCancellableCoroutine { continuation ->
            FirebaseMessaging.getInstance().token
                .addOnSuccessListener { continuation.resume(it) }
                .addOnFailureListener { continuation.resumeWithException(it) }
        }
    }
}
