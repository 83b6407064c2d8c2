/*
 * Fetches every part of the member zone concurrently in one coroutine scope, then assembles the
 * parts into a BrivaNorV2Data. The member's VIP data is required. Most other parts go through
 * optional, which reports a failure and leaves that part empty. A few parts use flow catch steps
 * that hand their error to a handler built on the view model. After assembly the result is copied
 * into the view model's BrivaNorRepo and saved through dataSaver, so those copies change only when
 * a load succeeds.
 */
package brivanor

import api.MemberApiRepository
import app.webapi.continuation.ApiClientProvider
import collection.CollectionRequests.CollectionIdsRequest
import com.torlanix.base.config.AppConfig
import com.torlanix.base.retrofit.DisplayCodeException
import com.torlanix.brivanor.v2.BrivaNorV2Data
import com.torlanix.data.model.brivanor.LineJoiningRewardInfoData
import com.torlanix.data.model.brivanor.LineOAChannelInfo
import brivanor.rx.MemberPresentValidationConverter
import brivanor.rx.MemberPresentValidationMapper
import brivanor.rx.PresentValidationConvertFunction
import brivanor.rx.PresentValidationMapFunction
import com.torlanix.data.model.brivanor.PresentStatus
import com.torlanix.data.model.brivanor.presentvalidation.RequestPresentType
import io.reactivex.Flowable
import kotlinx.coroutines.async
import kotlinx.coroutines.reactive.awaitFirst
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.catch
import com.torlanix.data.model.brivanor.OpenCardPresentStatus
import com.torlanix.data.model.brivanor.ShippingStatus
import opencard.OpenCardV2PresentStatus
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import member.MemberProfile
import reporting.ErrorReporter
import returncode.ReturnCode

/** Loads the member zone's data from the shop and keeps the device's copy of it. */
class BrivaNorRepoV3(private val api: MemberApiRepository, val dataSaver: BrivaNorDataSaver) {
    /** The data last loaded (or read from the device's copy). */
    var brivaNorData = BrivaNorV2Data()

    /** The LINE channel the member signs in with to bind LINE; empty until loaded. */
    var lineChannelId = ""

    /** The member collections (the groups of members a level's promotions are for). */
    class CollectionService {
        /**
         * Sends only the request's shopId and returns the data list of the answer.
         */
        suspend fun getBrivaNorCollections(request: CollectionIdsRequest): List<String> =
            ApiClientProvider.apiClient().getBrivaNorCollections(request.shopId).data
    }

    val collectionService = CollectionService()

