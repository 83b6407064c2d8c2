/*
 * Holds the member page's UI outputs and builds two sets of cold flows that load the page for the
 * current shop. buildBrivaNorFlows creates eighteen flows, most guarded by a catch handler, and
 * packs them in a fixed order into a BrivaNorFlow together with this view model.
 * buildVipMemberFlows builds six VIP flows in the same way, but it reads repo.brivaNorData, so it
 * depends on the first set having been collected. The repo is the state the two stages share.
 * Handlers that take the view model use createApiException to turn failures into display-code
 * exceptions, as VipSettingsErrorHandler does with code "002".
 */
package brivanor

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.handlers.AppState
import com.torlanix.base.config.AppConfig
import com.torlanix.base.retrofit.DisplayCodeException
import com.torlanix.data.model.brivanor.BindingLineMemberResult
import com.torlanix.brivanor.v2.BrivaNorV2Data
import com.torlanix.utils.LogUtils
import errorcode.DisplayCodeGenerator
import event.ValueEventBus
import configdata.FeatureType as ShopFeature
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import locale.LocaleConfig
import member.SingleMemberHelper
import s5.ApiError.ApiErrorType
import memberstatus.MemberStatusViewData
import viewdata.MemberBannerData
import viewdata.MemberCardViewData
import viewdata.MemberInfoViewData
import viewdata.MemberLoyaltyPointData
import viewdata.MemberNavigationEvent
import viewdata.MemberPageEvent
import viewdata.MemberPageSettingsData
import viewdata.MemberPointViewData
import viewdata.MemberTierViewData
import viewdata.MemberToastEvent
import viewdata.MemberValidationResult
import viewdata.VipUiEvent

