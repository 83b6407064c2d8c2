/*
 * Wraps the shop's web API for the member settings screen. The member's fields are checked against
 * the success code; the open-card gift status is passed through unchecked.
 */
package app.memberzonedata

import app.webapi.continuation.ApiClientProvider
import com.torlanix.data.model.brivanor.MemberSettingInfo
import com.torlanix.data.model.brivanor.OpenCardPresentStatus
import com.torlanix.retrofit.apiservice.WebApiService

/**
 * The member settings' calls to the shop: the member's fields and the open-card gift's status.
 * isVipTest: the shop's VIP test mode, in which the location member's save is not used.
 */
class BrivaNorRepository(
    private val api: WebApiService = ApiClientProvider.getApi(),
    val isVipTest: Boolean = false,
) {
    /** The member's fields; an answer other than API0001 throws with the shop's message. */
    suspend fun fetchMemberSetting(): MemberSettingInfo {
        val answer = api.getMemberSetting()
        // The message falls back to the return code, so the exception always has text: a failing
        // code with a null message throws that code.
        if (answer.returnCode != "API0001") throw IllegalStateException(answer.message ?: answer.returnCode)
        // A success answer without data gives an empty MemberSettingInfo rather than null.
        return answer.datum ?: MemberSettingInfo()
    }

    suspend fun fetchPresentStatus(): OpenCardPresentStatus = api.getOpenCardPresentStatus()
}