    /**
     * Loads every part at once. The member's own data must load, or the whole load fails with its
     * error (a return code other than API0001 fails with the shop's message); another part that
     * fails keeps its empty value and is reported, but for the display settings, shipping counts and
     * open-card presents, whose catch steps end the load with their display codes. The member's points, collections, level
     * promotions, store credit, photo and LINE parts come through the member zone's flows.
     */
    suspend fun load(displayName: String?, viewModel: BrivaNorViewModelV3): BrivaNorV2Data = coroutineScope {
        // Read once, so every request in this load uses the same shop id.
        val shopId = AppConfig.getShopId()
        // Not wrapped in optional: if this request throws, coroutineScope cancels the other
        // requests and load rethrows the error.
        val vip = async { api.getVipMemberDataRoot() }
        val tier = async { optional { api.getCrmMemberTierData() } }
        // The catch step passes the error to VipSettingsErrorHandler. first() then takes either
        // the answer or whatever that handler emits, and it throws if nothing is emitted, which
        // fails the whole load.
        val settings = async { flow { emit(api.getDisplaySettings()) }.catch { VipSettingsErrorHandler(viewModel).invoke(this, it) }.first() }
        val links = async { optional { api.getVipMemberDisplayLink() } }
        val points = async { optional { getLoyaltyPoints(shopId).first() } }
        // Shaped like the settings part, but the flow is typed Any? so the error handler can emit
        // into it, and the result is cast back to ShippingStatus.
        val shipping = async { flow<Any?> { emit(api.getShippingStatus()) }.catch { ShippingStatusErrorFlow(viewModel)(this, it) }.first() as ShippingStatus }
        val lineBound = async { optional { api.getMemberLineBinding() } }
        val employeeReferral = async { optional { api.getEmployeeReferralInfo() } }
        // The reward point row shows where the shop runs reward points and the member's rewards load.
        val rewardPoint = async {
            // && short-circuits: with reward points off, no request is made and the row stays
            // hidden. Otherwise the value is the first one RewardPointEntryFlow.create gives for
            // the check that the reward list's return code is API0001.
            AppConfig.isRewardPointEnabled && RewardPointEntryFlow.create(
                flow { emit(ReturnCode.from(ApiClientProvider.getApi().getRewardPointList(0).returnCode) == ReturnCode.API0001) },
            ).first()
        }
        val collections = async { optional { getMemberCollectionIdsFlow(CollectionIdsRequest(shopId)).first() } }
        val promotions = async {
            // Asks for at most PROMOTION_LIMIT promotions of the List type, using the member's
            // current token.
            optional { getShopPromotionDiscountList(shopId.toString(), MemberProfile(api.context).token, "List", PROMOTION_LIMIT).first() }
        }
        val storeCredit = async {
            optional {
                (if (AppConfig.isStoreCreditEnabled()) flow { emit(ApiClientProvider.apiClient().getStoreCreditAccount(shopId)) } else storeCreditAccountFlow()).first()
            }
        }
        val crmShopMemberCard = async {
            // The card answer passes through the view model's crmShopMemberCardInfoFlow. A failure
            // leaves mCrmShopMemberCard at its default, because the let below skips null.
            optional { viewModel.crmShopMemberCardInfoFlow(flow { emit(ApiClientProvider.apiClient().getCrmShopMemberCard(shopId)) }).first() }
        }
        // The open-card present's availability, read through the present validation's Rx mappers.
        val openCard = async {
            // Flowable.just wraps an answer that has already been fetched, so both map steps run
            // in this coroutine and awaitFirst returns their single result. An error in the
            // request or in the mappers goes to CardPresentErrorFlow.
            flow<Any?> {
                emit(
                    Flowable.just(ApiClientProvider.apiClient().getPresentValidation(MemberProfile(api.context).token, RequestPresentType.OpenCard.value))
                        .map(MemberPresentValidationMapper(PresentValidationMapFunction()))
                        .map(MemberPresentValidationConverter(PresentValidationConvertFunction()))
                        .awaitFirst(),
                )
            }.catch { CardPresentErrorFlow(viewModel)(this, it) }.first() as PresentStatus
        }
        // The member data form's open-card gift (v2), shown in the member data row while it can be had.
        val openCardV2 = async {
            (flow<Any?> { emit(api.getOpenCardPresentStatus()) }.catch { CardV2ValidationErrorFlow(viewModel)(this, it) }.first() as OpenCardPresentStatus)
                .Data?.takeIf { it.EnablePresentBtn }?.let { OpenCardV2PresentStatus(true, it.PresentName) }
        }
        val profile = async { optional { flow<promotion.MemberProfile> { getMemberInfoFlow(shopId) }.first() } }
        val lineDisplay = async {
            // Passes this coroutine's scope to the view model's LINE binding flow. The display is
            // then read from the repo cache, so it is whatever that call left there, or null.
            viewModel.triggerLineBindingFlow(true, this)
            viewModel.repo.cache.lineBindingDisplay
        }
        // Awaited first, because the return code check must pass before any other part is used.
        val root = vip.await()
        if (ReturnCode.from(root.returnCode) != ReturnCode.API0001) {
            // The view model shows root.message when it is not blank, and otherwise its load-error
            // text with the exception's display code.
            throw DisplayCodeException(root.returnCode.orEmpty(), root.message)
        }
        // A missing member id becomes 0, and 0 is still sent to the LINE requests below.
        val memberId = root.datum.vipMember?.memberId?.toInt() ?: 0
        val data = BrivaNorV2Data().apply {
            mVipMemberDataRoot = root
            // The VIP record's full name wins, and the displayName passed in is used only when
            // that name is null.
            mDisplayName = mVipMemberDataRoot.datum.vipMemberInfo?.fullName ?: displayName
            // Parts assigned through let keep BrivaNorV2Data's defaults when their request failed,
            // while the plain assignments take null instead.
            tier.await()?.let { mCrmMemberTierData = it }
            mVipMemberDisplaySettings = settings.await()
            links.await()?.let { mVipMemberDisplayLink = it }
            mTotalBalancePoint = points.await()
            mShippingStatus = shipping.await()
            mPromotionFilterList = collections.await()
            mCrmMemberPromotion = promotions.await()
            mStoreCreditAccountData = storeCredit.await()?.data
            crmShopMemberCard.await()?.let { mCrmShopMemberCard = it }
            // A failed profile request leaves an empty avatar URL, not null.
            mAvatarUrl = profile.await()?.avatarUrl.orEmpty()
            mOpenCardPresentStatus = openCard.await()
            mOpenCardV2PresentStatus = openCardV2.await()
            mLineBindingDisplay = lineDisplay.await()
            // Only an explicit true counts as bound. A failed request or null data leaves the
            // member unbound, and publish then starts a LINE state check.
            mIsLineBound = lineBound.await()?.data == true
            employeeReferral.await()?.let { mEmployeeReferralInfo = it }
            mIsShowRewardPoint = rewardPoint.await()
        }
        // The LINE binding's reward and channel are asked for only where the shop shows LINE binding.
        if (viewModel.loadingLiveData.value == true) {
            // These two requests run one after the other, only after every parallel part is in,
            // and both use memberId. The channel id is stored only when present, so lineChannelId
            // otherwise keeps its earlier value.
            data.mLineJoiningRewardInfo = optional { flow(LineJoiningRewardFlow(memberId, "", LINE_BINDING_SOURCE)).first() as LineJoiningRewardInfoData }
            optional { flow(LineOAChannelInfoFlow(memberId)).first() as LineOAChannelInfo }?.data?.channelId?.let { lineChannelId = it }
        }
        // Reached only when nothing above has thrown, so a failed load leaves the last good data
        // in place.
        brivaNorData = data
        viewModel.repo.cache.vipMemberDataRoot = root
        viewModel.repo.brivaNorData.apply {
            // Awaiting the profile again returns the value already fetched without a second
            // request. A failed profile keeps the previous memberPersonalInfoWrapper.
            profile.await()?.let { memberPersonalInfoWrapper = it }
            crmMemberTierData = data.mCrmMemberTierData
            brivaNorSetting = data.mVipMemberDisplaySettings
        }
        // Saved before returning, so the device copy matches what the view model is about to
        // publish.
        dataSaver.save(data)
        data
    }

    /**
     * Passes the LINE access token straight to the member API; the caller checks the return code.
     */
    suspend fun bindLineMember(accessToken: String) = api.bindLineMember(accessToken)

    /**
     * Wraps one part of the load: any exception is reported and turned into null, so only that
     * part stays empty while the rest go on.
     */
    private suspend fun <T> optional(call: suspend () -> T): T? =
        try {
            call()
        } catch (e: Exception) {
            ErrorReporter.report(e)
            null
        }

    private companion object {
        /** How many of the level's promotions the member zone asks for: the first shows, and whether there are more. */
        const val PROMOTION_LIMIT = 3

        /** The page the LINE binding's reward is asked for. */
        const val LINE_BINDING_SOURCE = "MemberZone"
    }
}
