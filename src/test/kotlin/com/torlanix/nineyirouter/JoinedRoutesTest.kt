/*
 * Opens screens that routes and handlers build by name, and checks that each lands on the right
 * fragment or activity with the right address or extras. Most tests sign in and build a bare
 * MainActivity. They then fire a route through RouterHelper, RouteHelperJava, BundleRouter, a
 * member-zone link click or a wallet launcher. After that they idle the main looper and find the
 * fragment by its route name used as a tag. Web pages are checked through the address the shadow
 * web view last loaded. Started activities are checked through the shadow's next started intent,
 * which is consumed once read. The recently viewed test also drives the cards, the layout switch
 * and clearing.
 */
package com.torlanix.nineyirouter

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import app.listlayout.ListLayoutMode
import salepagefilter.PromotionSalePageFilter
import android.webkit.WebView
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import app.handlers.CmsResourceIds
import app.navigation.NavigationActionHandler
import app.presenter.AppScheme
import brivanor.BrivaNorLinkClick
import com.payments91app.sdk.wallet.WalletActivity
import com.torlanix.MainActivity
import com.torlanix.R
import com.torlanix.base.config.MemberPrefs
import com.torlanix.category.norvabex.NorvaBexFragment
import com.torlanix.data.model.customui.NavigationAction
import app.productcard.ProductCardEntity
import com.torlanix.module.coupon.ui.main.CouponMainActivity
import com.torlanix.module.coupon.ui.main.CouponMainFragment
import com.torlanix.navigationpage.NavigationPageActivity
import com.torlanix.navigationpage.NavigationPageFragment
import com.torlanix.product.ProductPageActivity
import com.torlanix.reward.RewardPointListFragment
import com.torlanix.reward.locationwizard.LocationWizardRewardPointFragment
import com.torlanix.wallet.WalletWelcomeActivity
import app.brivanor.viewholder.HostFragment
import app.evlalin.privacy.MultiActionClickListener
import brivanor.BrivaNorItemFactory
import brivanor.NftEntranceClickAction
import com.torlanix.brivanor.v2.BrivaNorV2Data
import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import com.torlanix.web.AccumulativeConsumptionWebFragment
import com.torlanix.web.MemberLevelWebFragment
import com.torlanix.web.StampPointPageWebFragment
import com.torlanix.web.StoreCreditWebFragment
import com.torlanix.web.RegularOrderWebFragment
import com.torlanix.shopinformation.ShopInformationTabFragment
import com.torlanix.brivanor.membersetting.BrivaNorSettingActivity
import com.torlanix.web.VirtualProductWebFragment
import com.torlanix.web.PointSwapRelayWebView
import com.torlanix.web.TradesHistoryWebFragment
import memberzonelink.BrivaNorLinkItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import router.RouteHelperJava
import routes.RouteNames
import testing.ShopTest
import wallet.WalletSdkController

/** The screens of routes the code builds by name, each opened the way the app opens it. */
@RunWith(RobolectricTestRunner::class)
class JoinedRoutesTest : ShopTest() {

