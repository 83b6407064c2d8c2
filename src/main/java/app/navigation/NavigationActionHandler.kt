/*
 * Turns a NavigationAction into the matching screen change or dialog, using the Context given at
 * construction for every route, string lookup and Activity check. handleAction is the entry point.
 * For several tab-like destinations it first checks the fragment in the content frame, or the
 * Activity's class, and returns without navigating when that screen is already shown. Barcode
 * actions read member data through MemberHelper and choose between a barcode dialog, a member-data
 * page and an explanatory dialog. getFaIcon maps some of the actions to a localized string and
 * returns null for the rest.
 */
package app.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.handlers.CmsResourceIds
import app.handlers.StringResources
import app.brivanor.BarcodeDialogController
import app.router.ShoppingCartRouter
import com.torlanix.base.config.AppConfig
import com.torlanix.base.router.args.O2OLocationListFragmentArgs
import com.torlanix.base.router.args.coupon.CouponRouteArgs
import com.torlanix.data.model.customui.NavigationAction
import com.torlanix.data.model.ecoupon.v2.CouponType
import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import com.torlanix.nineyirouter.RouterHelper
import com.torlanix.notify.NotifyTabFragment
import com.torlanix.search.SearchPageFragment
import com.torlanix.shopapp.ShopMainFragmentV2
import com.torlanix.trace.pager.TraceListTabFragment
import com.torlanix.utils.AppUtils
import com.torlanix.utils.ExternalUrlChecker
import com.payments91app.sdk.wallet.WalletIdType
import couponpage.CouponPage
import deeplink.DeepLinkRegistry
import entrance.ServiceLocator
import extensions.get
import externallinks.ExternalUrlLauncher
import member.FeatureFlags
import routing.ShareHelper
import io.MemberHelper
import notification.NotifyType
import resources.ContentDescriptionStrings
import routes.RouteNames
import routing.SalePageListArgs
import routeargs.WebPageArgs
import routing.RouteFactory
import ui.dialog.DialogUtils
import wallet.WalletPage
import wallet.WalletPageListener
import web.JsonSerializers

/**
 * The already-shown checks need an Activity and the barcode actions need a FragmentActivity. With
 * any other Context, getCurrentFragment returns null so the type guards never match, and the
 * barcode actions do nothing.
 */
internal class NavigationActionHandler(private val context: Context) {

