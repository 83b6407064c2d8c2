/*
 * Supplies the sources of the first member zone view model as FlowCollector extensions. Each
 * source emits once per collection, except getCrmLoyaltyFlow. Most sources go through emitCall,
 * which runs the API call on Dispatchers.IO and then emits on the collector's own context, as
 * Flow's context preservation requires. The emitEmpty variants emit a single null, so a part that
 * is not loaded still produces a value. Requests are built at collection time, so every collection
 * asks the shop again.
 */
package brivanor

import app.handlers.AppState
import app.webapi.continuation.ApiClientProvider
import com.torlanix.base.config.AppConfig
import com.torlanix.data.model.brivanor.presentvalidation.RequestPresentType
import errorcode.DisplayCodeGenerator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.withContext
import member.MemberProfile

// The first member zone view model's sources: each emits one answer of the shop, the empty ones null.

private suspend fun FlowCollector<Any?>.emitCall(call: suspend () -> Any?) = emit(withContext(Dispatchers.IO) { call() })

/**
 * A getter, not a stored value: every request builds a MemberProfile and reads its token afresh.
 */
private val token: String get() = MemberProfile(AppState.context).token

/** The member's VIP data. */
suspend fun FlowCollector<Any?>.getBrivaNorFlow(shopId: Int) = emitCall { ApiClientProvider.getApi().getVipMemberDataRoot() }

suspend fun FlowCollector<Any?>.getTierFlow(shopId: Int) = emitCall { ApiClientProvider.getApi().getCrmMemberTierData() }

/** The member's VIP data as a location member of the shop, or not. */
suspend fun FlowCollector<Any?>.getLocationMemberFlow(shopId: Int, isLocationMember: Boolean) =
    emitCall { ApiClientProvider.getApi().getVipInfo(shopId, isLocationMember).body() }

/**
 * Calls getBrivaNorDisplaySettings, which is a different request from getVipSettingsFlow's
 * getVipMemberDisplaySettings.
 */
suspend fun FlowCollector<Any?>.getVipMemberDisplaySettingsFlow(shopId: Int) = emitCall { ApiClientProvider.getApi().getBrivaNorDisplaySettings() }

suspend fun FlowCollector<Any?>.getMemberCardFlow(shopId: Int) = emitCall { ApiClientProvider.apiClient().getCrmShopMemberCard(shopId) }

suspend fun FlowCollector<Any?>.getCrmMemberTierFlow(shopId: Int) = emitCall { ApiClientProvider.getApi().getCrmMemberTier() }

/**
 * Emits one null, so a collector that combines sources still gets a tier value.
 */
suspend fun FlowCollector<Any?>.emitEmptyCrmMemberTier() = emit(null)

/** Whether the member's birthday present is available. */
suspend fun FlowCollector<Any?>.getBirthdayFlow(shopId: Int) =
    emitCall { ApiClientProvider.apiClient().getPresentValidation(token, RequestPresentType.Birthday.value) }

/**
 * The same loyalty balance request as getVipLoyaltyFlow.
 */
suspend fun FlowCollector<Any?>.getPointFlow(shopId: Int) = emitCall { ApiClientProvider.getApi().getLoyaltyBalance(shopId) }

/** The member zone's LINE binding banner, hint and popup. */
suspend fun FlowCollector<Any?>.getBannerFlow(shopId: Int, appVersion: String) = emitCall { ApiClientProvider.getApi().getLineBindingDisplay() }

/** The member zone's links (the shop's custom section among them). */
suspend fun FlowCollector<Any?>.getCustomModuleFlow(shopId: Int, appVersion: String) = emitCall { ApiClientProvider.getApi().getVipMemberDisplayLink() }

/** The promotions of the member's level. */
suspend fun FlowCollector<Any?>.getPromotionFlow(shopId: Int, appVersion: String) =
    emitCall { ApiClientProvider.apiClient().getShopPromotionDiscountList(shopId.toString(), token, "List", null, "BrivaNor") }

/** The shop's coupon center switch. */
suspend fun FlowCollector<Any?>.getCouponFlow(shopId: Int) = emitCall { ApiClientProvider.getApi().getNewCouponCenterSwitch(AppConfig.getCouponCenterId()) }

/**
 * Forwards every value of getLoyaltyPoints, so this source emits as many values as that flow does.
 */
suspend fun FlowCollector<Any?>.getCrmLoyaltyFlow(shopId: Int) = emitAll(getLoyaltyPoints(shopId))

suspend fun FlowCollector<Any?>.emitEmptyCrmLoyalty() = emit(null)

/** The member's orders by shipping step. */
suspend fun FlowCollector<Any?>.getMemberStatusFlow(shopId: Int) = emitCall { ApiClientProvider.getApi().getShippingStatus() }

/** Whether the open-card present is available. */
suspend fun FlowCollector<Any?>.getPresentValidationFlow(shopId: Int) =
    emitCall { ApiClientProvider.apiClient().getPresentValidation(token, RequestPresentType.OpenCard.value) }

/** The languages the shop offers its app in. */
suspend fun FlowCollector<Any?>.getMultiLanguageFlow(shopId: Int, language: String) = emitCall { ApiClientProvider.getApi().getAvailableLanguage() }

/**
 * Like the other emitEmpty sources, it emits null with no request, and its collectors must accept
 * null.
 */
suspend fun FlowCollector<Any?>.emitEmptyMultiLanguage() = emit(null)

/**
 * The same request that BrivaNorStatusFlow makes, emitted on this collector.
 */
suspend fun FlowCollector<Any?>.getLineBindingFlow(shopId: Int) = emitCall { ApiClientProvider.getApi().getMemberLineBinding() }

suspend fun FlowCollector<Any?>.getVipSettingsFlow(shopId: Int) = emitCall { ApiClientProvider.getApi().getVipMemberDisplaySettings() }

suspend fun FlowCollector<Any?>.getVipTierFlow() = emitCall { ApiClientProvider.getApi().getVipMemberData() }

suspend fun FlowCollector<Any?>.emitEmptyVipTier() = emit(null)

/** The VIP data of the member whose cards are cardNos (the signed-in member's). */
suspend fun FlowCollector<Any?>.getVipMemberInfoFlow(cardNos: List<String>) = emitCall { ApiClientProvider.getApi().getVipMemberDataRoot() }

suspend fun FlowCollector<Any?>.emitEmptyVipMemberInfo() = emit(null)

/** The member zone's data the VIP step reads, as repo holds it. */
suspend fun FlowCollector<Any?>.getBrivaNorModuleFlow(repo: BrivaNorRepo, page: DisplayCodeGenerator.Page) = emit(repo.brivaNorData)

/** The promotions of the member's card memberCardId, as the source page asks them. */
suspend fun FlowCollector<Any?>.getVipCouponFlow(sort: String, type: String, source: String, memberCardId: Int) =
    emitCall { ApiClientProvider.apiClient().getShopPromotionDiscountList(AppConfig.getShopId().toString(), token, "List", null, source) }

suspend fun FlowCollector<Any?>.getVipLoyaltyFlow(shopId: Int) = emitCall { ApiClientProvider.getApi().getLoyaltyBalance(shopId) }

suspend fun FlowCollector<Any?>.emitEmptyVipLoyalty() = emit(null)
