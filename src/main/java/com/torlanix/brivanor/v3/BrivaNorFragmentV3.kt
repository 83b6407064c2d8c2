/*
 * Builds and shows the member zone screen as one RecyclerView list made from the aggregated member
 * data that the view model holds in brivaNorLiveData. onCreate creates the view model and
 * registers the photo launchers on a FragmentInitAction. onCreateView inflates the layout,
 * attaches the single shared adapter and binds many LiveData observers to the view lifecycle.
 * onResume either asks the view model to refresh or, when offline, rebuilds the member data from
 * JSON saved in preferences and publishes it. renderBrivaNor turns whatever data is current into
 * sections in a fixed order, with the link section ordered by AppConfig.brivaNorLinkOrder, and
 * always ends with a footer. The viewModel field must be set in onCreate before any later callback
 * reads it.
 */
package com.torlanix.brivanor.v3

import analytics.Analytics
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.app.AlertDialog
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.MemberApiRepository
import app.handlers.ActivityRegistry
import app.handlers.AppState
import app.brivanor.cardmanager.MemberCustomInfoView
import com.torlanix.base.config.AppConfig
import com.torlanix.base.config.BrivaNorLinkType
import com.torlanix.base.config.ShopBrand
import com.torlanix.R
import com.torlanix.base.views.appcompat.RetrofitActionBarFragment
import com.torlanix.data.model.brivanor.CrmMemberTierData
import com.torlanix.data.model.brivanor.CrmShopMemberCard
import com.torlanix.data.model.brivanor.FullCostGift
import com.torlanix.data.model.brivanor.LineDiscountTypeDef
import com.torlanix.data.model.brivanor.BrivanorSettingListReturnCode
import com.torlanix.data.model.brivanor.PresentStatus
import com.torlanix.data.model.brivanor.ShippingStatus
import com.torlanix.data.model.brivanor.StoreCreditAccountData
import com.torlanix.data.model.brivanor.TotalBalancePointData
import com.torlanix.data.model.brivanor.VipMemberDataRoot
import com.torlanix.data.model.brivanor.VipMemberDisplayLink
import com.torlanix.data.model.promotion.discount.PromotionDiscount
import com.torlanix.data.model.promotion.discount.extractPromotionList
import com.torlanix.brivanor.evlalin.LineBindingPrivacyDialog
import com.torlanix.brivanor.evlalin.LineBindingResultPopup
import com.torlanix.brivanor.models.MemberConsumeInfo
import com.torlanix.brivanor.v2.MemberStatusHelper
import com.torlanix.nineyirouter.routeargs.RouteArgsWriter
import price.PriceFormat
import date.DateFormatUtils
import configdata.ModuleName
import almefen.InviteCodePrefs
import io.MemberHelper
import java.math.BigDecimal
import java.util.TimeZone
import lineauth.LineLoginDelegate
import app.evlalin.privacy.LineRewardTextProvider
import wallet.WalletLauncher
import wallet.WalletLauncherProvider
import livedata.LiveDataHelper
import memberinfo.ConsumeInfoType
import memberinfo.VipType
import brivanor.CrmMemberPromotionObserver
import brivanor.CrmMemberTierObserver
import brivanor.CrmShopMemberCardObserver
import brivanor.DisplaySettingsObserver
import brivanor.FragmentInitAction
import brivanor.FullCostGiftObserver
import brivanor.ImageUploadResultObserver
import brivanor.InviteCodeClickAction
import brivanor.LineBindingCardClickAction
import brivanor.LineBindingResultCancelAction
import brivanor.DismissResultPopupAction
import brivanor.LineBindingSectionClickAction
import brivanor.LineJoiningDisplayObserver
import brivanor.LineJoiningRewardInfoObserver
import brivanor.MemberCardUpdateObserver
import brivanor.MemberInfoObserver
import brivanor.BrivaNorAdapter
import brivanor.BrivaNorDecoration
import brivanor.BrivaNorEventObserver
import cb.BrivaNorEvent
import brivanor.BrivaNorItemClick
import brivanor.BrivaNorItemFactory
import brivanor.BrivaNorLinkClick
import brivanor.BrivaNorViewModelV3
import brivanor.BrivaNorViewModelFactory
import brivanor.NftEntranceClickAction
import brivanor.PickImageEventObserver
import brivanor.PointSwapClickAction
import brivanor.PrivacyDialogCancelAction
import brivanor.PrivacyDialogNextStepAction
import brivanor.PrivacyPolicyClickAction
import brivanor.PromotionServiceListObserver
import brivanor.ShippingStatusObserver
import brivanor.StoreCreditAccountObserver
import brivanor.TakePictureCallback
import brivanor.VipMemberDataObserver
import brivanor.VipMemberDisplayLinkDataObserver
import brivanor.VipMemberDisplayLinkObserver
import brivanor.WalletManageClickAction
import memberzoneitem.CustomSectionItem
import memberzoneitem.EntranceItem
import memberzoneitem.LineBindingHintItem
import memberzoneitem.LoyaltyPointItem
import memberzoneitem.MemberInfoItem
import memberzoneitem.BrivaNorFooter
import memberzoneitem.BrivaNorItemData
import memberzoneitem.PromotionItem
import memberzoneitem.ShippingStatusItem
import memberzoneitem.WalletManageItem
import wallet.WalletTypeDialog
import memberzonelink.MemberCardItem
import memberzonelink.BrivaNorLinkItem
import app.renrovex.PriceUtils
import opencard.CardStatus
import opencard.OpenCardV2LinkItem
import opencard.OpenCardV2PresentStatus
import returncode.ReturnCode
import router.MemberCardRoutes
import router.RouteHelperJava
import app.ui.ElevationLevel
import theme.ThemeColorType
import app.ui.ThemeColors
import theme.ThemeSettings
import n5.NetworkUtils

/**
 * Fragment for the member zone; it holds the adapter, the LINE and wallet login helpers, and the
 * launcher holder used for the member photo.
 */
class BrivaNorFragmentV3 : RetrofitActionBarFragment() {

    /**
     * One adapter for the fragment's life. onCreateView attaches it, renderBrivaNor replaces its
     * items, and showMemberInfoDialog reads back the items from the last render.
     */
    private val adapterLazy = lazy { BrivaNorAdapter() }
    /**
     * Created on first use; onActivityResult forwards every activity result to it after the
     * superclass has handled the result.
     */
    val loginDelegateLazy = lazy { LineLoginDelegate() }
    /**
     * Built with this fragment as its owner. onCreate fills in its four launchers, and
     * onCreateView gives it the view model and binds its image observers.
     */
    private val launcherHolderLazy = lazy { FragmentInitAction(this) }

    /**
     * Source of the wallet launcher; getSdk is called in both onCreate and onCreateView, and each
     * result is stored in loginHelper.
     */
    private val lineLoginManager = WalletLauncherProvider(this)

