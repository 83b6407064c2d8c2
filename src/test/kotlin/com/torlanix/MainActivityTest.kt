/*
 * Drives the app through Robolectric from the welcome activity into MainActivity and checks the
 * main screen against the fake shop server's state. Each test first shapes server.state and then
 * calls startMainScreen. That helper builds the welcome activity, waits for the intent it starts
 * and builds MainActivity from that intent. Assertions read views and the drawer fragment's
 * adapter. The drawer's rows arrive asynchronously, so the tests wait on the adapter's titles
 * before asserting, and the server state must be set before startMainScreen runs.
 */
package com.torlanix

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import app.handlers.CmsResourceIds
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.torlanix.navigationpage.NavigationPageFragment
import com.torlanix.shopapp.ShopMainFragmentV2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import shopserver.DrawerState
import testing.ShopTest

@RunWith(RobolectricTestRunner::class)
class MainActivityTest : ShopTest() {

    /** Starts the app from its launcher and follows the welcome flow into the main screen. */
    private fun startMainScreen(): MainActivity {
        val welcome = Robolectric.buildActivity(WelcomePageActivity::class.java).setup().get()
        var intent: Intent? = null
        // The welcome flow starts the main screen only after its loading finishes, so the lambda
        // keeps taking the next started intent until one appears. MainActivity is then built from
        // that intent with whatever extras the welcome flow put in it.
        waitUntil("the main screen") { intent = shadowOf(welcome).nextStartedActivity; intent != null }
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    /**
     * Reads row titles straight from NavigationPageFragment's adapter rather than from views, so
     * rows outside the RecyclerView's visible area are included. The cast throws if another
     * fragment sits in navigation_drawer.
     */
    private fun drawerTitles(activity: MainActivity): List<String?> =
        (activity.supportFragmentManager.findFragmentById(CmsResourceIds.navigation_drawer) as NavigationPageFragment)
            .sidebarAdapter.menuItems.map { it.sideBarTitle }

    @Test
    fun theAppStartsOnTheHomeWithTheBottomNavigation() {
        val activity = startMainScreen()
        assertTrue(activity.supportFragmentManager.findFragmentById(CmsResourceIds.content_frame) is ShopMainFragmentV2)
        assertEquals("Harbor Lane Goods", activity.findViewById<TextView>(CmsResourceIds.shop_main_shop_name).text)
        val menu = activity.findViewById<BottomNavigationView>(CmsResourceIds.bottom_navigation).menu
        // Maps every menu item's title in index order, so the test fails on a missing tab as well
        // as on a changed order.
        assertEquals(listOf("Home", "Member", "Search", "Favorites", "Cart"), (0 until menu.size()).map { menu.getItem(it).title.toString() })
        // Identity check: the activity's drawerLayout field must be the very view inflated under
        // drawer_layout.
        assertTrue(activity.findViewById<DrawerLayout>(CmsResourceIds.drawer_layout) === activity.drawerLayout)
    }

    @Test
    fun theDrawerShowsTheShopsCategoriesActivitiesAndLinks() {
        // The drawer collections are cleared first so that only these entries appear, which gives
        // the fixed row order asserted below.
        with(server.state.drawer) {
            categories.clear()
            categories += DrawerState.Category(21, "Outdoor", listOf(DrawerState.Category(211, "Tents")))
            activities.clear()
            activities["401"] = "Spring Fair"
            customLinks.clear()
            customLinks += DrawerState.Link("Gift cards", "http://localhost:8890/pages/gift")
        }
        val activity = startMainScreen()
        waitUntil("the drawer's data") { "Outdoor" in drawerTitles(activity) }
        val titles = drawerTitles(activity)
        // Expected order: the shop name, then a header with the one activity, then the categories
        // header with only the top-level category (its sub-category stays folded), then a header
        // with the custom link. take(7) ignores the fixed rows that follow.
        assertEquals(listOf("Harbor Lane Goods", "What's on", "Events", "Categories", "Outdoor", "Good to know", "Gift cards"), titles.take(7))
        assertTrue(titles.containsAll(listOf("Stores", "Rewards", "Recommended", "About", "Settings")))

        // A category's sub-categories open below it.
        val list = activity.findViewById<RecyclerView>(CmsResourceIds.navigation_page_list)
        // An index in the title list equals the adapter position because drawerTitles reads the
        // adapter's own list. The row must be laid out for findViewHolderForAdapterPosition to
        // return it.
        list.findViewHolderForAdapterPosition(titles.indexOf("Outdoor"))!!.itemView.performClick()
        // drop(4) skips to the category row. After the row expands, the sub-category is inserted
        // directly under it and pushes the next header down by one.
        assertEquals(listOf("Outdoor", "Tents", "Good to know"), drawerTitles(activity).drop(4).take(3))
    }

    @Test
    fun theDrawersBackToTopButtonScrollsItsRowsUp() {
        // Twenty extra links make the list long enough to scroll, so the back-to-top button can
        // appear.
        repeat(20) { server.state.drawer.customLinks += DrawerState.Link("Page $it", "http://localhost:8890/pages/$it") }
        val activity = startMainScreen()
        waitUntil("the drawer's data") { "Page 19" in drawerTitles(activity) }
        // Once loaded, the drawer goes back to where it was last left; the test scrolls after that.
        val drawer = activity.supportFragmentManager.findFragmentById(CmsResourceIds.navigation_drawer) as NavigationPageFragment
        // Waiting for navigateEvent means the drawer's restore-position step has already run.
        // Scrolling earlier could be undone by it.
        waitUntil("the drawer's load") { drawer.sidebarViewModel.navigateEvent.value != null }
        val list = activity.findViewById<RecyclerView>(CmsResourceIds.navigation_page_list)
        val backToTop = activity.findViewById<View>(R.id.navigation_page_scroll_to_top)
        assertEquals(View.GONE, backToTop.visibility)
        // Jumping to the last item moves the list off its top, and that is what brings the button
        // up.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        waitUntil("the back-to-top button") { backToTop.visibility == View.VISIBLE }
        backToTop.performClick()
        // canScrollVertically(-1) returning false means nothing lies above the first visible row,
        // so the list is back at the top.
        waitUntil("the drawer's first row") { !list.canScrollVertically(-1) }
        assertEquals(View.GONE, backToTop.visibility)
    }
}
