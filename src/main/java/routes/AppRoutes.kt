package routes

import com.torlanix.nineyirouter.RouteEntry
import com.torlanix.nineyirouter.RouteTable

/** The routes of the app's own screens. */
object AppRoutes : RouteTable {
    override val routes: Map<String, RouteEntry> = mapOf(
        RouteNames.routingMainActivity to RouteEntry(".MainActivity"),
        RouteNames.routingWelcomePageActivity to RouteEntry(".WelcomePageActivity"),
        RouteNames.routingLoginMainActivity to RouteEntry(".module.login.LoginMainActivity"),
        RouteNames.routingAddOnsExtraPurchaseListWebActivity to RouteEntry(".web.nywebview.addons.AddOnsExtraPurchaseListWebActivity"),
        RouteNames.routingSalePageBundleWebActivity to RouteEntry(".web.nywebview.salepagebundle.SalePageBundleWebActivity"),
        RouteNames.routingBarcodeScannerActivity to RouteEntry(".scan.BarcodeScannerActivity"),
        RouteNames.routingScanResultActivity to RouteEntry(".scan.ScanResultActivity"),
        RouteNames.routingProductPageActivity to RouteEntry(".product.ProductPageActivity"),
        RouteNames.routingProductSpecChartWebActivity to RouteEntry(".product.ProductSpecChartWebActivity"),
        RouteNames.routingLoginSimpleFragment to RouteEntry(".module.login.LoginMainActivity"),
        RouteNames.routingBrivaNorFragmentEntryV3 to RouteEntry(".brivanor.v3.BrivaNorFragmentV3"),
        RouteNames.routingMemberBindCardFragment to RouteEntry(".brivanor.v3.cardmanager.MemberBindCardFragment", listOf(LOGIN)),
        RouteNames.routingMemberCardManagerActivity to RouteEntry(".brivanor.v3.cardmanager.MemberCardManagerActivity", listOf(LOGIN)),
        RouteNames.routingForgetMemberCardFragment to RouteEntry(".brivanor.v3.cardmanager.forgetcard.ForgetMemberCardFragment", listOf(LOGIN)),
        RouteNames.routingForgetMemberCardVerifyCodeFragment to RouteEntry(".brivanor.v3.cardmanager.forgetcard.VerifyCodeFragment", listOf(LOGIN)),
        RouteNames.routingForgottenMemberCardBindFragment to RouteEntry(".brivanor.v3.cardmanager.forgetcard.ForgottenMemberCardBindFragment", listOf(LOGIN)),
        RouteNames.routingSearchPageFragment to RouteEntry(".search.SearchPageFragment"),
        RouteNames.routingSearchResultFragment to RouteEntry(".search.result.SearchResultFragment"),
        RouteNames.routingSalePageListFragment to RouteEntry(".category.SalePageListFragment"),
        RouteNames.routingTagCategoryFragment to RouteEntry(".category.tagcategory.TagCategoryFragment"),
        RouteNames.routingBrivaNorChangePasswordFragment to RouteEntry(".brivanor.BrivaNorChangePasswordFragment"),
        RouteNames.routingLoginMainFragment to RouteEntry(".module.login.LoginMainActivity"),
        RouteNames.routingLoginPasswordFragment to RouteEntry(".module.login.password.LoginPasswordFragment"),
        RouteNames.routingLoginThirdPartyPhoneVerifyFragment to RouteEntry(".module.login.fragments.LoginThirdPartyPhoneVerifyFragment"),
        RouteNames.routingLoginThirdPartyReadyWebFragment to RouteEntry(".module.login.fragments.LoginThirdPartyReadyWebFragment"),
        RouteNames.routingSocialSignInRegisterFragment to RouteEntry(".module.login.socialsignin.SocialSignInRegisterFragment"),
        RouteNames.routingQuasaTraActivity to RouteEntry(".quasatra.QuasaTraActivity"),
        RouteNames.routingECouponDetailActivity to RouteEntry(".module.coupon.ui.detail.CouponDetailActivity"),
        RouteNames.routingCouponMainActivity to RouteEntry(".module.coupon.ui.main.CouponMainActivity"),
        RouteNames.routingCouponListFragment to RouteEntry(".module.coupon.ui.list.CouponListFragment"),
        RouteNames.routingMyCouponListFragment to RouteEntry(".module.coupon.ui.my.MyCouponFragment", listOf(LOGIN)),
        RouteNames.routingCouponHistoryFragment to RouteEntry(".module.coupon.ui.list.CouponListFragment", listOf(LOGIN)),
        RouteNames.routingCouponProductFragment to RouteEntry(".module.coupon.ui.product.CouponProductFragment"),
        RouteNames.routingCouponStoreChooseActivity to RouteEntry(".module.coupon.uiv2.take.CouponStoreChooseActivity", listOf(LOGIN)),
        RouteNames.routingCouponOfflineUseActivity to RouteEntry(".module.coupon.ui.use.offline.CouponOfflineUseActivity", listOf(LOGIN)),
        RouteNames.routingShoppingCartActivity to RouteEntry(".module.shoppingcart.ui.ShoppingCartActivity"),
        RouteNames.routingShoppingCartV2 to RouteEntry(".module.shoppingcart.v2.ShoppingCartV2Activity"),
        RouteNames.routingStoreStockQueryResultFragment to RouteEntry(".storestock.result.StoreStockQueryResultFragment"),
        RouteNames.routingCustomPageFragment to RouteEntry(".cms.CustomPageFragment"),
        RouteNames.routingMyTradesDetailV2 to RouteEntry(".mytrades.MyTradesDetailFragment", listOf(LOGIN)),
        RouteNames.routingMyTradesOrder to RouteEntry(".mytrades.MyTradesOrderFragment", listOf(LOGIN)),
        RouteNames.routingMemberLoyaltyPointFragment to RouteEntry(".brivanor.v2.loyaltypoint.MemberLoyaltyPointFragment", listOf(LOGIN)),
        RouteNames.routingPribeBexExchangeListActivity to RouteEntry(".module.coupon.ui.point.PribeBexExchangeListActivity", listOf(LOGIN)),
        RouteNames.routingPromotionDetailActivity to RouteEntry(".module.promotion.ui.v3.PromoteActivity"),
        RouteNames.routingPromotionListFragment to RouteEntry(".module.promotion.ui.list.PromotionListFragment"),
        RouteNames.routingTraceListTabFragment to RouteEntry(".trace.pager.TraceListTabFragment", listOf(LOGIN)),
        RouteNames.routingContentRedirectActivity to RouteEntry(".ContentFragmentHolderActivity"),
        RouteNames.routingInviteCodeFragment to RouteEntry(".invitecode.InviteCodeFragment", listOf(LOGIN)),
        RouteNames.routingInviteCodeRecordFragment to RouteEntry(".invitecode.record.InviteCodeRecordFragment", listOf(LOGIN)),
        RouteNames.routingShopInformationTabFragment to RouteEntry(".shopinformation.ShopInformationTabFragment"),
        RouteNames.routingPrivacyFragment to RouteEntry(".web.PrivacyFragment"),
        RouteNames.routingBrivaNorSettingActivity to RouteEntry(".brivanor.membersetting.BrivaNorSettingActivity", listOf(LOGIN)),
        RouteNames.routingMemberDataFragment to RouteEntry(".brivanor.membersetting.BrivaNorSettingActivity", listOf(LOGIN)),
        RouteNames.routingMemberBindingFragment to RouteEntry(".brivanor.memberbinding.MemberBindingFragment", listOf(LOGIN)),
        RouteNames.routingVerifyPhoneOnlyActivity to RouteEntry(".brivanor.membersetting.phoneverify.VerifyPhoneOnlyActivity", listOf(LOGIN)),
        RouteNames.routingVerifyPhoneCodeFragment to RouteEntry(".brivanor.membersetting.phoneverify.VerifyPhoneCodeFragment", listOf(LOGIN)),
    )

    /** The interceptor that asks a signed-out visitor to sign in first. */
    private const val LOGIN = "com.torlanix.base.router.LoginInterceptor"
}