    /**
     * Set in onCreate. Reading it before then throws UninitializedPropertyAccessException, so
     * every other callback and helper relies on onCreate having run.
     */
    lateinit var viewModel: BrivaNorViewModelV3
    /**
     * Bound in onCreateView; showProgressbar, used as the wallet loading listener, needs the view
     * to exist.
     */
    private lateinit var progressBar: ProgressBar

    /**
     * Nullable; the wallet type dialog hook in renderBrivaNor does nothing while it is null.
     */
    var loginHelper: WalletLauncher? = null

    /** The member photo's launchers and actions (camera, gallery, permission). */
    internal val photoPermissionHelper: Lazy<FragmentInitAction>
        get() = launcherHolderLazy
    /**
     * Copied into the member card, member info and wallet items on each render, so a new value
     * appears only after the next renderBrivaNor.
     */
    private var isMemberAccessible = false
    /**
     * Keeps the bundle from onCreate and is overwritten by onSaveInstanceState with the outgoing
     * state.
     */
    private var savedInstanceState: Bundle? = null

    /**
     * Flat action bar, with no elevation shadow.
     */
    override fun getActionBarStyle(): ElevationLevel = ElevationLevel.LevelZero

    /**
     * Opens a web page at the shop's custom info URL. The URL becomes null when no member data is
     * loaded or any link in the card, setting or URL chain is null, and it is passed on as it is
     * under the "targetUrl" argument.
     */
    private fun openCustomInfoPage() {
        val brivaNorData = viewModel.brivaNorLiveData.value
        val url = if (brivaNorData != null) {
            brivaNorData.mCrmShopMemberCard.Data?.MemberCardSetting?.CustomInfoPageUrl
        } else {
            null
        }
        val bundle = Bundle()
        RouteArgsWriter.put(String::class.java, bundle, url, "targetUrl")
        // The destination is looked up by a class name string, so the compiler does not check the
        // target.
        RouteHelperJava
            .build(bundle, "com.torlanix.base.router.args.MemberLevelWebFragment")
            .navigate(requireContext(), null)
    }

    /**
     * Inflates a new custom action bar on each call, sets title and level button colours from the
     * current theme, and shows the level button only when showMemberLevelDesc is true. It runs
     * once from onViewCreated and again on each render.
     */
    private fun setupActionBar(context: Context, showMemberLevelDesc: Boolean) {
        // A null root means the root layout params from the XML are not applied; the bar gets its
        // size from setCustomActionBar.
        LayoutInflater.from(context).inflate(R.layout.action_bar_member_zone, null, false)?.let { actionBar ->
            actionBar.findViewById<TextView>(R.id.tv_title).apply {
                text = viewModel.identityHelper.brivaNorTitle
                setTextColor(
                    ThemeColors.getInstance().getThemeColor(ThemeSettings.current(), R.color.default_sub_theme_color)
                )
            }
            actionBar.findViewById<Button>(R.id.btn_level_description).apply {
                visibility = if (showMemberLevelDesc) View.VISIBLE else View.GONE
                setTextColor(
                    ThemeColors.getInstance().getThemeColor(ThemeSettings.current(), R.color.default_sub_theme_color)
                )
                // Clicking the level button opens the custom info page built from the data current
                // at click time, not at render time.
                setOnClickListener {
                    openCustomInfoPage()
                }
            }
            // Installs the bar only while the fragment is attached to an activity; otherwise the
            // inflated view is dropped.
            if (isAdded) {
                run {
                    analyticsManager.setCustomActionBar(actionBar, appCompatActivity)
                }
            }
        }
    }

    /**
     * Navigates only once VIP member data is present, and passes the possibly null fragment
     * context through to navigate as it is.
     */
    fun navigateToMemberCard() {
        if (viewModel.brivaNorLiveData.value?.mVipMemberDataRoot != null) {
            MemberCardRoutes.memberCard().navigate(context, null)
        }
    }

