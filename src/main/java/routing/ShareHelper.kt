/*
 * Opens promotion, search, gift and home screens by route name with extras, fills the drawer's
 * rows and gives the app context. Each open builds a fresh route and navigates it with no
 * callback. The promotion helpers put promotionId under PROMOTION_ID with "isSpecial" and
 * "fromShare" beside it; the store-only one adds "isStoreOnly" and a storeId, 0 when null.
 * promotionList wraps SalePageListArgs.create without params, so it takes the content frame and
 * request code -1.
 */
package routing

import android.content.Context
import android.content.Intent
import com.torlanix.MainActivity
import androidx.core.os.bundleOf
import com.torlanix.navigationpage.NavigationPageFragment
import com.torlanix.nineyirouter.RouterHelper
import locale.LocaleHelper
import routes.RouteNames

object ShareHelper {
    /** The promotion page's extra of its promotion id, as PromoteActivity reads it. */
    const val PROMOTION_ID = "com.torlanix.base.utils.navigator.argument.provider.PromotionPageArgumentProvider.promotionId"

    /**
     * Builds the drawer's rows, with the language and currency choices when the shop offers them,
     * and loads the rows its server adds.
     */
    @JvmStatic
    fun configSidebar(fragment: NavigationPageFragment) {
        // The two choices are read from LocaleHelper.apiClient, and the items are built from them
        // before the server's rows are fetched.
        val locale = LocaleHelper.apiClient
        fragment.sidebarViewModel.buildSidebarItems(locale.isSwitchEnabled(), locale.currencySwitch)
        fragment.sidebarViewModel.fetchSidebarData()
    }

    /** Opens promotion promotionId; fromShare says a shared link opened it. */
    @JvmStatic
    fun openPromotion(context: Context, promotionId: Int, fromShare: Boolean) =
        RouterHelper.build(RouteNames.routingPromotionDetailActivity)
            .also { it.extras = bundleOf(PROMOTION_ID to promotionId, "isSpecial" to false, "fromShare" to fromShare) }
            .navigate(context, null)

    /** Opens special promotion promotionId; fromShare says a shared link opened it. */
    @JvmStatic
    fun openSpecialPromotion(context: Context, promotionId: Int, fromShare: Boolean) =
        RouterHelper.build(RouteNames.routingPromotionDetailActivity)
            .also { it.extras = bundleOf(PROMOTION_ID to promotionId, "isSpecial" to true, "fromShare" to fromShare) }
            .navigate(context, null)

    /** Opens the search page, with keyword typed in. */
    @JvmStatic
    fun navigateToSearch(context: Context, keyword: String) =
        RouterHelper.build(RouteNames.routingSearchPageFragment).also { it.extras = bundleOf("keyword" to keyword) }.navigate(context, null)

    /** Shows the main screen's home: in place on the main screen, else the main screen brought back. */
    @JvmStatic
    fun navigateToHome(context: Context) {
        // The check is on the context itself, so a context that only wraps MainActivity takes the
        // router path.
        if (context is MainActivity) {
            context.showHome()
        } else {
            // FLAG_ACTIVITY_CLEAR_TOP with SINGLE_TOP finishes the screens above an existing
            // MainActivity and hands that instance the intent instead of creating another.
            RouterHelper.build(RouteNames.routingMainActivity)
                .addConfig { it.activity { flags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP) } }
                .navigate(context, null)
        }
    }

    /** The shop's promotion list. */
    @JvmStatic
    fun promotionList(): RouteFactory.Route = RouteFactory.Route(SalePageListArgs.create(RouteNames.routingPromotionListFragment))

    /** The application's context, for what needs none of a screen's. */
    @JvmStatic
    val appContext: Context get() = com.torlanix.base.config.AppConfig.context

    /** The member zone's promotions: a promotion's page, whether the promotion engine, a store's or the classic one runs it. */
    @JvmStatic
    fun navigateToPromotionDetail(context: Context, promotionId: Int, fromShare: Boolean) = openPromotion(context, promotionId, fromShare)

    /**
     * Same extras as navigateToPromotionDetail: both call openPromotion, so "isSpecial" is false
     * for either.
     */
    @JvmStatic
    fun navigateToPromotionEngine(context: Context, promotionId: Int, fromShare: Boolean) = openPromotion(context, promotionId, fromShare)

    /** A promotion of the shop's stores only (of storeId when given). */
    @JvmStatic
    fun navigateToStoreOnlyPromotion(context: Context, promotionId: Int, storeId: Int?, fromShare: Boolean) =
        RouterHelper.build(RouteNames.routingPromotionDetailActivity)
            .also { it.extras = bundleOf(PROMOTION_ID to promotionId, "isSpecial" to false, "isStoreOnly" to true, "storeId" to (storeId ?: 0), "fromShare" to fromShare) }
            .navigate(context, null)

    /** Opens gift giftId. */
    @JvmStatic
    fun openGift(giftId: Int, context: Context) =
        RouterHelper.build(RouteNames.routingGiftDetailActivity).also { it.extras = bundleOf("giftId" to giftId) }.navigate(context, null)
}
