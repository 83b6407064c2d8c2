/*
 * Exercises the multi-layer navigation drawer on the main screen under Robolectric. It covers the
 * category layers, the referee entry signed in and out, the frequently used entries and sharing
 * the app. Each test sets the shop server's state first, then starts the welcome screen and builds
 * the main screen from the intent it starts. It waits until the drawer's primary list has loaded.
 * The before hook forces the multi-layer style and clears the stored selection, and the after hook
 * unsets the style. Rows are always found by title and clicked through their view holders, never
 * by a fixed position.
 */
package com.torlanix.navigationpage.multilayer

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.handlers.CmsResourceIds
import app.handlers.IdManager
import com.torlanix.MainActivity
import com.torlanix.R
import com.torlanix.WelcomePageActivity
import com.torlanix.base.config.AppConfig
import com.torlanix.category.SalePageListFragment
import com.torlanix.module.coupon.ui.main.CouponMainActivity
import com.torlanix.sidebar.newsidebar.FrequentlyUsedView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import shopserver.DrawerState
import sidebar.SidebarItem
import sidebar2.SidebarStatusStore
import testing.ShopTest

/** Where the layout settings choose it, the main screen's drawer is the multi-layer drawer. */
@RunWith(RobolectricTestRunner::class)
class MultiLayerNavigationFragmentTest : ShopTest() {

    @Before
    fun chooseTheMultiLayerDrawer() {
        // This has to be set before any activity starts. The main screen reads it to build
        // MultiLayerNavigationFragment, and the cast in startMainScreen fails otherwise.
        AppConfig.getDisplayConfig().sidebarStyle = "MultiLayer"
        // The drawer keeps its selected row for the process: each test's app starts with none.
        SidebarStatusStore.reset()
    }

    @After
    fun backToTheSettingsDrawer() {
        // The display config outlives the test, so leaving the style set would hand this drawer to
        // every later test in the process.
        AppConfig.getDisplayConfig().sidebarStyle = null
    }

    private fun startMainScreen(): Pair<MainActivity, MultiLayerNavigationFragment> {
        val welcome = Robolectric.buildActivity(WelcomePageActivity::class.java).setup().get()
        var intent: Intent? = null
        // This first wait has an explicit 30 000 ms limit because it covers the welcome screen's
        // whole start-up before it starts the main screen.
        waitUntil("the main screen", 30_000) { intent = shadowOf(welcome).nextStartedActivity; intent != null }
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val drawer = main.supportFragmentManager.findFragmentById(CmsResourceIds.navigation_drawer) as MultiLayerNavigationFragment
        // "Kitchen" only appears once the first layer has loaded from the server, so callers
        // always get a drawer with rows.
        waitUntil("the drawer's first layer") { "Kitchen" in titles(drawer.primaryAdapter) }
        return main to drawer
    }

    /**
     * Normal rows and section rows both yield their title, so headers such as "Categories" count
     * in the lists the tests compare.
     */
    private fun titles(adapter: MultiLayerNavigationFragment.LayerAdapter): List<String> = adapter.rows.map {
        when (val item = it.item) {
            is SidebarItem.NormalItem -> item.sidebarTitle
            is SidebarItem.SectionItem -> item.sidebarTitle
        }
    }

    /**
     * A row off screen has no view holder, so findViewHolderForAdapterPosition returns null until
     * the list has scrolled to it. A title that is absent (index -1) just keeps the wait polling.
     */
    private fun tap(main: MainActivity, listId: Int, adapter: MultiLayerNavigationFragment.LayerAdapter, title: String) {
        val list = main.findViewById<RecyclerView>(listId)
        // The rows may load again meanwhile: the row's place is looked up anew each time.
        fun position() = titles(adapter).indexOf(title)
        waitUntil("the row $title on screen") {
            val position = position()
            // The check repeats on the next poll, because a holder only exists once the list has
            // laid itself out after the scroll.
            if (position >= 0 && list.findViewHolderForAdapterPosition(position) == null) list.scrollToPosition(position)
            position >= 0 && list.findViewHolderForAdapterPosition(position) != null
        }
        list.findViewHolderForAdapterPosition(position())!!.itemView.performClick()
    }

    @Test
    fun theFirstCategoryShowsItsLayerAndASubLayerOpensBelowItsParent() {
        // Kitchen holds Cookware, which has Pans beneath it, and Tableware. The content layer
        // assertions below trace exactly this tree.
        server.state.drawer.categories[0] = DrawerState.Category(
            11, "Kitchen", listOf(DrawerState.Category(111, "Cookware", listOf(DrawerState.Category(1111, "Pans"))), DrawerState.Category(112, "Tableware")),
        )
        val (main, drawer) = startMainScreen()
        // The primary list opens with the "Categories" section and then the top categories.
        // "Events" and "Harbor Days" come from the server's other drawer rows.
        assertEquals(listOf("Categories", "Kitchen", "Home", "Garden", "Events", "Harbor Days"), titles(drawer.primaryAdapter).take(6))
        // The first category's children fill the content list without any tap.
        waitUntil("Kitchen's layer") { titles(drawer.contentAdapter) == listOf("Cookware", "Tableware") }

        tap(main, R.id.multi_layer_content, drawer.contentAdapter, "Cookware")
        // Expanding Cookware inserts Pans right after it. The depths [0, 1, 0] pair with Cookware,
        // Pans and Tableware.
        assertEquals(listOf("Cookware", "Pans", "Tableware"), titles(drawer.contentAdapter))
        assertEquals(listOf(0, 1, 0), drawer.contentAdapter.rows.map { it.depth })

        // Pans has no children, so tapping it opens SalePageListFragment for category 1111 instead
        // of expanding.
        tap(main, R.id.multi_layer_content, drawer.contentAdapter, "Pans")
        waitUntil("the category's sale pages") { main.supportFragmentManager.findFragmentById(CmsResourceIds.content_frame) is SalePageListFragment }
        val page = main.supportFragmentManager.findFragmentById(CmsResourceIds.content_frame)!!
        assertEquals(1111, page.requireArguments().getInt(SalePageListFragment.CATEGORY_ID))

        // Picking another top category replaces the whole content layer with that category's
        // children.
        tap(main, R.id.multi_layer_primary, drawer.primaryAdapter, "Home")
        waitUntil("Home's layer") { titles(drawer.contentAdapter) == listOf("Bedding") }
    }