    /**
     * Rebuilds the whole list from the current member data each time; it returns with no change
     * when nothing is loaded. Sections are appended in this order: LINE hint, full member card
     * with its sub hint, member info, shipping status, wallet, custom section, loyalty points,
     * entrance rows, level promotion, links, footer.
     */
    fun renderBrivaNor() {
        val brivaNorData = viewModel.brivaNorLiveData.value ?: return
        val itemFactory = BrivaNorItemFactory(brivaNorData, requireContext())
        // The level description button needs the CRM flag in the shop contract preferences (false
        // when missing) plus tier data that is present, has a ReturnCode other than API0003, and
        // has IsShowVipMemberLevelDescription enabled. If the flag is off, the result is false
        // whatever the data holds.
        val isShowLevelDescription =
            if (AppState.context
                    .getSharedPreferences("com.torlanix.shopapp.ShopContractSettingUtils", Context.MODE_PRIVATE)
                    .getBoolean("com.torlanix.shopapp.iscrmenabled", false)
            ) {
                brivaNorData.mCrmMemberTierData?.Data != null &&
                    ReturnCode.API0003.toString() != brivaNorData.mCrmMemberTierData?.ReturnCode &&
                    brivaNorData.mVipMemberDisplaySettings.data.IsShowVipMemberLevelDescription
            } else {
                false
            }
        setupActionBar(requireContext(), isShowLevelDescription)

        val walletManageClickListener = WalletManageClickAction(this)
        val lineBindingSectionClickListener = LineBindingSectionClickAction(this)
        val list = ArrayList<Any>()
        val identityHelper = itemFactory.identityHelper

        // The hint appears only for a member who is not bound to LINE, whose binding display sets
        // lineBindingHint to true, and who has not set the hint closed preference. A null hint
        // flag counts as false.
        if (!brivaNorData.mIsLineBound) {
            val hintDisplay = brivaNorData.mLineBindingDisplay?.data
            if (hintDisplay != null && hintDisplay.lineBindingHint == true &&
                !identityHelper.preferences.getBoolean("com.torlanix.member.zone.line.binding.hint.closed", false)
            ) {
                list.add(LineBindingHintItem(lineBindingSectionClickListener, brivaNorData.mLineJoiningRewardInfo))
            }
        }

        // The full member card is added only when the settings turn the small member card off.
        if (!brivaNorData.mVipMemberDisplaySettings.Data.isShowSmallMemberCard) {
            val memberCardItem = MemberCardItem(0)
            memberCardItem.displayName = brivaNorData.mDisplayName
            memberCardItem.vipMemberInfo = brivaNorData.mVipMemberDataRoot.datum.vipMemberInfo
            memberCardItem.vipShopMemberCard = brivaNorData.mVipMemberDataRoot.datum.vipShopMemberCard
            memberCardItem.totalBalancePoint = brivaNorData.mTotalBalancePoint
            memberCardItem.displaySettings = brivaNorData.mVipMemberDisplaySettings.Data
            memberCardItem.memberCardDisplayLink =
                brivaNorData.mVipMemberDisplayLink.data.firstOrNull { it.groupName == "VipShopMemberCard" }
            memberCardItem.stickerPointInfo = brivaNorData.mVipMemberDataRoot.datum.stickerPointInfo
            // CRM tier and shop card data are copied only when the factory reports the tier as
            // available; otherwise only the flag is set to false.
            if (itemFactory.isCrmMemberTierAvailable()) {
                memberCardItem.crmMemberTier = brivaNorData.mCrmMemberTierData.Data
                memberCardItem.crmShopMemberCardData = brivaNorData.mCrmShopMemberCard.Data
                memberCardItem.isCrmMemberTierAvailable = true
            } else {
                memberCardItem.isCrmMemberTierAvailable = false
            }
            memberCardItem.isMemberAccessible = isMemberAccessible
            memberCardItem.avatarUrl = brivaNorData.mAvatarUrl
            list.add(memberCardItem)
            // Under the card, the level the member can reach next, when its tier has one.
            val nextLevel = memberCardItem.crmMemberTier?.NextMemberCardName
            // With no tier or no next level, nextLevel is null, so the string is formatted with ""
            // and the sub hint item gets null as its level.
            list.add(BrivaNorItemData(BrivaNorItemData.MemberCardSubHint(getString(R.string.brivanor_next_level_hint, nextLevel.orEmpty()), nextLevel)))
        }

        // Passes null instead of tier data when the tier is unavailable, so MemberInfoItem never
        // sees tier data the factory has rejected.
        val crmMemberTier = if (itemFactory.isCrmMemberTierAvailable()) brivaNorData.mCrmMemberTierData.Data else null
        val crmShopMemberCardData =
            if (itemFactory.isCrmMemberTierAvailable()) brivaNorData.mCrmShopMemberCard.Data else null
        val membershipCardInfo = brivaNorData.mMembershipCardInfo
        // With membership cards enabled, the image comes from the membership card level's
        // imagePath; otherwise it comes from the CRM tier's MemberCardImagePath. Either path goes
        // through toImageUrl.
        val cardImageUrl = if (brivaNorData.mVipMemberDisplaySettings.Data.isEnableMembershipCard) {
            BrivaNorItemFactory.toImageUrl(membershipCardInfo.level?.imagePath)
        } else {
            BrivaNorItemFactory.toImageUrl(brivaNorData.mCrmMemberTierData.Data?.MemberCardImagePath)
        }
        // Always added. The shipping counts inside it and the shipping row below come from the
        // same ShippingStatus data.
        list.add(
            MemberInfoItem(
                brivaNorData.mDisplayName,
                brivaNorData.mVipMemberDataRoot.datum,
                brivaNorData.mVipMemberDataRoot.datum.vipShopMemberCard,
                crmMemberTier,
                crmShopMemberCardData,
                itemFactory.isCrmMemberTierAvailable(),
                brivaNorData.mVipMemberDisplaySettings.Data,
                isMemberAccessible,
                brivaNorData.mVipMemberDataRoot.datum.tradesInfo,
                brivaNorData.mShippingStatus.Data,
                brivaNorData.mFullCostGift?.Data,
                membershipCardInfo.name,
                cardImageUrl,
                brivaNorData.mEmployeeReferralInfo!!,
                itemFactory.getMemberCardDisplayLink(),
                itemFactory.isShowShippingStatus()
            )
        )

        val shippingStatusData = brivaNorData.mShippingStatus.Data
        // Always added; each missing count becomes 0, and isShowShippingStatus decides whether the
        // row is shown.
        list.add(
            ShippingStatusItem(
                shippingStatusData?.WaitingToShippingCount ?: 0,
                shippingStatusData?.ShippingFinishCount ?: 0,
                shippingStatusData?.ShippingArrivedCount ?: 0,
                itemFactory.isShowShippingStatus()
            )
        )
        // Always added. The trailing lambda opens the wallet type dialog, and the chosen page,
        // verify and welcome options are passed to the current launcher.
        list.add(WalletManageItem(brivaNorData.vipMemberDisplaySettingsData, isMemberAccessible, walletManageClickListener) {
            // The hidden choice of the page the wallet opens on, with or without its verify and welcome steps.
            loginHelper?.let { launcher -> WalletTypeDialog(requireContext()) { page, verify, welcome -> launcher.launch(page, verify, welcome) }.dialogBuilder.show() }
        })

        // Adds the custom section when at least one enabled display link lists the
        // MemberPersonalCrmCustomSection position.
        if (brivaNorData.mVipMemberDisplayLink.data.any {
                it.isEnable && it.positionToggles.contains("MemberPersonalCrmCustomSection")
            }
        ) {
            list.add(CustomSectionItem(brivaNorData.mVipMemberDisplayLink, brivaNorData.vipMemberDisplaySettingsData))
        }

        // Adds the points row when any one of five conditions holds: loyalty info, sticker points
        // to show, favourite location, stamp points, or store credit.
        if (brivaNorData.mVipMemberDisplaySettings.Data.IsShowLoyaltyPointInfo ||
            brivaNorData.mVipMemberDataRoot.datum.stickerPointInfo?.shouldShowStickerPoint == true ||
            brivaNorData.mVipMemberDisplaySettings.Data.IsEnableFavoriteLocation ||
            brivaNorData.mVipMemberDisplaySettings.Data.isEnableStampPoint ||
            AppConfig.isStoreCreditEnabled()
        ) {
            // Points and their dollar value both come from the membership card when it is enabled,
            // and from the total balance otherwise; a missing total balance gives null.
            val points = if (brivaNorData.mVipMemberDisplaySettings.Data.isEnableMembershipCard) {
                brivaNorData.mMembershipCardInfo.points
            } else {
                brivaNorData.mTotalBalancePoint?.totalBalancePoint
            }
            val pointsToDollars = if (brivaNorData.mVipMemberDisplaySettings.Data.isEnableMembershipCard) {
                brivaNorData.mMembershipCardInfo.pointsToDollars
            } else {
                brivaNorData.mTotalBalancePoint?.pointsToDollars
            }
            val isLoyaltyPointEnabled = AppConfig.isPointEnabled
            // With sticker points enabled the value comes from the VIP datum. Otherwise the
            // membership card's stamp point is widened to BigDecimal through Long, so a stamp
            // point of 12 becomes BigDecimal 12, and a null stamp point stays null.
            val stickerPoint = if (AppConfig.isStickerPointEnabled()) {
                brivaNorData.mVipMemberDataRoot.datum.stickerPointInfo?.stickerPoint
            } else {
                brivaNorData.mMembershipCardInfo.stampPoint?.let { BigDecimal.valueOf(it.toLong()) }
            }
            list.add(
                LoyaltyPointItem(
                    brivaNorData.vipMemberDisplaySettingsData,
                    points,
                    pointsToDollars,
                    isLoyaltyPointEnabled,
                    stickerPoint,
                    brivaNorData.mVipMemberDataRoot.datum.vipMemberInfo,
                    AppConfig.isStoreCreditEnabled(),
                    brivaNorData.mStoreCreditAccountData?.balance
                )
            )
        }

        // Context taken from the factory, which was built with requireContext above.
        val context = itemFactory.context
        // NFT entrance: an empty description and a notice badge text, with clicks handled through
        // the factory.
        if (brivaNorData.mVipMemberDisplaySettings.Data.IsEnableNFT) {
            list.add(
                EntranceItem(
                    context.getString(R.string.brivanor_dashboard_nft),
                    context.getString(R.string.ico_nft),
                    "",
                    context.getString(R.string.brivanor_item_notice_new),
                    NftEntranceClickAction(itemFactory)
                )
            )
        }
        // Point swap entrance: a description and an empty badge.
        if (brivaNorData.mVipMemberDisplaySettings.Data.isShowPointSwapEntry) {
            list.add(
                EntranceItem(
                    context.getString(R.string.brivanor_point_swap),
                    context.getString(R.string.ico_bidirectional),
                    context.getString(R.string.brivanor_point_swap_description),
                    "",
                    PointSwapClickAction(itemFactory)
                )
            )
        }
        // The invite code entrance is enabled from invite code preferences, not from member data.
        if (InviteCodePrefs(context).isBrivaNorEntranceEnabled) {
            list.add(
                EntranceItem(
                    context.getString(R.string.invite_code_member_zone_entrance_title),
                    context.getString(R.string.ico_gift),
                    context.getString(R.string.invite_code_member_zone_entrance_hint),
                    "",
                    InviteCodeClickAction(itemFactory)
                )
            )
        }

        // Full cost gift row: the end date is formatted in the zone "GMT" plus the stored timezone
        // text, followed by the remaining cost and the gift count. Java's TimeZone.getTimeZone
        // falls back to GMT for an ID it cannot parse.
        val fullCostGiftData = brivaNorData.mFullCostGift?.Data
        if (fullCostGiftData != null) {
            val title = context.getString(R.string.member_zone_reach_cost_gift)
            val icon = context.getString(R.string.ico_gift)
            val endDateTime = fullCostGiftData.endDateTime
            val description = context.getString(
                R.string.member_zone_reach_cost_gift_description,
                DateFormatUtils.format(
                    endDateTime.timeLong,
                    DateFormatUtils.getPattern(DateFormatUtils.DATE_FORMAT),
                    TimeZone.getTimeZone("GMT" + endDateTime.timezone)
                ),
                PriceFormat.from(fullCostGiftData.stillNeedCost).apply { isShowSymbol = true }.toString(),
                PriceFormat.from(fullCostGiftData.getGiftCount(fullCostGiftData.willGetPresents))
                    .apply { isShowSymbol = true }.toString()
            )
            // Three argument form; no click action is given to this row.
            list.add(EntranceItem(title, icon, description))
        }

        // LINE binding card for members not yet bound whose display data sets lineBindingCard to
        // true. The title is chosen from the type of the reward coupon.
        if (!brivaNorData.mIsLineBound) {
            val cardDisplay = brivaNorData.mLineBindingDisplay?.data
            if (cardDisplay != null && cardDisplay.lineBindingCard == true) {
                val rewardInfo = brivaNorData.mLineJoiningRewardInfo
                val rewardFormatter = LineRewardTextProvider(context, rewardInfo)
                // With no coupons in the reward info, the title is the no campaign title, whatever
                // the discount type.
                val title = if (!rewardFormatter.hasCoupons()) {
                    context.getString(R.string.brivanor_banner_take_line_coupon_title_when_no_campaign)
                } else {
                    val discountType = LineRewardTextProvider.getDiscountType(rewardInfo)
                    val discountPrice = LineRewardTextProvider.getDiscountPrice(rewardInfo)
                    val discountPercent = LineRewardTextProvider.getDiscountPercent(rewardInfo)
                    val suffix = " " + context.getString(R.string.brivanor_banner_take_line_coupon_suffix)
                    when (LineDiscountTypeDef.from(discountType)) {
                        // Amount off: the price is shown with its currency symbol, followed by the
                        // shared suffix.
                        LineDiscountTypeDef.ByPrice ->
                            PriceFormat.fromDecimal(discountPrice).apply { isShowSymbol = true }.toString() + suffix
                        LineDiscountTypeDef.ByPercent -> {
                            // Percent off: a null percent prints as an empty string inside the
                            // percent number text, followed by the percent coupon text and the
                            // suffix.
                            val percent = discountPercent?.let { PriceUtils.formatDecimal(it.toDouble()) } ?: ""
                            String.format(
                                context.getString(R.string.brivanor_line_binding_percent_coupon_number),
                                percent
                            ) + context.getString(R.string.brivanor_line_binding_percent_coupon) + suffix
                        }
                        LineDiscountTypeDef.Gift ->
                            context.getString(R.string.brivanor_line_binding_gift_coupon) + suffix
                        // All three free shipping types share one shipping coupon title.
                        LineDiscountTypeDef.FreeShippingByPrice,
                        LineDiscountTypeDef.FreeShippingByPercent,
                        LineDiscountTypeDef.FreeShipping ->
                            context.getString(R.string.brivanor_line_binding_shipping_coupon) + suffix
                        else ->
                            context.getString(R.string.brivanor_banner_take_line_coupon_title_when_no_campaign)
                    }
                }
                list.add(
                    EntranceItem(
                        title,
                        context.getString(R.string.ico_line_fill),
                        rewardFormatter.getBannerText(),
                        "",
                        LineBindingCardClickAction(lineBindingSectionClickListener)
                    )
                )
            }
        }

        // Promotions are extracted with the filter list (empty when null) and kept only while
        // active: start before now and end after now, both strict. With now at 1000, a promotion
        // from 900 to 1000 is dropped.
        val promotionFilterList = brivaNorData.mPromotionFilterList
        // 0 is used as the member card id when tier data or its id is missing.
        val memberCardId = brivaNorData.mCrmMemberTierData?.Data?.MemberCardId ?: 0
        var promotionItems: List<Any> = emptyList()
        val activePromotions = extractPromotionList(
            brivaNorData.mCrmMemberPromotion,
            true,
            promotionFilterList ?: emptyList()
        ).filter {
            val currentTimeMillis = System.currentTimeMillis()
            it.endDateTime.timeLong > currentTimeMillis && it.startDateTime.timeLong < currentTimeMillis
        }
        // Only the first active promotion is shown; the boolean tells the item whether there are
        // more.
        if (activePromotions.isNotEmpty()) {
            val promotion = activePromotions.first()
            promotionItems = listOf(
                PromotionItem(
                    context.getString(R.string.brivanor_level_exclusive_promotion_title),
                    context.getString(R.string.ico_discount_percent),
                    promotion.promotionId,
                    promotion.name,
                    promotion.isPromotionEngine,
                    promotion.isStoreOnlyPromotion,
                    activePromotions.size > 1,
                    memberCardId,
                    promotionFilterList ?: emptyList()
                )
            )
        }
        list.addAll(promotionItems)

        // Nullable entries let each link check return null without branching; the nulls are
        // removed before the links join the list.
        val linkItems = ArrayList<Any?>()
        // The link section follows AppConfig.brivaNorLinkOrder exactly; a name listed twice
        // yields its item twice, and names whose check fails contribute a null that is dropped
        // below.
        for (linkName in AppConfig.brivaNorLinkOrder) {
            // CUSTOM_LINK entries expand into zero or more display links in place, so custom links
            // appear at whatever position this name holds in AppConfig.brivaNorLinkOrder.
            if (BrivaNorLinkType.from(linkName) == BrivaNorLinkType.CUSTOM_LINK) {
                // The brand check only changes the display link type given to buildDisplayLinks.
                val isCosmed = AppConfig.shopBrand == ShopBrand.COSMED
                val customLinks = if (isCosmed) {
                    BrivaNorItemFactory.buildDisplayLinks(
                        brivaNorData.mVipMemberDisplayLink,
                        BrivaNorLinkItem.Type.CosmedVipMemberDisplayLink
                    )
                } else {
                    BrivaNorItemFactory.buildDisplayLinks(
                        brivaNorData.mVipMemberDisplayLink,
                        BrivaNorLinkItem.Type.VipMemberDisplayLink
                    )
                }
                // A null result from buildDisplayLinks adds no links.
                if (customLinks != null) {
                    linkItems.addAll(customLinks)
                }
            } else {
                // The factory's own data; branches 4 and 8 read IsShowVipMemberInfo from it, while
                // the other branches read brivaNorData.
                val factoryData = itemFactory.brivaNorData
                // Branches are keyed by the declaration order of BrivaNorLinkType.
                val linkItem: Any? = when (BrivaNorLinkType.from(linkName).ordinal) {
                    1 -> if (brivaNorData.mVipMemberDisplaySettings.Data.IsShowLoyaltyPointInfo) {
                        BrivaNorLinkItem(BrivaNorLinkItem.Type.LoyaltyPoint)
                    } else null
                    // Safe calls here make a missing settings object or missing Data hide the link
                    // instead of throwing.
                    2 -> if (brivaNorData.mVipMemberDisplaySettings?.Data?.IsShowPointExchangeECoupon == true) {
                        BrivaNorLinkItem(BrivaNorLinkItem.Type.PribeBexExchange)
                    } else null
                    3 -> if (AppConfig.isStoreCreditEnabled()) {
                        BrivaNorLinkItem(BrivaNorLinkItem.Type.StoreCreditManagement)
                    } else null
                    // VIP members get the open card link when the open card present is available.
                    // Non VIP members get the non VIP link when their present is available, unless
                    // IsShowVipMemberInfo is explicitly false; a null value still shows it.
                    4 -> {
                        val statusTypeDef = brivaNorData.mVipMemberDataRoot.datum?.vipMember?.statusTypeDef
                        if (!MemberStatusHelper.isNonVip(statusTypeDef)) {
                            if (BrivaNorItemFactory.isPresentAvailable(brivaNorData.mOpenCardPresentStatus)) {
                                BrivaNorLinkItem(BrivaNorLinkItem.Type.OpenCard)
                            } else null
                        } else if (BrivaNorItemFactory.isPresentAvailable(brivaNorData.mNonVipOpenCardPresentStatus)) {
                            if (factoryData.mVipMemberDisplaySettings?.Data?.IsShowVipMemberInfo == false) {
                                null
                            } else {
                                BrivaNorLinkItem(BrivaNorLinkItem.Type.NonVIPOpenCard).apply {
                                    vipMemberDataRoot = brivaNorData.mVipMemberDataRoot
                                }
                            }
                        } else null
                    }
                    5 -> if (BrivaNorItemFactory.isPresentAvailable(brivaNorData.mBirthdayPresentStatus)) {
                        BrivaNorLinkItem(BrivaNorLinkItem.Type.Birthday)
                    } else null
                    // Shown from a flag already resolved in the member data, not from display
                    // settings.
                    6 -> if (brivaNorData.mIsShowRewardPoint) {
                        BrivaNorLinkItem(BrivaNorLinkItem.Type.RewardPoint)
                    } else null
                    7 -> {
                        // Regular purchase requires settings with return code API0001 and an
                        // enabled setting named RegularPurchase; missing settings hide the link.
                        val settingList = brivaNorData.mBrivanorSettings
                        if (settingList != null && "API0001" == settingList.returnCode &&
                            brivaNorData.mBrivanorSettings.data.any { "RegularPurchase" == it.name && it.isEnable }
                        ) {
                            BrivaNorLinkItem(BrivaNorLinkItem.Type.BrireDex)
                        } else null
                    }
                    // Member info is hidden when IsShowVipMemberInfo is false or when neither the
                    // location member module nor the member module is enabled. Otherwise an open
                    // card V2 status, if present, takes the place of the plain member info link.
                    8 -> if (factoryData.mVipMemberDisplaySettings?.Data?.IsShowVipMemberInfo == false) {
                        null
                    } else if (!AppConfig.isModuleEnabled(ModuleName.LocationMember) &&
                        !AppConfig.isModuleEnabled(ModuleName.MemberModule)
                    ) {
                        null
                    } else {
                        brivaNorData.mOpenCardV2PresentStatus?.let { OpenCardV2LinkItem(it) }
                            ?: BrivaNorLinkItem(BrivaNorLinkItem.Type.MemberInfo).apply {
                                vipMemberDataRoot = brivaNorData.mVipMemberDataRoot
                            }
                    }
                    // Added without conditions.
                    9 -> BrivaNorLinkItem(BrivaNorLinkItem.Type.DrateRa)
                    // This branch and the next one need the CRM tier to be available and their own
                    // display flag set, and both carry the tier data into the link.
                    10 -> if (itemFactory.isCrmMemberTierAvailable() &&
                        brivaNorData.mVipMemberDisplaySettings.Data.IsShowShopMemberCardDescription
                    ) {
                        BrivaNorLinkItem(BrivaNorLinkItem.Type.CrmShopMemberCardDescription).apply {
                            this.crmMemberTier = brivaNorData.mCrmMemberTierData.Data
                        }
                    } else null
                    11 -> if (itemFactory.isCrmMemberTierAvailable() &&
                        brivaNorData.mVipMemberDisplaySettings.Data.IsShowVipMemberLevelDescription
                    ) {
                        BrivaNorLinkItem(BrivaNorLinkItem.Type.LevelDescription).apply {
                            this.crmMemberTier = brivaNorData.mCrmMemberTierData.Data
                        }
                    } else null
                    // Only location VIP members with at least one custom rule get this link. The
                    // vip type is compared without regard to case, so "locationvip" in any case
                    // matches.
                    13 -> {
                        val datum = brivaNorData.mVipMemberDataRoot.datum
                        if (identityHelper.vipType.equals(VipType.LocationVip.getName(), ignoreCase = true) &&
                            !datum.vipMemberCustomRuleList.isNullOrEmpty()
                        ) {
                            // One info row per rule, in rule order. Since the branch already
                            // requires a location VIP, isLocationVip is true on every row.
                            val consumeInfos = datum.vipMemberCustomRuleList?.map { rule ->
                                MemberConsumeInfo().apply {
                                    title = rule.ruleTitle
                                    content = rule.ruleValue
                                    isLocationVip =
                                        identityHelper.vipType.equals(VipType.LocationVip.getName(), ignoreCase = true)
                                    type = ConsumeInfoType.CUSTOM.getName()
                                }
                            }?.toMutableList()?.also { infos ->
                                val lastUpdateTitle = context.getString(R.string.brivanor_buydetail_lastupdate) +
                                    datum.tradesInfo?.lastTradesDataUpdatedDateTime
                                // A footer row holding the last update text always comes after the
                                // rule rows.
                                infos.add(MemberConsumeInfo().apply {
                                    title = lastUpdateTitle
                                    type = ConsumeInfoType.FOOTER.getName()
                                })
                            }
                            BrivaNorLinkItem(BrivaNorLinkItem.Type.VipMemberOtherInfo).apply {
                                consumeInfoList = consumeInfos
                            }
                        } else null
                    }
                    14 -> if (brivaNorData.mVipMemberDisplaySettings.Data.isShowQuestionInsert()) {
                        BrivaNorLinkItem(BrivaNorLinkItem.Type.Question)
                    } else null
                    15 -> BrivaNorLinkItem(BrivaNorLinkItem.Type.ShopQA)
                    16 -> if (brivaNorData.mVipMemberDisplaySettings.Data.isShowAddressBook()) {
                        BrivaNorLinkItem(BrivaNorLinkItem.Type.LocationBook)
                    } else null
                    17 -> BrivaNorLinkItem(BrivaNorLinkItem.Type.Invoice)
                    // Added only when the employee referral info is enabled, and the link keeps
                    // that info.
                    18 -> {
                        val referralInfo = brivaNorData.mEmployeeReferralInfo
                        if (referralInfo.isEnabled) {
                            BrivaNorLinkItem(BrivaNorLinkItem.Type.EmployeeReferralCodeInfo).apply {
                                employeeReferralInfo = referralInfo
                            }
                        } else null
                    }
                    19 -> BrivaNorLinkItem(BrivaNorLinkItem.Type.MemberRight)
                    20 -> if (brivaNorData.mVipMemberDisplaySettings.Data.isShowCreditCard()) {
                        BrivaNorLinkItem(BrivaNorLinkItem.Type.CreditCardCommon)
                    } else null
                    22 -> if (brivaNorData.mVipMemberDisplaySettings.Data.isShowChangePassword) {
                        BrivaNorLinkItem(BrivaNorLinkItem.Type.ChangePassword)
                    } else null
                    // Always added, carrying the VIP data root for the code display.
                    23 -> BrivaNorLinkItem(BrivaNorLinkItem.Type.VipMemberCode).apply {
                        vipMemberDataRoot = brivaNorData.mVipMemberDataRoot
                    }
                    24 -> BrivaNorLinkItem(BrivaNorLinkItem.Type.Logout)
                    25 -> BrivaNorLinkItem(BrivaNorLinkItem.Type.DeleteAccountEntry)
                    else -> null
                }
                linkItems.add(linkItem)
            }
        }
        // Drops the links whose checks failed while keeping config order among the rest.
        list.addAll(linkItems.filterNotNull())

        val adapter = adapterLazy.value
        // This first assignment is replaced two lines later by the list that carries the footer;
        // the final items always end with BrivaNorFooter.
        adapter.items = list
        val items = list.toMutableList()
        items.add(BrivaNorFooter)
        adapter.items = items
        // The whole list is replaced, so every row is bound again.
        adapter.notifyDataSetChanged()
    }

