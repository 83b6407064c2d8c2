/*
 * Wraps the member-card screen's server calls as suspend functions, reading the shop, store and
 * member ids from AppConfig at each call. Most calls switch to Dispatchers.IO, but the meta,
 * operation-settings and display-settings calls do not. Some return only a return code for the
 * caller to branch on, while others return parsed data, some through ResponseParser. Two calls
 * also leave results in fields: the forgotten-card check sets servicePhone and
 * getCompanyPhoneNumber sets companyPhoneNumber, so both hold their defaults until those calls
 * finish.
 */
package app.brivanor.cardmanager

import com.torlanix.base.config.AppConfig
import com.torlanix.data.model.brivanor.ForgottenMembershipCardsData
import com.torlanix.data.model.brivanor.IsMemberCardForgottenEnable
import com.torlanix.data.model.brivanor.MemberBindCardData
import com.torlanix.data.model.brivanor.MemberBindCardRequestBody
import com.torlanix.data.model.brivanor.MemberCardPrivacyPolicy
import com.torlanix.data.model.brivanor.MemberInfoData
import com.torlanix.data.model.brivanor.MembershipCardMeta
import com.torlanix.data.model.brivanor.MembershipCardOperationSettings
import com.torlanix.data.model.brivanor.SendForgottenMembershipCardSMSData
import com.torlanix.data.model.brivanor.SendVerifyCodeByVoice
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettings
import com.torlanix.data.model.shopintroduction.CustomServiceType
import com.torlanix.data.model.shopintroduction.ShopInformation
import app.webapi.continuation.ApiClientProvider
import app.webapi.continuation.CheckForgottenEnableSuspend
import app.webapi.continuation.FetchMemberInfoSuspend
import app.webapi.continuation.FetchPrivacyPolicySuspend
import app.webapi.continuation.FetchShopInformationSuspend
import app.webapi.continuation.SendForgottenSmsSuspend
import app.webapi.continuation.SendVerifyCodeVoiceSuspend
import io.MemberHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.ResponseParser

class MemberCardManagerRepo(
    val memberHelper: MemberHelper
) {

    /**
     * No method of this class sets isLoading, cardMeta, operationSettings or cardPhone.
     * memberCardNo is set only through saveMemberCardCode, so these fields keep whatever callers
     * put in them.
     */
    var isLoading: Boolean = false
    var memberCardNo: String? = null
    var cardMeta: MembershipCardMeta? = null
    var operationSettings: MembershipCardOperationSettings? = null
    var cardPhone: String? = null
    /**
     * Stays empty until getCompanyPhoneNumber finds a Phone entry, and goes back to empty when a
     * later lookup finds none.
     */
    var companyPhoneNumber: String = ""

    /** Whether a mobile barcode carrier card shows its barcode (Taiwan's server only). */
    var isCardEnabled: Boolean = false

    /** Binds the card of this code to the member. */
    suspend fun bindMemberCard(cardCode: String): MemberBindCardData =
        withContext(Dispatchers.IO) { ApiClientProvider.getService().bindMemberCard(MemberBindCardRequestBody(AppConfig.shopId(), cardCode)) }

    /** Keeps the code of the card last bound. */
    fun saveMemberCardCode(cardCode: String) {
        memberCardNo = cardCode
    }

    /** The shop's kinds of membership card. */
    suspend fun fetchMembershipCardMeta(): MembershipCardMeta = ApiClientProvider.getService().getMembershipCardMeta(AppConfig.shopId())

    /** The shop's settings of each card operation. */
    suspend fun getCardDataList(): MembershipCardOperationSettings = ApiClientProvider.getService().getOperationSettings(AppConfig.shopId())

    /**
     * Runs the voice verify-code request for the current member on the IO dispatcher and returns
     * only its return code. Any other field of the response is dropped.
     */
    suspend fun sendVerifyCodeByVoice(): Enum<*> {
        val memberId: Int = AppConfig.getMemberId()
        val getHelperResult: SendVerifyCodeByVoice = withContext(Dispatchers.IO) {
            SendVerifyCodeVoiceSuspend(memberId)
        }
        return getHelperResult.returnCode
    }

    /** The shop's customer service phone, as the last forgotten-card check gave it. */
    var servicePhone: String = ""

    /**
     * Besides returning the return code, this overwrites servicePhone on every call, with an empty
     * string when the response has no phone. servicePhone therefore reflects the latest check,
     * never an older one.
     */
    suspend fun checkMemberCardForgottenEnable(): Enum<*> {
        val memberId: Int = AppConfig.getMemberId()
        val getHelperResult: IsMemberCardForgottenEnable = withContext(Dispatchers.IO) {
            CheckForgottenEnableSuspend(memberId)
        }
        servicePhone = getHelperResult.servicePhone.orEmpty()
        return getHelperResult.returnCode
    }

    /**
     * Hands back only the return code, so a caller that needs the cards must next call
     * getForgottenCards with the code the member enters.
     */
    suspend fun sendForgottenMembershipCardSms(): Enum<*> {
        val memberId: Int = AppConfig.getMemberId()
        val getHelperResult: SendForgottenMembershipCardSMSData = withContext(Dispatchers.IO) {
            SendForgottenSmsSuspend(memberId)
        }
        return getHelperResult.returnCode
    }

    /** The cards the shop issued to the member's phone, found by the code the member was sent. */
    suspend fun getForgottenCards(verifyCode: String): ForgottenMembershipCardsData =
        withContext(Dispatchers.IO) { ApiClientProvider.getService().getForgottenCards(AppConfig.getMemberId(), verifyCode) }

    /**
     * This call is not wrapped in withContext(Dispatchers.IO), so it runs on the caller's
     * dispatcher. The raw response is unwrapped through ResponseParser.parse.
     */
    suspend fun fetchMemberDisplaySettings(): VIPMemberDisplaySettings {
        val memberId: Int = AppConfig.getMemberId()
        val getHelperResult = ApiClientProvider.getService().getVIPMemberDisplaySettings(memberId)
        return ResponseParser.parse(getHelperResult)
    }

    /**
     * Returns only the text in data and discards the wrapper.
     */
    suspend fun fetchMemberCardPrivacyPolicy(): String {
        val memberId: Int = AppConfig.getMemberId()

        val getHelperResult: MemberCardPrivacyPolicy = withContext(Dispatchers.IO) {
            FetchPrivacyPolicySuspend(memberId)
        }
        return getHelperResult.data
    }

    /**
     * Returns nothing, and its only result is the value left in companyPhoneNumber. Unlike the
     * other lookups here, it needs the store id as well as the member id.
     */
    suspend fun getCompanyPhoneNumber() {

        val memberId: Int = AppConfig.getMemberId()

        val storeId: String = AppConfig.getStoreId()

        val getHelperResult: ShopInformation = withContext(Dispatchers.IO) {
            FetchShopInformationSuspend(memberId, storeId)
        }

        // Takes the name of the first customer-service entry whose type is Phone. No data, no list
        // or no Phone entry all give "". For example, entries [Email "A", Phone "B", Phone "C"]
        // give "B".
        companyPhoneNumber =
            getHelperResult.data?.customerServiceList?.find { it.type == CustomServiceType.Phone }?.name
                ?: ""
    }

    /**
     * Fetches on the IO dispatcher, then parses after withContext returns, back on the caller's
     * dispatcher.
     */
    suspend fun fetchMemberInfo(): MemberInfoData {
        val memberId: Int = AppConfig.getMemberId()

        val getHelperResult = withContext(Dispatchers.IO) {
            FetchMemberInfoSuspend(memberId)
        }
        return ResponseParser.parse(getHelperResult)
    }
}