    @Test
    fun theRefereeEntryShowsTheMembersRefereeAndSignedOutOpensTheSignIn() {
        val (signedOut, signedOutDrawer) = startMainScreen()
        tap(signedOut, R.id.multi_layer_primary, signedOutDrawer.primaryAdapter, "My referee")
        // The login screen is compared by class name, so the test needs no reference to the login
        // module's class.
        assertEquals("com.torlanix.module.login.LoginMainActivity", shadowOf(signedOut).nextStartedActivity.component!!.className)

        signIn()
        // The referee is keyed by the GUID that IdManager returns for "com.torlanix.app.guid", so
        // the server answers with this name for this install.
        server.state.drawer.referees[IdManager().getGUID("com.torlanix.app.guid")] = "Amy Lin"
        // A new main screen is started so that it begins in the signed-in state.
        val (main, drawer) = startMainScreen()
        tap(main, R.id.multi_layer_primary, drawer.primaryAdapter, "My referee")
        val message = main.findViewById<TextView>(R.id.multi_layer_message)
        // The wait's label includes the current text, so a timeout reports what the message showed
        // instead.
        waitUntil("the referee, showing ${message.text}") { message.visibility == View.VISIBLE && message.text == "Your referee: Amy Lin" }
    }

    @Test
    fun whereTheShopsRefereeSettingNeedsNoMemberTheRefereeShowsSignedOut() {
        // With refereeRequireLogin false, the referee shows without signing in. Tapping before the
        // view model reports false could still send the tap to sign-in.
        server.state.drawer.refereeRequireLogin = false
        server.state.drawer.referees[IdManager().getGUID("com.torlanix.app.guid")] = "Ben Wu"
        val (main, drawer) = startMainScreen()
        waitUntil("the shop's referee setting") { drawer.contentViewModel.loginRequiredLiveData.value == false }
        tap(main, R.id.multi_layer_primary, drawer.primaryAdapter, "My referee")
        val message = main.findViewById<TextView>(R.id.multi_layer_message)
        waitUntil("the referee, showing ${message.text}") { message.visibility == View.VISIBLE && message.text == "Your referee: Ben Wu" }
        // No activity was started, so the sign-in screen was never opened.
        assertEquals(null, shadowOf(main).nextStartedActivity)
    }

    @Test
    fun aFrequentlyUsedEntryDoesItsActionAndAShopWithoutAnyShowsNone() {
        val (main, _) = startMainScreen()
        val frequentlyUsed = main.findViewById<FrequentlyUsedView>(R.id.multi_layer_frequently_used)
        // All eight entries come from the server's "SideBar/FrequentlyUsed" custom UI page.
        waitUntil("the frequently used entries") { frequentlyUsed.visibility == View.VISIBLE && frequentlyUsed.childCount == 8 }
        val coupons = (0 until frequentlyUsed.childCount).map { frequentlyUsed.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.sidebar_item_title).text == "Coupons" }
        coupons.performClick()
        assertEquals(CouponMainActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)

        // Once the page's entries are emptied, there is no visible state to wait for. The looper
        // is run for a second before checking that the view is GONE.
        server.state.customUI.pages["SideBar/FrequentlyUsed"]!!.clear()
        val (other, _) = startMainScreen()
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        assertEquals(View.GONE, other.findViewById<FrequentlyUsedView>(R.id.multi_layer_frequently_used).visibility)
    }

    @Test
    fun sharingTheAppSendsAShortLinkToTheShop() {
        val (main, drawer) = startMainScreen()
        tap(main, R.id.multi_layer_primary, drawer.primaryAdapter, "Share the app")
        var chooser: Intent? = null
        waitUntil("the share chooser") { chooser = shadowOf(main.application).nextStartedActivity; chooser != null }
        // The chooser wraps the send intent in EXTRA_INTENT. The link is the last line of its
        // text, and the code after "/s/" must map back to the official shop URL in the server's
        // shortLinks.
        val send = chooser!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        val link = send.getStringExtra(Intent.EXTRA_TEXT)!!.lines().last()
        assertEquals(AppConfig.getOfficialShopUrl(), server.state.drawer.shortLinks[link.substringAfterLast("/s/")])
    }
}