    /**
     * Shows the LINE binding result popup, with its texts and the negative button flag passed as
     * fragment arguments so the popup keeps them when it is recreated.
     */
    fun showLineBindingResultPopup(
        title: String?,
        subtitle: String?,
        positiveBtnText: String?,
        showNegativeBtn: Boolean,
        needDismiss: Boolean
    ) {
        val popup = LineBindingResultPopup()
        val bundle = Bundle()
        bundle.putString("com.torlanix.title.text", title)
        bundle.putString("com.torlanix.subtitle.text", subtitle)
        bundle.putString("com.torlanix.show.positive.btn.text", positiveBtnText)
        bundle.putBoolean("com.torlanix.show.negative.btn", showNegativeBtn)
        popup.arguments = bundle
        // The confirm action receives the inverse of needDismiss: needDismiss true passes false.
        popup.onConfirmBtnClick = DismissResultPopupAction(!needDismiss, this, popup)
        popup.onCancelBtnClick = LineBindingResultCancelAction(popup)
        // Tagged "lineBindingResultPopup" in the activity's fragment manager, not in this
        // fragment's child manager.
        popup.show(requireActivity().supportFragmentManager, "lineBindingResultPopup")
    }

    /**
     * Shows the LINE privacy dialog; next step goes back through this fragment, and the privacy
     * link uses a shared action instance.
     */
    fun showLineBindingPrivacyDialog() {
        val dialog = LineBindingPrivacyDialog()
        dialog.onClick = PrivacyPolicyClickAction.INSTANCE
        dialog.onNextStepBtnClick = PrivacyDialogNextStepAction(this, dialog)
        dialog.onCancelBtnClick = PrivacyDialogCancelAction(dialog)
        dialog.show(requireActivity().supportFragmentManager, "lineBindingPrivacyDialog")
    }