    /**
     * A null action, or one without a branch, falls to the empty else and does nothing. customUrl
     * is read only by NavToCustomUrl and walletPageListener only by the three wallet actions, so
     * both may stay null for every other action.
     */
    fun handleAction(
        action: NavigationAction?,
        customUrl: String? = null,
        walletPageListener: WalletPageListener? = null
    ) {
        when (action) {
            NavigationAction.NavToNavigationPage -> {
                RouteFactory.navigationPage().also {
                    it.withInfo {
                        activity {
                            // EXCLUDE_FROM_RECENTS keeps the launched activity out of the recents
                            // list, and REORDER_TO_FRONT brings an existing instance forward
                            // instead of stacking a new one.
                            flags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                        }
                    }
                }.navigate(context, null)
            }

            NavigationAction.NavToHome -> {
                // Returning when the home fragment already fills the content frame stops a
                // duplicate of the current screen from being pushed; search, member, favorite,
                // announce and history use the same guard.
                if (getCurrentFragment() is ShopMainFragmentV2) return
                ShareHelper.navigateToHome(context)
            }

            NavigationAction.NavToSearchPage -> {
                if (getCurrentFragment() is SearchPageFragment) return
                ShareHelper.navigateToSearch(context, "")
            }

            NavigationAction.NavToShoppingCart -> {
                ShoppingCartRouter(context).openShoppingCart()
            }

            NavigationAction.NavToMember -> {
                if (getCurrentFragment() is BrivaNorFragmentV3) return
                // Logged-in users go to the member zone route; everyone else is sent to the simple
                // login screen.
                if (FeatureFlags.isLoggedIn()) {
                    SalePageListArgs.create("com.torlanix.base.router.args.BrivaNorFragmentEntryV3")
                        .navigate(context, null)
                } else {
                    RouterHelper.Router.build(RouteNames.routingLoginSimpleFragment).navigate(context, null)
                }
            }

            NavigationAction.NavToFavorite -> {
                if (getCurrentFragment() is TraceListTabFragment) return
                AppUtils.traceListRoute().start(context)
            }

            NavigationAction.NavToAnnounce -> {
                if (getCurrentFragment() is NotifyTabFragment) return
                AppUtils.notifyRoute(NotifyType.NormalMessage).start(context)
            }

            NavigationAction.NavToBoardList -> {
                WebPageArgs.create(
                    JsonSerializers.getStaffBoardListUrl(AppConfig.webHost(), null),
                    null
                ).navigate(context, null)
            }

            NavigationAction.NavToCoupon -> {
                // Unlike the type checks, this guard compares class names with those supplied by
                // the coupon entrance, and returns if either the content-frame fragment or the
                // Activity itself is the coupon list.
                if (ServiceLocator.couponEntrance().let { navigationEntrance ->
                        (context as? Activity)?.get(CmsResourceIds.content_frame)?.javaClass?.name == navigationEntrance.couponListFragmentName() ||
                            (context as? Activity)?.javaClass?.name == navigationEntrance.couponListActivityName()
                    }
                ) return
                CouponRouteArgs(context).toRoute(CouponPage.CouponList, CouponType.All).navigate(context, null)
            }

            NavigationAction.NavToHistory -> {
                // Favorite and history share this guard, so while a TraceListTabFragment is shown
                // neither action navigates, even when the other list is the one requested.
                if (getCurrentFragment() is TraceListTabFragment) return
                AppUtils.historyRoute().start(context)
            }

            NavigationAction.NavToDiscount -> {
                // Same name-based guard as coupon, but only the content-frame fragment is compared
                // with the promotion entrance's list fragment.
                if (((context as? Activity)?.get(CmsResourceIds.content_frame)?.javaClass?.name) == ServiceLocator.promotionEntrance().promotionListFragmentName()) return
                ShareHelper.promotionList().start(context)
            }

            NavigationAction.ShowSelriNor -> {
                (context as? FragmentActivity)?.also { contextForDeferred ->
                    MemberHelper(contextForDeferred).also { memberHelper ->
                        if (memberHelper.getBarCode().isNotEmpty() && memberHelper.getBarCodeType().isNotEmpty()) {
                            BarcodeDialogController().showSelriNor(contextForDeferred)
                        } else {
                            // Both conditions are needed to reach the member data page; failing
                            // either shows a titled dialog built from the member-barcode and
                            // login-and-fill-data strings.
                            if (FeatureFlags.isLoggedIn() && AppConfig.isMemberCardEnabled()) {
                                RouteFactory.memberDataPage().navigate(contextForDeferred, null)
                            } else {
                                contextForDeferred.run {
                                    DialogUtils.showTitledDialog(
                                        contextForDeferred,
                                        getString(StringResources.sidebar_item_member_barcode),
                                        getString(StringResources.alertdialog_message_login_and_fill_data),
                                        null
                                    )
                                }
                            }
                        }
                    }
                }
            }

            NavigationAction.ShowCarrierBarcode -> {
                (context as? FragmentActivity)?.also { contextForDeferred ->
                    MemberHelper(contextForDeferred).also { memberHelper ->
                        if (memberHelper.getBarCodeType().isNotEmpty()) {
                            if (memberHelper.getCarrierCode().isEmpty()) {
                                BarcodeDialogController().showUpdateDrateRaDialog(contextForDeferred, null)
                            } else {
                                BarcodeDialogController().showDrateRa(contextForDeferred)
                            }
                        } else {
                            contextForDeferred.run {
                                DialogUtils.showTitledDialog(
                                    contextForDeferred,
                                    getString(StringResources.sidebar_item_member_barcode),
                                    getString(StringResources.alertdialog_message_login_and_fill_data),
                                    null
                                )
                            }
                        }
                    }
                }
            }

            NavigationAction.NavToCustomUrl -> {
                // Null, empty or whitespace-only URLs are ignored.
                if (customUrl == null || customUrl.isBlank()) return
                val deepLinkAction = DeepLinkRegistry.handler?.resolve(customUrl)
                // Order matters: a registered deep link wins, then URLs that ExternalUrlChecker
                // flags as external, and only the rest open as an in-app web page. A null
                // DeepLinkRegistry.handler leaves deepLinkAction null, so the URL checks decide.
                when {
                    deepLinkAction != null -> {
                        deepLinkAction.execute(context)
                    }

                    ExternalUrlChecker.isExternal(customUrl) -> {
                        // This cast requires the Context to be an Activity and throws
                        // ClassCastException otherwise.
                        ExternalUrlLauncher.open(context as Activity, customUrl)
                    }

                    else -> {
                        AppUtils.openWebPage(context, customUrl, false)
                    }
                }
            }

            NavigationAction.NavToBarcodeScanner -> {
                RouterHelper.Router.build("com.torlanix.base.router.args.BarcodeScannerActivity").navigate(context, null)
            }

            NavigationAction.NavTo91APPWalletPayOffline -> {
                // The wallet actions only tell the listener which page to select; without a
                // listener they do nothing.
                walletPageListener?.onPageSelected(WalletPage.MemberCards)
            }

            NavigationAction.NavTo91APPWalletManage -> {
                walletPageListener?.onPageSelected(WalletPage.Coupon2)
            }

            NavigationAction.NavTo91APPWalletStoredValue -> {
                walletPageListener?.onPageSelected(WalletPage.StoredValue(WalletIdType.MembershipCard, null))
            }

            NavigationAction.NavToLocationList -> {
                // Opens the location list by route name, with a bundle that carries the configured
                // shop id.
                SalePageListArgs.create(
                    "com.torlanix.base.router.args.O2OLocationListFragment",
                    O2OLocationListFragmentArgs(
                        AppConfig.shopId()
                    ).toBundle()
                ).navigate(context, null)
            }

            else -> {}
        }
    }