open class BrivaNorViewModel(
    private val memberHelper: SingleMemberHelper,
    private val localeConfig: LocaleConfig
) : ViewModel() {
    /**
     * Shared store between the two build stages: buildVipMemberFlows reads repo.brivaNorData, and
     * the module flow receives repo itself.
     */
    internal val repo = BrivaNorRepo()
    private val memberTierSettings by lazy { MemberTierSettings() }
    private val memberLoyaltySettings by lazy { MemberLoyaltySettings() }

    // Data
    val brivaNorLiveData = MutableLiveData<BrivaNorV2Data?>()
    /**
     * These are public MutableLiveData outputs created without an initial value, so each one reads
     * null until something sets it.
     */
    val cardLiveData = MutableLiveData<MemberCardViewData?>()
    val tierLiveData = MutableLiveData<MemberTierViewData?>()
    val pointsLiveData = MutableLiveData<MemberPointViewData?>()
    val memberStatusLiveData = MutableLiveData<MemberStatusViewData?>()
    val bannerLiveData = MutableLiveData<MemberBannerData?>()
    val loyaltyLiveData = MutableLiveData<MemberLoyaltyPointData?>()
    val infoLiveData = MutableLiveData<MemberInfoViewData?>()
    val settingsLiveData = MutableLiveData<MemberPageSettingsData?>()
    val pageEvents = ValueEventBus<MemberPageEvent>()
    val toastEvents = ValueEventBus<MemberToastEvent>()
    val validationLiveData = MutableLiveData<MemberValidationResult?>()
    /**
     * The type is declared non-null Boolean, but because no initial value is given, the value is
     * still null before the first set.
     */
    val loadingLiveData = MutableLiveData<Boolean>()
    val navigationEvents = ValueEventBus<MemberNavigationEvent>()
    val messageLiveData = MutableLiveData<String>()
    val bindingResultLiveData = MutableLiveData<BindingLineMemberResult>()

    /**
     * Keeping the Lazy itself means the event bus is created only when events is first read.
     */
    private val eventsLazy = lazy { ValueEventBus<VipUiEvent>() }
    val events: ValueEventBus<VipUiEvent> by eventsLazy

    private suspend fun buildBrivaNorFlows(): BrivaNorFlow {
        // The shop id is read inside each flow block, so it is taken when the flow is collected,
        // not when it is built. Every catch passes the downstream collector and the error to a
        // handler, which may emit a substitute or rethrow.
        val flow1 = flow { getBrivaNorFlow(AppConfig.getShopId()) }
            .catch { BrivaNorEmptyDataHandler().invoke(this, it) }

        val flow2 = flow { getTierFlow(AppConfig.getShopId()) }
            .catch { TierEmptyDataHandler().invoke(this, it) }

        val flow3 = flow {
            // Unlike the CRM slots, this slot does not switch to an empty emitter. The
            // location-member feature flag is passed to the loader instead.
            getLocationMemberFlow(AppConfig.getShopId(), AppConfig.isFeatureEnabled(ShopFeature.LocationMember))
        }
            .catch { LocationMemberErrorHandler(this@BrivaNorViewModel).invoke(this, it) }

        val flow4 = flow { getVipMemberDisplaySettingsFlow(AppConfig.getShopId()) }
            .catch { VipSettingsErrorHandler(this@BrivaNorViewModel).invoke(this, it) }

        val flow5 = flow { getMemberCardFlow(AppConfig.getShopId()) }
            .catch { MemberCardErrorHandler(this@BrivaNorViewModel).invoke(this, it) }

        // CRM data is only requested when the shop has CRM enabled
        val flow6 = if (AppState.context.getSharedPreferences(
                "com.torlanix.shopapp.ShopContractSettingUtils",
                Context.MODE_PRIVATE
            ).getBoolean("com.torlanix.shopapp.iscrmenabled", false)
        ) {
            // The CRM flag is read from shared preferences when this function runs and defaults to
            // false when unset. flow14 reads the same key again, so both CRM slots follow it.
            flow { getCrmMemberTierFlow(AppConfig.getShopId()) }
                .catch { CrmMemberTierErrorHandler(this@BrivaNorViewModel).invoke(this, it) }
        } else {
            // With CRM off the slot still holds a flow, which keeps the array length and every
            // later position unchanged.
            flow { emitEmptyCrmMemberTier() }
        }

        val flow7 = flow { getMemberInfoFlow(AppConfig.getShopId()) }
            .catch { ProfileEmptyDataHandler().invoke(this, it) }

        val flow8 =
            flow { getBirthdayFlow(AppConfig.getShopId()) }.catch { BirthdayEmptyDataHandler().invoke(this, it) }

        val flow9 = flow { getPointFlow(AppConfig.getShopId()) }
            .catch { PointErrorHandler(this@BrivaNorViewModel).invoke(this, it) }

        // The banner, custom module and promotion loaders also receive the app version name.
        val flow10 = flow { getBannerFlow(AppConfig.getShopId(), LogUtils.getAppVersionName()) }
            .catch { BannerErrorHandler(this@BrivaNorViewModel).invoke(this, it) }

        val flow11 = flow { getCustomModuleFlow(AppConfig.getShopId(), LogUtils.getAppVersionName()) }
            .catch { CustomModuleErrorHandler(this@BrivaNorViewModel).invoke(this, it) }

        val flow12 = flow { getPromotionFlow(AppConfig.getShopId(), LogUtils.getAppVersionName()) }
            .catch { PromotionErrorHandler(this@BrivaNorViewModel).invoke(this, it) }

        val flow13 = flow { getCouponFlow(AppConfig.getShopId()) }
            .catch { CouponErrorHandler(this@BrivaNorViewModel).invoke(this, it) }

        val flow14 = if (
            AppState.context.getSharedPreferences(
                "com.torlanix.shopapp.ShopContractSettingUtils",
                Context.MODE_PRIVATE
            ).getBoolean("com.torlanix.shopapp.iscrmenabled", false)
        ) {
            flow { getCrmLoyaltyFlow(AppConfig.getShopId()) }
                .catch { CrmLoyaltyErrorHandler(this@BrivaNorViewModel).invoke(this, it) }
        } else {
            flow { emitEmptyCrmLoyalty() }
        }

        val flow15 = flow { getMemberStatusFlow(AppConfig.getShopId()) }
            .catch { MemberStatusErrorHandler(this@BrivaNorViewModel).invoke(this, it) }

        val flow16 = flow { getPresentValidationFlow(AppConfig.getShopId()) }
            .catch { PresentValidationErrorHandler(this@BrivaNorViewModel).invoke(this, it) }

        // This flow has no catch, so a failure here reaches the collector of BrivaNorFlow
        // unhandled.
        val flow17 = if (AppConfig.isMultiLanguageEnabled()) {
            // The language is read at collection time because the call sits inside the flow block.
            flow { getMultiLanguageFlow(AppConfig.getShopId(), localeConfig.getLanguage()) }
        } else {
            flow { emitEmptyMultiLanguage() }
        }

        val flow18 = flow { getLineBindingFlow(AppConfig.getShopId()) }
            .catch { LineBindingEmptyDataHandler().invoke(this, it) }

        // The array order fixes each flow's position, so adding or moving a flow changes which
        // slot BrivaNorFlow reads.
        return BrivaNorFlow(
            array = arrayOf(
                flow1,
                flow2,
                flow3,
                flow4,
                flow5,
                flow6,
                flow7,
                flow8,
                flow9,
                flow10,
                flow11,
                flow12,
                flow13,
                flow14,
                flow15,
                flow16,
                flow17,
                flow18
            ),
            viewModel = this
        )
    }

    /**
     * Reads repo.brivaNorData, so it must run after the flows of buildBrivaNorFlows have filled it.
     */
    private suspend fun buildVipMemberFlows(): VipMemberFlows {
        // VIP settings always load. The tier and member-info slots fall back to empty emitters
        // when VIP is off.
        val flow1 = flow { getVipSettingsFlow(AppConfig.getShopId()) }
            .catch { VipSettingsEmptyDataHandler().invoke(this, it) }
        val flow2 = if (AppConfig.isVipEnabled) {
            flow { getVipTierFlow() }
                .catch { VipTierEmptyDataHandler().invoke(this, it) }
        } else {
            flow { emitEmptyVipTier() }
        }
        // The wrapper read here is the one that decides flow3 and is passed on to VipMemberFlows.
        val memberInfo = repo.brivaNorData.memberPersonalInfoWrapper
        // Both conditions must hold: with VIP off, or with no card number in the wrapper, the slot
        // emits empty member info.
        val flow3 = if (AppConfig.isVipEnabled && memberInfo.membershipCardInfo?.membershipCardNo != null) {
            flow { getVipMemberInfoFlow(listOf(memberInfo.membershipCardInfo.membershipCardNo)) }
                .catch { VipMemberInfoEmptyDataHandler().invoke(this, it) }
        } else flow { emitEmptyVipMemberInfo() }

        // This flow has no catch, so a module failure reaches the collector of VipMemberFlows.
        val flow4 = flow { getBrivaNorModuleFlow(repo, DisplayCodeGenerator.Page.BrivaNor) }

        // When the CRM tier data, its Data or its card id is missing, coupons are requested with
        // id 0.
        val id = repo.brivaNorData.crmMemberTierData?.Data?.MemberCardId ?: 0
        val flow5 = flow { getVipCouponFlow("Newest", "All", "AndroidApp", id) }
            .catch { VipCouponErrorHandler(this@BrivaNorViewModel).invoke(this, it) }

        // The loyalty loader runs only when the saved page setting asks to show loyalty point
        // info.
        val flow6 = if (repo.brivaNorData.brivaNorSetting.Data.IsShowLoyaltyPointInfo) {
            flow { getVipLoyaltyFlow(AppConfig.getShopId()) }
                .catch { VipLoyaltyEmptyDataHandler().invoke(this, it) }
        } else {
            flow { emitEmptyVipLoyalty() }
        }

        // The array is not in creation order: the module flow4 is last, at index 5, after flow5
        // and flow6.
        return VipMemberFlows(
            array = arrayOf(
                flow1,
                flow2,
                flow3,
                flow5,
                flow6,
                flow4
            ),
            memberInfo = memberInfo,
            viewModel = this
        )
    }

    /**
     * The page is fixed to BrivaNor and the second code to "99"; host and apiCode select the
     * displayed code.
     */
    fun createApiException(host: DisplayCodeGenerator.Host, apiCode: String): DisplayCodeException {
        // Builds the exception but does not throw it; callers such as VipSettingsErrorHandler
        // throw the result.
        return DisplayCodeException(
            DisplayCodeGenerator.generate(host, apiCode, "99", DisplayCodeGenerator.Page.BrivaNor)
        )
    }

    /**
     * Host.valueOf needs the ApiErrorType name to match a Host constant exactly. A name with no
     * match throws IllegalArgumentException instead of producing a code.
     */
    companion object {
        /** createApiException of viewModel, for the flows' catch steps that name the host by its ApiErrorType. */
        fun createApiException(viewModel: BrivaNorViewModel, type: ApiErrorType, apiCode: String): DisplayCodeException =
            viewModel.createApiException(DisplayCodeGenerator.Host.valueOf(type.name), apiCode)
    }
}
