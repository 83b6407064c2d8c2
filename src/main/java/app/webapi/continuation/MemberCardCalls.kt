/*
 * Wraps the membership card service's calls as top-level suspend functions. Each one fetches
 * ApiClientProvider's cached card service at call time, so an update() to the host applies to the
 * next call. Most return the body directly, while FetchMemberInfoSuspend keeps the Response.
 * MemberCardDetailRequest is the one blocking call.
 */
package app.webapi.continuation

import com.torlanix.base.config.AppConfig
import com.torlanix.data.model.brivanor.IsMemberCardForgottenEnable
import com.torlanix.data.model.brivanor.MemberCardPrivacyPolicy
import com.torlanix.data.model.brivanor.MemberCardUnbindData
import com.torlanix.data.model.brivanor.MemberCardUnbindRequestBody
import com.torlanix.data.model.brivanor.MemberCardsDetailData
import com.torlanix.data.model.brivanor.TransferPointData
import com.torlanix.data.model.brivanor.TransferPointRequestBody
import com.torlanix.data.model.brivanor.MemberCardsDetailRequestBody
import com.torlanix.data.model.brivanor.MemberInfoData
import com.torlanix.data.model.brivanor.SendForgottenMembershipCardSMSData
import com.torlanix.data.model.brivanor.SendVerifyCodeByVoice
import com.torlanix.data.model.shopintroduction.ShopInformation
import network.ResponseParser
import retrofit2.Response

/* The card API's calls as the card manager's repository makes them. */

suspend fun FetchMemberInfoSuspend(memberId: Int): Response<MemberInfoData> = ApiClientProvider.getService().getMemberInfo(memberId)

suspend fun FetchPrivacyPolicySuspend(memberId: Int): MemberCardPrivacyPolicy = ApiClientProvider.getService().getPrivacyPolicy(memberId)

suspend fun FetchShopInformationSuspend(memberId: Int, storeId: String): ShopInformation =
    ApiClientProvider.getService().getShopInformation(memberId, storeId)

suspend fun CheckForgottenEnableSuspend(memberId: Int): IsMemberCardForgottenEnable = ApiClientProvider.getService().isForgottenEnable(memberId)

suspend fun SendForgottenSmsSuspend(memberId: Int): SendForgottenMembershipCardSMSData = ApiClientProvider.getService().sendForgottenSms(memberId)

suspend fun SendVerifyCodeVoiceSuspend(memberId: Int): SendVerifyCodeByVoice = ApiClientProvider.getService().sendVerifyCodeByVoice(memberId)

/** The details of the shop's cards of these codes, asked on the calling thread. */
class MemberCardDetailRequest(private val body: MemberCardsDetailRequestBody) {
    // execute() runs the request on the calling thread and blocks until the answer comes, so this
    // belongs on a background thread; Android throws NetworkOnMainThreadException for network
    // calls on the main thread. The Response is handed to ResponseParser as it comes.
    fun executeSync(): MemberCardsDetailData = ResponseParser.parse(ApiClientProvider.getService().getMemberCardsDetail(body).execute())
}

/**
 * getOrThrow gives the body or throws the failure's error; the cast then throws ClassCastException
 * if the body is of another type.
 */
suspend fun UnbindMemberCardSuspend(body: MemberCardUnbindRequestBody): MemberCardUnbindData = unbindMemberCardSuspend(body).getOrThrow() as MemberCardUnbindData

suspend fun TransferPointCall(body: TransferPointRequestBody): TransferPointData = api.transferPoint(body)