    /**
     * Returns null when the Context is not an Activity; the lookup uses the Activity get extension
     * on the content frame id.
     */
    private fun getCurrentFragment(): Fragment? {
        return (context as? Activity)?.get(CmsResourceIds.content_frame)
    }

    /**
     * Reads the string from the context's resources. A null action and actions without an entry,
     * such as custom URL, scanner, carrier barcode, wallet and location, get null.
     */
    fun getFaIcon(action: NavigationAction?): String? {
        return when (action) {
            NavigationAction.NavToHome -> context.getString(ContentDescriptionStrings.fa_home)

            NavigationAction.NavToSearchPage -> context.getString(ContentDescriptionStrings.fa_search)

            NavigationAction.NavToShoppingCart -> context.getString(ContentDescriptionStrings.fa_shopping_cart)

            NavigationAction.NavToMember -> context.getString(ContentDescriptionStrings.fa_vip_member)

            NavigationAction.NavToFavorite -> context.getString(ContentDescriptionStrings.fa_wish_list)

            NavigationAction.NavToAnnounce -> context.getString(ContentDescriptionStrings.fa_notification)

            NavigationAction.NavToBoardList -> context.getString(ContentDescriptionStrings.fa_board_list)

            NavigationAction.NavToCoupon -> context.getString(ContentDescriptionStrings.fa_ecoupon_list)

            NavigationAction.NavToHistory -> context.getString(ContentDescriptionStrings.fa_sale_page_history)

            NavigationAction.NavToDiscount -> context.getString(ContentDescriptionStrings.fa_promotion_list)

            NavigationAction.ShowSelriNor -> context.getString(ContentDescriptionStrings.fa_barcode)

            else -> null
        }
    }
}
