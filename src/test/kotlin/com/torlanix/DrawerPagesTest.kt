/*
 * Drives each side-drawer entry of the main screen against the test server's shop data and checks
 * the screen or intent it leads to. Every test starts like a launch, going from the welcome page
 * to MainActivity, then waits until the drawer's adapter lists titles from the server. tapDrawer
 * picks an entry by its title, and content waits until the content frame holds the fragment type
 * asked for. Visible text is gathered by walking the view tree, and waitForTexts waits on it, so
 * asserts tolerate data that arrives after the screen appears. Tests change server.state or
 * preferences before the start so that the screens load that data, and the language and currency
 * tests follow the app's restart.
 */
package com.torlanix

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.fanpage.FanPageViewHolder
import androidx.test.core.app.ApplicationProvider
import app.handlers.CmsResourceIds
import com.google.android.material.tabs.TabLayout
import com.torlanix.activity.ActivityDetailActivity
import com.torlanix.navigationpage.NavigationPageFragment
import com.torlanix.o2oshop.dotNet.O2OStoreDetailFragment
import com.torlanix.o2oshop.newlocation.O2OLocationListFragment
import com.torlanix.utils.ShoppingCartRoute
import locale.LocaleApiClient
import locale.LocaleHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import shopserver.DrawerState
import storetree.StoreTreeDialogController
import testing.ShopTest

/** Each entry of the side drawer opens its screen with the shop's data. */
@RunWith(RobolectricTestRunner::class)
class DrawerPagesTest : ShopTest() {

    /**
     * A getter, so each read fetches the application context of the running test rather than one
     * kept from an earlier test.
     */
    private val context: Context get() = ApplicationProvider.getApplicationContext()

    /** Starts the app from its launcher and follows the welcome flow into the main screen, its drawer loaded. */
    private fun startMainScreen(): MainActivity {
        val welcome = Robolectric.buildActivity(WelcomePageActivity::class.java).setup().get()
        var intent: Intent? = null
        // The welcome flow is given a 30_000 limit, while the other waits in this file pass none.
        waitUntil("the main screen", 30_000) { intent = shadowOf(welcome).nextStartedActivity; intent != null }
        // Either title counts as loaded, so the wait holds whichever of the two the drawer lists.
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get().also { main ->
            waitUntil("the drawer's data") { "Harbor Days" in drawerTitles(main) || "Events" in drawerTitles(main) }
        }
    }

    /**
     * Reads titles from the drawer fragment's adapter rather than from views, so entries not laid
     * out still count; the cast fails if the drawer frame holds another fragment.
     */
    private fun drawerTitles(activity: MainActivity): List<String?> =
        (activity.supportFragmentManager.findFragmentById(CmsResourceIds.navigation_drawer) as NavigationPageFragment)
            .sidebarAdapter.menuItems.map { it.sideBarTitle }

    /** The screen the main screen's content shows once it is one of type T. */
    private inline fun <reified T : Fragment> content(activity: MainActivity): T {
        // The reified T makes the is-check test the real type at run time. The wait covers the
        // fragment change a drawer tap starts, and the second lookup returns the fragment that
        // passed.
        waitUntil("the screen ${T::class.java.simpleName}") { activity.supportFragmentManager.findFragmentById(CmsResourceIds.content_frame) is T }
        return activity.supportFragmentManager.findFragmentById(CmsResourceIds.content_frame) as T
    }

    /**
     * Collects the non-blank text of each visible TextView under view, depth first in child order.
     * A hidden view hides its whole subtree, and views that are neither TextView nor ViewGroup add
     * nothing. Example: a visible layout holding a GONE label and a visible label reading Off
     * gives [Off].
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Passes once every expected text is among texts(view), in any order and among any others. The
     * label is built once, before the wait, so on failure it shows what was on screen at the
     * start.
     */
    private fun waitForTexts(view: View, vararg expected: String) =
        waitUntil("the texts ${expected.toList()}, showing ${texts(view)}") { texts(view).containsAll(expected.toList()) }

