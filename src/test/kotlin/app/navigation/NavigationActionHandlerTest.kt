/*
 * Runs the app from the welcome page to the main screen and checks where bottom tabs and
 * NavigationAction values lead: fragments swapped into the content frame, or other activities
 * started. startMainScreen builds the main screen from the intent the welcome page started, and
 * tap selects an item by the tab's ordinal, which these tests use as the menu item id.
 */
package app.navigation

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ListView
import android.widget.TextView
import app.handlers.CmsResourceIds
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.torlanix.MainActivity
import com.torlanix.R
import com.torlanix.WelcomePageActivity
import com.torlanix.badge.DotTextView
import com.torlanix.base.config.AppConfig
import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import com.torlanix.data.model.customui.NavigationAction
import com.torlanix.module.coupon.ui.main.CouponMainActivity
import com.torlanix.module.login.LoginMainActivity
import com.torlanix.notify.NotifyTabFragment
import com.torlanix.o2oshop.newlocation.O2OLocationListFragment
import com.torlanix.shopapp.ShopMainFragmentV2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import shopserver.PopupsState
import testing.ShopTest

@RunWith(RobolectricTestRunner::class)
class NavigationActionHandlerTest : ShopTest() {

    private fun startMainScreen(): MainActivity {
        val welcome = Robolectric.buildActivity(WelcomePageActivity::class.java).setup().get()
        var intent: Intent? = null
        // The welcome flow is asynchronous; the next started activity appears only once it has
        // finished.
        waitUntil("the main screen") { intent = shadowOf(welcome).nextStartedActivity; intent != null }
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    private fun MainActivity.tap(tab: NavigationTab) {
        findViewById<BottomNavigationView>(CmsResourceIds.bottom_navigation).selectedItemId = tab.ordinal
        // Idling the main looper runs the tab's pending fragment transaction before the content is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Whatever fragment currently fills the content frame.
     */
    private fun MainActivity.content() = supportFragmentManager.findFragmentById(CmsResourceIds.content_frame)

    @Test
    fun theHomeTabBringsTheHomeBackFromAnotherTab() {
        signIn()
        val main = startMainScreen()
        // The home tab is left first, so the last check shows the home tab bringing the home back.
        main.tap(NavigationTab.Member)
        assertTrue(main.content() is BrivaNorFragmentV3)
        main.tap(NavigationTab.Home)
        assertTrue(main.content() is ShopMainFragmentV2)
    }

    @Test
    fun signedOutTheFavouritesTabOpensTheSignIn() {
        val main = startMainScreen()
        main.tap(NavigationTab.Favorite)
        // A signed-out tap on favourites starts the login screen and leaves the home fragment in
        // place.
        assertEquals(LoginMainActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
        assertTrue(main.content() is ShopMainFragmentV2)
    }

    @Test
    fun theCouponTabOpensTheCouponScreen() {
        val main = startMainScreen()
        NavigationActionHandler(main).handleAction(NavigationAction.NavToCoupon)
        assertEquals(CouponMainActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
    }

    @Test
    fun theAnnounceActionOpensTheNotificationsWithTheShopsMessages() {
        // The announcement is added before the main screen starts, so the shop's messages include
        // it when the page loads them.
        server.state.popups.announcements += PopupsState.Announcement(1, "A1", "Store hours", "Open until 9 pm this week")
        val main = startMainScreen()
        NavigationActionHandler(main).handleAction(NavigationAction.NavToAnnounce)
        shadowOf(Looper.getMainLooper()).idle()
        val notifications = main.content() as NotifyTabFragment
        // The selected tab's view is a DotTextView, whose dot marks unread messages.
        val tab = notifications.tabs.tabStrip.getChildAt(notifications.tabs.selectedTabPosition) as DotTextView
        assertEquals("Messages", tab.textView.text)
        val list = notifications.requireView().findViewById<ListView>(R.id.drawer_page_list)
        waitUntil("the shop's messages") { list.adapter?.count == 1 }
        // Each list item is a map whose title entry holds the announcement's title.
        assertEquals("Store hours", (list.adapter.getItem(0) as Map<*, *>)["title"])
        assertEquals(View.VISIBLE, tab.dot.visibility)
        // Mark all read asks first; its OK hides the tabs' dots and says so.
        notifications.requireView().findViewById<TextView>(R.id.drawer_page_header).performClick()
        // Matches only a framework AlertDialog still showing with the question's text, so an
        // earlier or dismissed dialog is not taken.
        fun question() = ShadowDialog.getShownDialogs().filterIsInstance<android.app.AlertDialog>()
            .lastOrNull { it.isShowing && it.findViewById<TextView>(android.R.id.message)?.text == "Mark all messages as read?" }
        waitUntil("the mark-all-read question") { question() != null }
        question()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, tab.dot.visibility)
        assertEquals("All messages are marked read.", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theLocationListActionOpensTheStoreList() {
        val main = startMainScreen()
        NavigationActionHandler(main).handleAction(NavigationAction.NavToLocationList)
        shadowOf(Looper.getMainLooper()).idle()
        val stores = main.content() as O2OLocationListFragment
        // The store list receives the shop id from the app config as its argument.
        assertEquals(AppConfig.getShopId(), stores.requireArguments().getInt("shopId"))
        val list = stores.requireView().findViewById<ListView>(R.id.drawer_page_list)
        // Passes as soon as the list shows at least one store; a missing adapter counts as none.
        waitUntil("the shop's stores") { (list.adapter?.count ?: 0) > 0 }
    }
}