    /**
     * Unlike the welcome-screen path in the other tests, the main screen is built here with no
     * intent.
     */
    private fun mainScreen(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /** The page a fragment route put over the main screen, and the address its web view loaded. */
    private inline fun <reified T : Fragment> loadedUrl(main: MainActivity, route: String): String {
        // Idling commits the pending fragment transaction. Without it, findFragmentByTag returns
        // null and the cast fails. The page's root view must be its WebView for the next cast to
        // hold.
        shadowOf(Looper.getMainLooper()).idle()
        val page = main.supportFragmentManager.findFragmentByTag(route) as T
        return shadowOf(page.requireView() as WebView).lastLoadedUrl
    }

    private fun walletOn(): MainActivity {
        // The wallet flag is set in MemberPrefs before the main screen is built, so the screen
        // starts with the wallet on.
        MemberPrefs(ApplicationProvider.getApplicationContext()).isWalletEnabled = true
        signIn()
        return mainScreen()
    }

    @Test
    fun recentlyViewedListsTheProductsLookedAtLastFirstAndForgetsThemWhenCleared() {
        // Product 1001 becomes a favourite of the member that signIn returns. It is the first
        // product viewed, so it ends up as the second card.
        server.state.favorites.of(signIn().memberId) += 1001
        val main = mainScreen()
        for (id in listOf("1001", "1002")) {
            // Each product page is built from the intent the route started, and the test waits for
            // its salePageStatus. That way 1001 is recorded before 1002, and 1002, viewed last, is
            // listed first.
            RouterHelper.build(RouteNames.routingProductPageActivity).also { it.extras.putString("salePageId", id) }.navigate(main, null)
            val page = Robolectric.buildActivity(ProductPageActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
            waitUntil("sale page $id") { page.salePageStatus != null }
        }
        NavigationActionHandler(main).handleAction(NavigationAction.NavToHistory)
        shadowOf(Looper.getMainLooper()).idle()
        val history = main.supportFragmentManager.findFragmentById(CmsResourceIds.content_frame) as NorvaBexFragment
        val adapter = history.historyAdapter
        waitUntil("the products looked at") { adapter.itemCount == 2 }
        assertEquals(listOf("Enamel Dutch Oven", "Cast Iron Skillet"), adapter.items.map { it.title })
        val list = history.getRecyclerView()
        // card binds a fresh view holder outside the RecyclerView's own layout, so any position
        // can be read whatever is on screen. In texts, the card's child 1 holds the text lines.
        fun card(position: Int) = adapter.createViewHolder(list, adapter.getItemViewType(position)).also { adapter.bindViewHolder(it, position) }.itemView as ViewGroup
        fun texts(card: ViewGroup) = card.getChildAt(1) as ViewGroup
        // The member's favourite among them says so (NorvaBexRepo's collection ids).
        assertEquals(listOf(false, true), (0 until 2).map { (texts(card(it)).getChildAt(1) as TextView).text.endsWith("in your favourites") })
        // Card 1 is product 1001, so the started product page must carry salePageId "1001".
        card(1).performClick()
        assertEquals("1001", shadowOf(main).nextStartedActivity.getStringExtra("salePageId"))
        // The layout switch lays the cards out as a grid (as it opens), a list or large, and the page keeps the choice.
        assertEquals(2, (list.layoutManager as GridLayoutManager).spanCount)
        history.layoutSwitch.button(ListLayoutMode.LIST).performClick()
        assertEquals(1, (list.layoutManager as GridLayoutManager).spanCount)
        assertEquals(LinearLayout.HORIZONTAL, (card(0) as LinearLayout).orientation)
        assertEquals(PromotionSalePageFilter.l, history.promotionSalePageFilter)
        history.layoutSwitch.button(ListLayoutMode.GRID).performClick()
        assertEquals(2, (list.layoutManager as GridLayoutManager).spanCount)
        // After switching back and forth there is still one item decoration, so switching layouts
        // does not stack them.
        assertEquals(1, list.itemDecorationCount)

        history.requireView().findViewById<TextView>(R.id.history_clear).performClick()
        // It asks first (ClickHandler), and forgets them on OK (DialogClickListener).
        fun clearQuestion() = ShadowDialog.getShownDialogs().filterIsInstance<android.app.AlertDialog>()
            .lastOrNull { it.isShowing && shadowOf(it).message == "Forget the products you have looked at?" }
        waitUntil("the question before clearing") { clearQuestion() != null }
        clearQuestion()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Both the empty list and the visible Go shopping button must hold before the empty text
        // is read.
        waitUntil("the history cleared") { adapter.itemCount == 0 && history.goShopping.visibility == View.VISIBLE }
        assertEquals("You haven't looked at any products yet", history.requireView().findViewById<TextView>(R.id.history_empty).text)
        // With none left, Go shopping opens the main screen anew, on its home.
        assertEquals(View.VISIBLE, history.goShopping.visibility)
        history.goShopping.performClick()
        val home = shadowOf(main).nextStartedActivity
        assertEquals(MainActivity::class.java.name, home.component?.className)
        // FLAG_ACTIVITY_CLEAR_TOP is tested as a bit, so other flags on the intent do not matter.
        assertTrue(home.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
    }

    @Test
    fun theNavigationPageShowsTheDrawersRowsAsAScreen() {
        val main = mainScreen()
        // The handler starts NavigationPageActivity instead of adding a fragment, so the test
        // builds that activity from the started intent.
        NavigationActionHandler(main).handleAction(NavigationAction.NavToNavigationPage)
        val intent = shadowOf(main).nextStartedActivity
        val page = Robolectric.buildActivity(NavigationPageActivity::class.java, intent).setup().get()
        val drawer = page.supportFragmentManager.findFragmentById(CmsResourceIds.content_frame) as NavigationPageFragment
        // Either server row proves that the drawer's rows have loaded. "Store locations" must then
        // be among them too.
        waitUntil("the drawer's rows") { drawer.sidebarAdapter.menuItems.any { it.sideBarTitle == "Harbor Days" || it.sideBarTitle == "Events" } }
        assertTrue(drawer.sidebarAdapter.menuItems.any { it.sideBarTitle == "Store locations" })
    }

    @Test
    fun theWalletsTradesHistoryLinkOpensTheTradesHistoryPage() {
        val main = walletOn()
        // The TradesHistory host of the wallet result link opens the trades history page. The
        // address it loads adds source=wallet-history and filter=all.
        main.walletLauncher().openUrl(main, "wallet-sdk-result://TradesHistory")
        assertEquals(
            "http://localhost:8890/trades-history?source=wallet-history&filter=all",
            loadedUrl<TradesHistoryWebFragment>(main, RouteNames.routingTradesHistoryWebFragment),
        )
    }

    @Test
    fun thePointSwapRouteOpensTheShopsRelayPage() {
        signIn()
        val main = mainScreen()
        RouterHelper.build(RouteNames.routingPointSwapRelayWebView).navigate(main, null)
        assertEquals("http://localhost:8890/V2/PointSwap/Relay?shopId=1", loadedUrl<PointSwapRelayWebView>(main, RouteNames.routingPointSwapRelayWebView))
    }

    @Test
    fun theMemberLevelRouteOpensTheLevelsPage() {
        val main = mainScreen()
        // RouteHelperJava takes the arguments as a Bundle, and the page loads the targetUrl
        // exactly as given.
        RouteHelperJava.build(Bundle().apply { putString("targetUrl", "http://localhost:8890/pages/levels") }, RouteNames.routingMemberLevelWebFragment)
            .navigate(main, null)
        assertEquals("http://localhost:8890/pages/levels", loadedUrl<MemberLevelWebFragment>(main, RouteNames.routingMemberLevelWebFragment))
    }

    @Test
    fun theStampPointRowsRouteOpensTheShopsStampPage() {
        signIn()
        val main = mainScreen()
        // BundleRouter is a third way to build a route. Like the others, it puts the fragment
        // under its route name as the tag.
        navigation.BundleRouter.create(RouteNames.routingStampPointPageWebFragment).navigate(main, null)
        assertEquals("http://localhost:8890/V2/StampPoint?shopId=1", loadedUrl<StampPointPageWebFragment>(main, RouteNames.routingStampPointPageWebFragment))
    }

    @Test
    fun theMemberZonesStoreCreditBirthdayRegularOrderAndShoppingInfoLinksOpenTheirScreens() {
        signIn()
        val main = mainScreen()
        // BrivaNorLinkClick needs the member-zone fragment already in the fragment manager, so the
        // zone is routed to and the looper idled first.
        RouterHelper.build(RouteNames.routingBrivaNorFragmentEntryV3).navigate(main, null)
        shadowOf(Looper.getMainLooper()).idle()
        val click = BrivaNorLinkClick(main.supportFragmentManager.fragments.filterIsInstance<BrivaNorFragmentV3>().single())
        click.onLinkClick(BrivaNorLinkItem(BrivaNorLinkItem.Type.StoreCreditManagement))
        assertEquals("http://localhost:8890/V2/StoreCredit?shopId=1", loadedUrl<StoreCreditWebFragment>(main, RouteNames.routingStoreCreditWebFragment))
        // The BrireDex link type opens the regular order list.
        click.onLinkClick(BrivaNorLinkItem(BrivaNorLinkItem.Type.BrireDex))
        assertEquals("http://localhost:8890/V2/RegularOrder/List?shopId=1", loadedUrl<RegularOrderWebFragment>(main, RouteNames.routingRegularOrderWebFragment))
        click.onLinkClick(BrivaNorLinkItem(BrivaNorLinkItem.Type.ShopQA))
        // ShopQA opens a tab fragment rather than a web page, so only the fragment's type is
        // checked once the looper has run.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(main.supportFragmentManager.findFragmentByTag(RouteNames.routingShopInformationTabFragment) is ShopInformationTabFragment)
        // Birthday starts BrivaNorSettingActivity instead of adding a fragment.
        click.onLinkClick(BrivaNorLinkItem(BrivaNorLinkItem.Type.Birthday))
        assertEquals(BrivaNorSettingActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
    }

    @Test
    fun theMemberZonesDigitalCollectiblesEntryOpensTheNftList() {
        signIn()
        val main = mainScreen()
        // The NFT entrance action is invoked with an empty BrivaNorV2Data and still routes to the
        // NFT list.
        NftEntranceClickAction(BrivaNorItemFactory(BrivaNorV2Data(), main)).invoke(main)
        assertEquals("http://localhost:8890/V2/VirtualProduct/NFTList?shopId=1", loadedUrl<VirtualProductWebFragment>(main, RouteNames.routingVirtualProduct))
    }

    @Test
    fun theMemberZonesAccumulatedConsumptionOpensItsPage() {
        signIn()
        val main = mainScreen()
        RouterHelper.build(RouteNames.routingBrivaNorFragmentEntryV3).navigate(main, null)
        shadowOf(Looper.getMainLooper()).idle()
        val zone = main.supportFragmentManager.fragments.filterIsInstance<BrivaNorFragmentV3>().single()
        // The listener is given no view. The page opens from the HostFragment and the index 1
        // alone.
        MultiActionClickListener(HostFragment(zone), 1).onClick(null)
        assertEquals(
            "http://localhost:8890/V2/Member/AccumulativeConsumption",
            loadedUrl<AccumulativeConsumptionWebFragment>(main, RouteNames.routingAccumulativeConsumptionWebFragment),
        )
    }

    @Test
    fun theMemberZonesRewardPointRowShowsThePointsWhoseButtonOpensTheRewards() {
        signIn()
        val main = mainScreen()
        RouterHelper.build(RouteNames.routingBrivaNorFragmentEntryV3).navigate(main, null)
        lateinit var zone: BrivaNorFragmentV3
        waitUntil("the member zone's reward point row") {
            // The lambda returns false until the member-zone fragment exists. It then keeps
            // polling until the view model says the reward point row is shown. zone keeps the
            // fragment found on the last pass.
            zone = main.supportFragmentManager.fragments.filterIsInstance<BrivaNorFragmentV3>().singleOrNull() ?: return@waitUntil false
            zone.viewModel.brivaNorLiveData.value?.mIsShowRewardPoint == true
        }
        BrivaNorLinkClick(zone).onLinkClick(BrivaNorLinkItem(BrivaNorLinkItem.Type.RewardPoint))
        shadowOf(Looper.getMainLooper()).idle()
        val wizard = main.supportFragmentManager.findFragmentByTag(RouteNames.routingLocationWizardRewardPointFragment) as LocationWizardRewardPointFragment
        val points = wizard.requireView().findViewById<TextView>(R.id.location_wizard_points)
        // The points text only begins with "Your points" once they have loaded.
        waitUntil("the points") { points.text.startsWith("Your points") }
        wizard.requireView().findViewById<Button>(R.id.location_wizard_rewards).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val rewards = main.supportFragmentManager.findFragmentByTag(RouteNames.routingRewardPointTabFragment) as RewardPointListFragment
        // The rewards list receives the same memberCardId that the wizard holds, then fills with
        // the server's two rewards.
        assertEquals(wizard.memberCardId, rewards.requireArguments().getInt("memberCardId"))
        val list = rewards.requireView().findViewById<ListView>(R.id.drawer_page_list)
        waitUntil("the rewards") { list.adapter?.count == 2 }
    }

    @Test
    fun theWalletsLauncherOpensTheWelcomeWhichHandsTheRedirectBack() {
        val main = walletOn()
        (main.walletLauncher() as WalletSdkController).pickerLauncher.launch("wallet-redirect://Home")
        val request = shadowOf(main).nextStartedActivityForResult
        assertEquals(WalletWelcomeActivity::class.java.name, request.intent.component?.className)
        val welcome = Robolectric.buildActivity(WalletWelcomeActivity::class.java, request.intent).setup().get()
        // Start finishes the welcome screen with RESULT_OK and returns the redirect unchanged in
        // REDIRECT_URL.
        welcome.findViewById<Button>(R.id.wallet_welcome_start).performClick()
        assertTrue(welcome.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(welcome).resultCode)
        assertEquals("wallet-redirect://Home", shadowOf(welcome).resultIntent.getStringExtra("REDIRECT_URL"))
    }

    @Test
    fun theWalletsCouponLinkOpensTheMembersCoupons() {
        val main = walletOn()
        // exitPage=Manage is kept by the launcher. The coupon screen opens for a result on the
        // MyCoupon tab, whose position is the index of that entry in AppScheme.
        main.walletLauncher().openUrl(main, "wallet-sdk-result://Coupon?exitPage=Manage")
        val request = shadowOf(main).nextStartedActivityForResult
        val coupons = Robolectric.buildActivity(CouponMainActivity::class.java, request.intent).setup().get()
        val tabs = coupons.supportFragmentManager.fragments.filterIsInstance<CouponMainFragment>().single().mTabLayout
        waitUntil("the member's coupons") { tabs.selectedTabPosition == AppScheme.entries.indexOf(AppScheme.MyCoupon) }
        // Back from them (FragmentModeCallback), the wallet opens again on the menu it was left from.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_CANCELED, null)
        assertEquals(null, (main.walletLauncher() as WalletSdkController).exitPage)
        waitUntil("the wallet again") { shadowOf(main).nextStartedActivityForResult?.intent?.component?.className == WalletActivity::class.java.name }
    }
}