    @Test
    fun anEventOpensItsPageWithTitlePeriodAndContent() {
        val main = startMainScreen()
        tapDrawer(main, "Events")
        tapDrawer(main, "Harbor Days")
        // An event entry leads to an intent rather than a content fragment; its activityId extra
        // must be 301, and replaying the intent builds the detail page.
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(301, intent.getIntExtra("activityId", 0))
        val page = Robolectric.buildActivity(ActivityDetailActivity::class.java, intent).setup().get()
        waitForTexts(page.window.decorView, "Harbor Days", "2025/05/01 - 2025/05/09", "A week of harbour-side stalls, music and tastings at every store.")
    }

    @Test
    fun rewardsShowTheMembersPointsAndTheRewardsOfEachTab() {
        // Rewards need a member, so the test signs in before the start.
        signIn()
        val main = startMainScreen()
        tapDrawer(main, "Rewards")
        val view = content<Fragment>(main).requireView()
        waitForTexts(view, "Your points: 1200", "Tote bag", "300 points", "Ceramic mug set", "1500 points")
        // Tab 1 holds the redeemable rewards: with 1200 points, the 300-point tote bag stays and
        // the 1500-point mug set goes.
        view.findViewById<TabLayout>(R.id.drawer_page_tabs).getTabAt(1)!!.select()
        waitUntil("the redeemable rewards") { "Ceramic mug set" !in texts(view) }
        assertTrue("Tote bag" in texts(view))
    }