    /**
     * The member's info (a location member's consumption info): a row (MemberCustomInfoView) for
     * each of the shop's custom rules the member zone lists, the update time last.
     */
    fun showMemberInfoDialog() {
        // Does nothing once the fragment is detached.
        val context = context ?: return
        // Reads the rows from the last rendered adapter items, so the dialog reflects the data at
        // the last render. Without a VipMemberOtherInfo link it opens with no rows.
        val infos = adapterLazy.value.items
            .firstOrNull { it is BrivaNorLinkItem && it.type == BrivaNorLinkItem.Type.VipMemberOtherInfo }
            .let { (it as? BrivaNorLinkItem)?.consumeInfoList.orEmpty() }
        val rows = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        infos.forEachIndexed { index, info ->
            rows.addView(MemberCustomInfoView(context).apply {
                // Every row except the first gets a top margin, which spaces rows apart without a
                // gap above the first.
                if (index > 0) applyTopMargin()
                binding.title.text = info.title
                binding.value.text = info.content
            })
        }
        AlertDialog.Builder(context).setTitle(R.string.brivanor_member_other_info).setView(rows)
            .setPositiveButton(R.string.ok, null).show()
    }

    /**
     * Used as the wallet launcher's loading listener; it needs progressBar, which onCreateView
     * sets.
     */
    private fun showProgressbar(isShow: Boolean) {
        progressBar.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        loginDelegateLazy.value.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Builds the view model and registers the photo launchers. registerForActivityResult must run
     * before the fragment is created, which is why the launchers are set up here and not in
     * onCreateView.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        this.savedInstanceState = savedInstanceState
        // The identity helper uses the nullable context, while the repository uses requireContext,
        // which throws when the fragment is not attached.
        val identityHelper = MemberHelper(context)
        val memberApiRepository = MemberApiRepository(requireContext())
        // Scoped to this fragment, so the same view model survives view recreation and
        // configuration changes.
        viewModel =
            ViewModelProvider(this, BrivaNorViewModelFactory(identityHelper, memberApiRepository)).get(
                BrivaNorViewModelV3::class.java
            )
        // First wallet launcher; onCreateView replaces it with a new getSdk result.
        loginHelper = lineLoginManager.getSdk()
        launcherHolderLazy.value.also { launcherHolder ->
            val fragment = launcherHolder.launcher
            launcherHolder.permissionLauncher = fragment.registerForActivityResult(
                ActivityResultContracts.RequestPermission(),
                androidx.media3.common.f1_2(launcherHolder, 2)
            )
            launcherHolder.pickImageLauncher = fragment.registerForActivityResult(
                ActivityResultContracts.StartActivityForResult(),
                androidx.camera.view.c_2(launcherHolder)
            )
            // The TakePicture contract reports a Boolean for whether the picture was saved.
            launcherHolder.takePictureLauncher = fragment.registerForActivityResult(
                ActivityResultContracts.TakePicture(),
                TakePictureCallback(launcherHolder)
            )
            launcherHolder.cropImageLauncher = fragment.registerForActivityResult(
                ActivityResultContracts.StartActivityForResult(),
                androidx.compose.ui.graphics.colorspace.c_2(launcherHolder, 4)
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with no parent, so the root view's layout params from the XML are not applied
        // at this point.
        val view = inflater.inflate(R.layout.brivanor_layout_v3, null, false)
        progressBar = view.findViewById(R.id.brivanor_progressbar)
        val recyclerView = view.findViewById<RecyclerView>(R.id.brivanor_recyclerview)
        // Vertical list; each section item takes one row.
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.setBackgroundColor(
            ThemeColors.getInstance().getCustomColor(
                view.context.getColor(R.color.bg_gradient),
                R.color.cms_color_black_94,
                ThemeColorType.regularColor.name
            )
        )
        // The shared adapter is attached to each new RecyclerView, with decoration and click
        // handlers installed again here.
        adapterLazy.value.also {
            recyclerView.adapter = it
            recyclerView.addItemDecoration(BrivaNorDecoration(view.context))
            it.onItemClickListener = BrivaNorItemClick(this)
            it.onLinkClickListener = BrivaNorLinkClick(this)
        }

        // Every observer is bound to the view lifecycle, so LiveData removes it when the view is
        // destroyed and a new view does not stack duplicates.
        val lifecycleOwner = viewLifecycleOwner
        viewModel.memberInfo.observe(lifecycleOwner, Observer(MemberInfoObserver(this)))
        viewModel.brivaNorEvent().observe(lifecycleOwner, Observer(BrivaNorEventObserver(this)))
        viewModel.vipMemberDisplayLink.observe(lifecycleOwner, Observer(VipMemberDisplayLinkObserver(this)))
        viewModel.shippingStatusResult.observe(lifecycleOwner, Observer(ShippingStatusObserver(this)))
        viewModel.vipMemberDisplaySettingsData.observe(lifecycleOwner, Observer(DisplaySettingsObserver(this)))
        viewModel.crmMemberTierData.observe(lifecycleOwner, Observer(CrmMemberTierObserver(this)))
        viewModel.fullCostGiftInfo.observe(lifecycleOwner, Observer(FullCostGiftObserver(this)))
        viewModel.crmMemberPromotion.observe(lifecycleOwner, Observer(CrmMemberPromotionObserver(this)))
        viewModel.promotionServiceList.observe(lifecycleOwner, Observer(PromotionServiceListObserver(this)))
        viewModel.crmShopMemberCardData.observe(lifecycleOwner, Observer(CrmShopMemberCardObserver(this)))
        viewModel.vipMemberDisplayLinkData.observe(lifecycleOwner, Observer(VipMemberDisplayLinkDataObserver(this)))
        viewModel.lineJoiningRewardInfoData.observe(lifecycleOwner, Observer(LineJoiningRewardInfoObserver(this)))
        viewModel.lineJoiningDisplay.observe(lifecycleOwner, Observer(LineJoiningDisplayObserver(this)))
        viewModel.storeCreditAccountData.observe(lifecycleOwner, Observer(StoreCreditAccountObserver(this)))
        viewModel.memberCardUpdateAction.observe(lifecycleOwner, Observer(MemberCardUpdateObserver(this)))
        viewModel.vipMemberData.observe(lifecycleOwner, Observer(VipMemberDataObserver(this)))
        // The LINE state check: bound (or the check failed), the member zone loads again; unbound, it
        // invites to bind where the shop asks.
        viewModel.loyaltyLiveData.observe(lifecycleOwner) { viewModel.refreshAction(true) }
        // Any navigation event shows the LINE binding popup, but only when the cached binding
        // display asks for it; the event value itself is ignored.
        viewModel.navigationEvents.observe(lifecycleOwner, Observer<BrivaNorEvent?> {
            if (viewModel.repo.cache.lineBindingDisplay?.data?.lineBindingPopup == true) {
                BrivaNorEventObserver(this)(BrivaNorEvent.ShowLineBindingPopup)
            }
        })

        // Gives the launcher holder the view model before binding its pick image and upload
        // observers, which follow the holder fragment's view lifecycle.
        launcherHolderLazy.value.apply {
            val brivaNorViewModel = this@BrivaNorFragmentV3.viewModel
            viewModel = brivaNorViewModel
            brivaNorViewModel.pickImageEvent.observe(
                launcher.viewLifecycleOwner,
                Observer(PickImageEventObserver(this))
            )
            brivaNorViewModel.imageUploadResult.observe(
                launcher.viewLifecycleOwner,
                Observer(ImageUploadResultObserver(this))
            )
        }

        // Replaces the launcher from onCreate with a new one that observes the current view
        // lifecycle. Its loading state then drives the progress bar.
        loginHelper = lineLoginManager.getSdk().also {
            it.observe(viewLifecycleOwner)
        }
        loginHelper?.setLoadingListener(::showProgressbar)

        return view
    }

    /**
     * Logs the screen view, records the current activity, then reloads data: a network refresh
     * when online, otherwise the saved copy.
     */
    override fun onResume() {
        super.onResume()

        Analytics.getInstance().sendFirebaseScreenView(getString(R.string.fa_vip_member), null, null)

        ActivityRegistry.setCurrentActivity(activity)

        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            viewModel.refreshAction(true)
        } else {
            val repository = viewModel.repository
            val preferences = repository.dataSaver.getPreferences()
            // The saved copy is used only when all five core keys exist. The other keys are read
            // whether or not they were ever saved.
            if (preferences.contains("com.torlanix.brivanor.v2.memberzonedatasaver.vipmemberdataroot") &&
                preferences.contains("com.torlanix.brivanor.v2.memberzonedatasaver.crmmembertierdata") &&
                preferences.contains("com.torlanix.brivanor.v2.memberzonedatasaver.vipmemberdisplaylink") &&
                preferences.contains("com.torlanix.brivanor.v2.memberzonedatasaver.shippingstatus") &&
                preferences.contains("com.torlanix.brivanor.v2.memberzonedatasaver.vipmemberdisplaysettings")
            ) {
                val brivaNorLiveData = viewModel.brivaNorLiveData
                val dataSaver = repository.dataSaver
                val root = dataSaver.fromJson(
                    dataSaver.getString("com.torlanix.brivanor.v2.memberzonedatasaver.vipmemberdataroot"),
                    VipMemberDataRoot::class.java
                )
                // Fills the repository's own data object in place and then publishes that same
                // object, so the repository and the live data share one instance.
                val cachedData = repository.brivaNorData
                cachedData.mVipMemberDataRoot = root
                cachedData.mCrmMemberTierData = dataSaver.fromJson(
                    dataSaver.getString("com.torlanix.brivanor.v2.memberzonedatasaver.crmmembertierdata"),
                    CrmMemberTierData::class.java
                )
                cachedData.mVipMemberDisplayLink = dataSaver.fromJson(
                    dataSaver.getString("com.torlanix.brivanor.v2.memberzonedatasaver.vipmemberdisplaylink"),
                    VipMemberDisplayLink::class.java
                )
                cachedData.mNonVipOpenCardPresentStatus = dataSaver.fromJson(
                    dataSaver.getString("com.torlanix.brivanor.v2.memberzonedatasaver.nonvipopencardpresentstatus"),
                    PresentStatus::class.java
                )
                cachedData.mOpenCardPresentStatus = dataSaver.fromJson(
                    dataSaver.getString("com.torlanix.brivanor.v2.memberzonedatasaver.opencardpresentstatus"),
                    PresentStatus::class.java
                )
                cachedData.mOpenCardV2PresentStatus = dataSaver.fromJson(
                    dataSaver.getString("com.torlanix.brivanor.v2.memberzonedatasaver.opencardv2presentstatus"),
                    OpenCardV2PresentStatus::class.java
                )
                cachedData.mBirthdayPresentStatus = dataSaver.fromJson(
                    dataSaver.getString("com.torlanix.brivanor.v2.memberzonedatasaver.birthdaypresentstatus"),
                    PresentStatus::class.java
                )
                cachedData.mCrmShopMemberCard = dataSaver.fromJson(
                    dataSaver.getString("com.torlanix.brivanor.v2.memberzonedatasaver.crmshopmembercard"),
                    CrmShopMemberCard::class.java
                )
                cachedData.mCrmMemberPromotion = dataSaver.fromJson(
                    dataSaver.getString("com.torlanix.brivanor.v2.memberzonedatasaver.crmmemberpromotion"),
                    PromotionDiscount::class.java
                )
                // Promotion filters and display settings come from dedicated data saver readers
                // instead of fromJson.
                cachedData.mPromotionFilterList = dataSaver.getPromotionFilterList()
                cachedData.mShippingStatus = dataSaver.fromJson(
                    dataSaver.getString("com.torlanix.brivanor.v2.memberzonedatasaver.shippingstatus"),
                    ShippingStatus::class.java
                )
                cachedData.mVipMemberDisplaySettings = dataSaver.getVipMemberDisplaySettings()
                cachedData.mFullCostGift = dataSaver.fromJson(
                    dataSaver.getString("com.torlanix.brivanor.v2.memberzonedatasaver.fullcostgift"),
                    FullCostGift::class.java
                )
                cachedData.mTotalBalancePoint = dataSaver.fromJson(
                    dataSaver.getString("com.torlanix.brivanor.v2.memberzonedatasaver.totalbalancepoint"),
                    TotalBalancePointData::class.java
                )
                cachedData.mBrivanorSettings = dataSaver.fromJson(
                    dataSaver.getString("com.torlanix.brivanor.v2.memberzonedatasaver.memberzonesettings"),
                    BrivanorSettingListReturnCode::class.java
                )
                cachedData.mStoreCreditAccountData = dataSaver.fromJson(
                    dataSaver.getString("com.torlanix.brivanor.v2.memberzonedatasaver.storecreditaccountdata"),
                    StoreCreditAccountData::class.java
                )
                // A direct value set, which must happen on the main thread; onResume runs there.
                brivaNorLiveData.value = cachedData
                // Pushes the display link live data again so its observer runs with the restored
                // data.
                LiveDataHelper.refresh(viewModel.vipMemberDisplayLink)
            } else {
                // Without a saved copy, a CardStatus marked true is posted to the tier data
                // instead.
                viewModel.crmMemberTierData.postValue(CardStatus(true))
            }
        }
    }

    /**
     * Keeps the outgoing bundle in savedInstanceState after the superclass has written its state
     * to it.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        savedInstanceState = outState
    }

    /**
     * Sends the member page screen name on every start, separately from the screen view event
     * logged in onResume.
     */
    override fun onStart() {
        super.onStart()
        Analytics.getInstance().sendGaScreenName(
            getString(R.string.ga_member_page)
        )
    }

    /**
     * Sets up the action bar as soon as the view exists, before any member data is available.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = view.context
        // The action bar is shown first without the level button; renderBrivaNor sets it up
        // again once data decides whether the button appears.
        setupActionBar(context, false)
    }
}
