package routes

/** Names of the app's routes: the args package of the routes and the screen's name. */
object RouteNames {
    const val routingMainActivity = "com.torlanix.base.router.args.MainActivity"
    const val routingWelcomePageActivity = "com.torlanix.base.router.args.WelcomePageActivity"
    const val routingLoginMainActivity = "com.torlanix.base.router.args.LoginMainActivity"
    const val routingLoginMainFragment = "com.torlanix.base.router.args.LoginMainFragment"
    const val routingLoginSimpleFragment = "com.torlanix.base.router.args.LoginSimpleFragment"
    const val routingLoginPasswordFragment = "com.torlanix.base.router.args.LoginPasswordFragment"
    const val routingLoginThirdPartyPhoneVerifyFragment = "com.torlanix.base.router.args.LoginThirdPartyPhoneVerifyFragment"
    const val routingLoginThirdPartyReadyWebFragment = "com.torlanix.base.router.args.LoginThirdPartyReadyWebFragment"
    const val routingSocialSignInRegisterFragment = "com.torlanix.base.router.args.SocialSignInRegisterFragment"
    const val routingAddOnsExtraPurchaseListWebActivity = "com.torlanix.base.router.args.AddOnsExtraPurchaseListWebActivity"
    const val routingProductPageActivity = "com.torlanix.base.router.args.ProductPageActivity"
    const val routingProductSpecChartWebActivity = "com.torlanix.base.router.args.ProductSpecChartWebActivity"
    const val routingCouponMainActivity = "com.torlanix.base.router.args.CouponMainActivity"
    const val routingECouponDetailActivity = "com.torlanix.base.router.args.ECouponDetailActivity"
    const val routingCouponOfflineUseActivity = "com.torlanix.base.router.args.CouponOfflineUseActivity"
    const val routingCouponListFragment = "com.torlanix.base.router.args.CouponListFragment"
    const val routingMyCouponListFragment = "com.torlanix.base.router.args.MyCouponListFragment"
    const val routingCouponHistoryFragment = "com.torlanix.base.router.args.CouponHistoryFragment"
    const val routingPromotionDetailActivity = "com.torlanix.base.router.args.PromotionDetailActivity"
    const val routingGiftDetailActivity = "com.torlanix.base.router.args.GiftDetailActivity"
    const val routingShoppingCartActivity = "com.torlanix.base.router.args.ShoppingCartActivity"
    const val routingBrivaNorChangePasswordFragment = "com.torlanix.base.router.args.BrivaNorChangePasswordFragment"
    const val routingQuasaTraActivity = "com.torlanix.base.router.args.QuasaTraActivity"
    const val routingPribeBexExchangeListActivity = "com.torlanix.base.router.args.PribeBexExchangeListActivity"
}