    @Test
    fun aVisitorIsAskedToSignInForRewards() {
        val main = startMainScreen()
        tapDrawer(main, "Rewards")
        val view = content<Fragment>(main).requireView()
        waitForTexts(view, "Sign in to see your rewards")
        // For a visitor, the header row is the way into sign-in.
        view.findViewById<View>(R.id.drawer_page_header).performClick()
        assertEquals("com.torlanix.module.login.LoginMainActivity", shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun storeLocationsListTheStoresAndAStoreOpensItsDetail() {
        val main = startMainScreen()
        tapDrawer(main, "Store locations")
        val view = content<Fragment>(main).requireView()
        // One TextView holds the address, phone and hours joined by line breaks, so the expected
        // string must match it whole.
        waitForTexts(view, "Harbor Lane Flagship", "12 Harbor Lane, Keelung\n02-2422-1000\nMon-Sun 10:00-21:00", "Riverside Corner")
        // Position 1 is the second store, Riverside Corner, whose detail fragment then replaces
        // the list in the content frame.
        shadowOf(view.findViewById<ListView>(R.id.drawer_page_list)).performItemClick(1)
        waitForTexts(content<O2OStoreDetailFragment>(main).requireView(), "Riverside Corner", "Mon-Sat 11:00-20:00", "88 River Road, Taipei\n02-2555-2000")
    }

    @Test
    fun aDrawerLinkToAPhoneNumberOpensTheDialler() {
        // The link is added before the start, so the drawer loaded from the server includes the
        // tel: entry.
        server.state.drawer.customLinks += DrawerState.Link("Call us", "tel:0224221000")
        val main = startMainScreen()
        tapDrawer(main, "Call us")
        val dial = shadowOf(main).nextStartedActivity
        // ACTION_DIAL only opens the dialler with the number filled in, so no call permission is
        // involved.
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:0224221000", dial.dataString)
    }

    @Test
    fun theStoreListsCityAreaPickerListsTheStoresOfTheAreaChosen() {
        val main = startMainScreen()
        tapDrawer(main, "Store locations")
        val list = content<O2OLocationListFragment>(main)
        val view = list.requireView()
        waitForTexts(view, "All areas", "Harbor Lane Flagship", "Riverside Corner")
        // The click is held back until the view model's cityAreaListRoot is set.
        waitUntil("the cities") { list.getViewModel().cityAreaListRoot != null }
        val picker = view.findViewById<TextView>(R.id.drawer_page_header)
        picker.performClick()
        // StoreTreeDialogController.dialog holds the shown picker, and it is checked below to be
        // null once an area is chosen.
        val tree = StoreTreeDialogController.dialog!!.findViewById<ExpandableListView>(R.id.store_tree_expandable_list)
        val cities = tree.expandableListAdapter
        // Group views are built straight from the adapter with getGroupView, so the city names are
        // read without a layout pass; the groups must be Keelung then Taipei.
        assertEquals(listOf("Keelung", "Taipei"), (0 until cities.groupCount).map { (cities.getGroupView(it, false, null, tree) as TextView).text.toString() })
        // Group 1 is Taipei. Clicking its first child picks that area, after which Zhongshan and
        // only Taipei's stores show.
        tree.expandGroup(1)
        cities.getChildView(1, 0, false, null, tree).performClick()
        waitUntil("Taipei's stores") { "Harbor Lane Flagship" !in texts(view) }
        waitForTexts(view, "Zhongshan", "Riverside Corner")
        assertNull(StoreTreeDialogController.dialog)
        // Opened again, the picker opens the chosen area's city.
        picker.performClick()
        assertTrue(StoreTreeDialogController.dialog!!.findViewById<ExpandableListView>(R.id.store_tree_expandable_list).isGroupExpanded(1))
    }

    @Test
    fun aShopWithoutStoresSaysSo() {
        // With the server's stores cleared before the start, the list loads empty and must show
        // the empty text instead.
        server.state.drawerPages.stores.clear()
        val main = startMainScreen()
        tapDrawer(main, "Store locations")
        waitForTexts(content<Fragment>(main).requireView(), "No stores yet")
    }

    @Test
    fun aShopsOnlineCustomerServiceRowOpensTheLiveChat() {
        // Only with a CRM code in the app's preferences does the customer service row start
        // LiveChatWebViewActivity; the code is committed before the start so the drawer sees it.
        context.getSharedPreferences("com.torlanix.shopapp.prefs", Context.MODE_PRIVATE).edit().putString("com.torlanix.shop.onlineCRMCode", "crm-1").commit()
        val main = startMainScreen()
        tapDrawer(main, "Customer service")
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(com.torlanix.web.LiveChatWebViewActivity::class.java.name, intent.component?.className)
        val chat = Robolectric.buildActivity(com.torlanix.web.LiveChatWebViewActivity::class.java, intent).setup().get()
        // The web view is a Robolectric shadow, so lastLoadedUrl gives the address the activity
        // asked for, which carries the shop id as a query parameter.
        assertEquals("http://localhost:8890/V2/CustomerService/QuestionInsert?shopId=1", shadowOf(chat.webController.getWebView() as android.webkit.WebView).lastLoadedUrl)
    }

    @Test
    fun theFanPageIsItsWebPageOrTheListOfItsPostsWhoseLinksOpen() {
        val web = startMainScreen()
        tapDrawer(web, "Fan page")
        // With the default config, the fan page's content view is itself a WebView loading the
        // shop's page.
        assertEquals("https://www.facebook.com/harborlanegoods", shadowOf(content<Fragment>(web).requireView() as android.webkit.WebView).lastLoadedUrl)

        // AppConfig.fanPageWebView is global state, so it is set to false only around this start
        // and tap and reset to null in finally, even if the start fails.
        com.torlanix.base.config.AppConfig.fanPageWebView = false
        val main = try { startMainScreen().also { tapDrawer(it, "Fan page") } } finally { com.torlanix.base.config.AppConfig.fanPageWebView = null }
        val list = content<Fragment>(main).requireView().findViewById<RecyclerView>(R.id.fanpage_list)
        var holder: FanPageViewHolder? = null
        // The holder is looked up again on each check because RecyclerView binds rows only after
        // layout; the wait ends when both posts are counted and row 0 is bound.
        waitUntil("the posts") { holder = list.findViewHolderForAdapterPosition(0) as FanPageViewHolder?; list.adapter?.itemCount == 2 && holder != null }
        val first = holder!!
        assertEquals("Harbor Lane Goods", first.authorName.text.toString())
        // The first post has no video, so its play mark is gone.
        assertEquals(View.GONE, first.playImage.visibility)
        // The post's address is a link of its text; its tap opens the address.
        val link = first.title.links.single()
        assertEquals("https://harborlane.example/summer", link.text.toString())
        // Calling the span's onClick with the title view stands for a tap on the link without
        // touch coordinates.
        link.span!!.onClick(first.title)
        assertEquals("https://harborlane.example/summer", shadowOf(main).nextStartedActivity.dataString)
        // A shared video shows its thumbnail with the play mark.
        list.scrollToPosition(1)
        var video: FanPageViewHolder? = null
        // Row 1 is bound only after the scroll is laid out, hence the wait.
        waitUntil("the second post") { video = list.findViewHolderForAdapterPosition(1) as FanPageViewHolder?; video != null }
        assertEquals(View.VISIBLE, video!!.playImage.visibility)
        assertEquals(View.VISIBLE, video!!.image.visibility)
    }

    @Test
    fun shopInformationShowsEachSectionInItsTab() {
        val main = startMainScreen()
        tapDrawer(main, "Shop information")
        val view = content<Fragment>(main).requireView()
        waitForTexts(view, "About us", "Customer service", "Delivery", "Returns", "Harbor Lane Goods sells homeware and garden goods made near the harbour.")
        // Tab 3 is Returns, the fourth of the section tabs checked above.
        view.findViewById<TabLayout>(R.id.drawer_page_tabs).getTabAt(3)!!.select()
        waitForTexts(view, "Unused goods can be returned within seven days of delivery.")
    }

    @Test
    fun theCustomerServiceOpensTheShopsLineAccountItsWhatsAppChatAndTheQuestionForm() {
        val main = startMainScreen()
        tapDrawer(main, "Shop information")
        val view = content<Fragment>(main).requireView()
        waitForTexts(view, "Customer service")
        // Tab 1 is Customer service, whose RecyclerView rows 0, 1 and 2 are clicked in turn below.
        view.findViewById<TabLayout>(R.id.drawer_page_tabs).getTabAt(1)!!.select()
        val service = view.findViewById<RecyclerView>(R.id.drawer_page_service)
        var line: View? = null
        // Rows 0 and 2 must both be bound, since both are clicked later.
        waitUntil("the service's rows") { line = service.findViewHolderForAdapterPosition(0)?.itemView; line != null && service.findViewHolderForAdapterPosition(2) != null }
        assertEquals("@harborlane", line!!.findViewById<TextView>(R.id.item_sub_title_content).text.toString())
        line!!.performClick()
        assertEquals("https://line.naver.jp/ti/p/@harborlane", shadowOf(main).nextStartedActivity.dataString)
        // WhatsApp's chat opens in the app; without the app, its store page.
        val whatsApp = service.findViewHolderForAdapterPosition(1)!!.itemView
        whatsApp.performClick()
        // Without the com.whatsapp package, the click opens the store page for it; after
        // installPackage, the same click opens the chat address.
        assertEquals("market://details?id=com.whatsapp", shadowOf(main).nextStartedActivity.dataString)
        shadowOf(context.packageManager).installPackage(android.content.pm.PackageInfo().apply { packageName = "com.whatsapp" })
        whatsApp.performClick()
        assertEquals("https://wa.me/886224221000", shadowOf(main).nextStartedActivity.dataString)
        // The question form opens in the app's WebActivity.
        service.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        assertEquals(com.torlanix.web.WebActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
    }

    @Test
    fun settingsShowTheNotificationSwitchAndTheVersionAndOfferTheSystemsSwitch() {
        // Notifications start disabled, so the switch row reads Off and its click offers the
        // system setting.
        shadowOf(context.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        val main = startMainScreen()
        tapDrawer(main, "Settings")
        val view = content<Fragment>(main).requireView()
        waitForTexts(view, "Notifications", "Off", "App version", "1.4.2")
        // Row 0 is the notification row.
        shadowOf(view.findViewById<ListView>(R.id.drawer_page_list)).performItemClick(0)
        // The row asks first; its Open settings goes on through the page's controller.
        fun question() = org.robolectric.shadows.ShadowDialog.getShownDialogs().filterIsInstance<android.app.AlertDialog>()
            .firstOrNull { it.isShowing && it.findViewById<TextView>(android.R.id.message)?.text?.startsWith("Notifications are turned on") == true }
        // question() is evaluated again on each check; it matches only a showing AlertDialog whose
        // message starts with the notification text.
        waitUntil("the settings question") { question() != null }
        question()!!.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // peekNextStartedActivity leaves the intent queued, so the next line can still take it.
        waitUntil("the system's settings") { shadowOf(main).peekNextStartedActivity() != null }
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, intent.action)
        assertEquals(context.packageName, intent.getStringExtra(Settings.EXTRA_APP_PACKAGE))
    }

    /** Follows the app's restart through the welcome page into the main screen. */
    private fun restartedMainScreen(from: MainActivity): MainActivity {
        // Choosing a language or currency restarts the app: the intent goes to the welcome page
        // with FLAG_ACTIVITY_CLEAR_TASK set in its flags.
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(WelcomePageActivity::class.java.name, intent.component!!.className)
        assertTrue(intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        // The returned screen comes from a fresh welcome page, as a cold start would, not from the
        // captured intent.
        return startMainScreen()
    }

    @Test
    fun aLanguageChosenAppliesAndTheNextScreensShowIt() {
        val main = startMainScreen()
        // Before the switch, the drawer shows the default language's title.
        assertTrue("文章" in drawerTitles(main))
        tapDrawer(main, "Language")
        val list = content<Fragment>(main).requireView().findViewById<ListView>(R.id.drawer_page_list)
        assertEquals(listOf("繁體中文", "English"), (0 until list.count).map { list.adapter.getItem(it) })
        assertEquals(0, list.checkedItemPosition)
        // Position 1 is English, and the click stores en-US under LANGUAGE_KEY before any restart.
        shadowOf(list).performItemClick(1)

        assertEquals("en-US", LocaleHelper.apiClient.preferences.getString(LocaleApiClient.LANGUAGE_KEY, null))
        val next = restartedMainScreen(main)
        // After the restart, the client reports the stored language and the drawer is rebuilt in
        // it, with no title left from the old one.
        assertEquals("en-US", LocaleHelper.apiClient.language())
        assertTrue("Articles" in drawerTitles(next))
        assertFalse("文章" in drawerTitles(next))
    }

    @Test
    fun aCurrencyChosenAppliesAndTheNextScreensShowIt() {
        val main = startMainScreen()
        tapDrawer(main, "Currency")
        val list = content<Fragment>(main).requireView().findViewById<ListView>(R.id.drawer_page_list)
        assertEquals(listOf("TWD (NT$)", "USD (US$)", "HKD (HK$)"), (0 until list.count).map { list.adapter.getItem(it) })
        assertEquals(0, list.checkedItemPosition)
        // Position 1 is USD, and the click stores USD under CURRENCY_KEY.
        shadowOf(list).performItemClick(1)

        assertEquals("USD", LocaleHelper.apiClient.preferences.getString(LocaleApiClient.CURRENCY_KEY, null))
        restartedMainScreen(main)
        assertEquals("USD", LocaleHelper.apiClient.currency())
        // After the restart, the cart route's query must end with the chosen currency.
        assertTrue(ShoppingCartRoute.get(context)!!.endsWith("currency=USD"))
    }
}
