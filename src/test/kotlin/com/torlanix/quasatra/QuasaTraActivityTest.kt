/*
 * Opens the design-cloud page in QuasaTraActivity through RouterHelper from a started main screen,
 * passing an optional url extra. It reads and clicks the page's Compose content by text through
 * ComposeScreen on the window's decor view. Tests set server.state.designCloud before openPage,
 * then check the page's texts, the analytics events, favourites and navigation its actions cause,
 * the drawer and bottom bar around it, and its error codes. One test also sends an editor edit
 * over EventEmitter and listens on the "system" channel for the component's replies. The
 * subscription is always removed in finally.
 */
package com.torlanix.quasatra

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import app.navigation.NavigationTab
import com.torlanix.views.NyBottomNavigationView
import androidx.drawerlayout.widget.DrawerLayout
import analytics.Analytics
import app.helper.FavoriteHelper
import com.torlanix.MainActivity
import com.torlanix.WelcomePageActivity
import com.torlanix.nineyirouter.RouterHelper
import com.quasatra.app.morpheus.core.eventbus.EventEmitter
import com.quasatra.app.morpheus.core.eventbus.SubscribeOption
import com.quasatra.app.morpheus.model.EventPayload
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import routes.RouteNames
import testing.ComposeScreen
import testing.ShopTest

@RunWith(RobolectricTestRunner::class)
class QuasaTraActivityTest : ShopTest() {

    /** Starts the app, then opens the design-cloud page at [url] (the site's home when null) through the router. */
    private fun openPage(url: String? = null): QuasaTraActivity {
        val welcome = Robolectric.buildActivity(WelcomePageActivity::class.java).setup().get()
        var intent: Intent? = null
        // nextStartedActivity removes the intent it returns, so the intent is saved in the same
        // check that finds it.
        waitUntil("the main screen") { intent = shadowOf(welcome).nextStartedActivity; intent != null }
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // The url extra is set only when url is non-null. With null, the route carries no url.
        RouterHelper.build(RouteNames.routingQuasaTraActivity).apply { url?.let { extras.putString("url", it) } }.navigate(main, null)
        // navigate only records the intent on main, and the activity is built from that recorded
        // intent.
        return Robolectric.buildActivity(QuasaTraActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
    }

    private val QuasaTraActivity.screen: View get() = window.decorView

    /**
     * The text must equal one entry of ComposeScreen.texts exactly, not just appear inside one.
     */
    private fun showing(screen: View, text: String) = waitUntil("\"$text\" on the page") { text in ComposeScreen.texts(screen) }

    @Test
    fun aPageShowsItsStaticAndDynamicElements() {
        val screen = openPage().screen
        // The member's part of the page ("Sign in") may come after the products under load: each is waited for.
        listOf("Canvas tote 450", "Welcome to the shop", "New arrivals every week", "Free delivery over 1000", "Spring sale", "Members' week", "Hot sale", "Linen shirt 890", "Sign in")
            .forEach { showing(screen, it) }
    }

    @Test
    fun itsActionsRunThroughTheProcessorsAndTheApp() {
        // Analytics is one shared instance. Clearing it means the page_view found below comes from
        // this page and not from an earlier test.
        Analytics.getInstance().events.clear()
        val screen = openPage().screen
        // The product must be on the page before it can be clicked by its text.
        showing(screen, "Linen shirt 890")
        // The hero's init action sends a page view.
        waitUntil("the page view") { Analytics.getInstance().events.any { it.name == "page_view" && it.params["view_id"] == "home" } }

        ComposeScreen.click(screen, "Linen shirt 890")
        waitUntil("the select-content event") {
            Analytics.getInstance().events.any { it.name == "select_content" && it.params["item_id"] == "101" && it.params["item_name"] == "Linen shirt" }
        }

        ComposeScreen.click(screen, "Add to favourites")
        // Item 101 is the one the select_content event above reported. The favourite is read from
        // FavoriteHelper, not the server.
        waitUntil("the favourite") { 101 in FavoriteHelper(screen.context).getFavorites() }

        // The timer's end sets the notice in the data store, which the page shows.
        ComposeScreen.click(screen, "Remind me")
        showing(screen, "We will remind you")
    }

    @Test
    fun aLinkNavigatesThroughTheAppsRouter() {
        val page = openPage()
        showing(page.screen, "Sign in")
        ComposeScreen.click(page.screen, "Sign in")
        val next = shadowOf(page).nextStartedActivity
        assertEquals("com.torlanix.module.login.LoginMainActivity", next.component?.className)
    }

    @Test
    fun theMenuOpensTheShopsDrawer() {
        val page = openPage()
        showing(page.screen, "☰")
        // Set by the listener once the drawer starts to move.
        var opening = false
        page.drawerLayout!!.addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
            // The slide itself is drawn frame by frame, which this test's device doesn't draw.
            override fun onDrawerStateChanged(newState: Int) {
                // DrawerLayout enters STATE_SETTLING as soon as an animated open starts, so the
                // open is seen without any frame being drawn.
                if (newState == DrawerLayout.STATE_SETTLING) opening = true
            }
        })
        ComposeScreen.click(page.screen, "☰")
        waitUntil("the drawer to open") { opening }
    }

    @Test
    fun itsBottomBarHoldsTheAppsTabs() {
        val page = openPage()
        showing(page.screen, "Sign in")
        var bar: NyBottomNavigationView? = null
        // The bar is searched for on every check, because it may be added to the window after the
        // page's texts show.
        waitUntil("the bottom bar") { bar = find(page.screen); bar != null }
        // The tab is selected by its index in NavigationTab.values(), and that selection starts
        // the cart activity.
        bar!!.selectedItemId = NavigationTab.values().indexOf(NavigationTab.ShoppingCart)
        assertEquals("com.torlanix.module.shoppingcart.ui.ShoppingCartActivity", shadowOf(page).nextStartedActivity.component?.className)
    }

    /**
     * Returns the first bar found depth first, or null when the tree has none.
     */
    private fun find(view: View): NyBottomNavigationView? = when (view) {
        is NyBottomNavigationView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun whenTheDesignCloudIsOffOrThePageFailsTheErrorShows() {
        // The switch is read when the page opens, so it is set before openPage.
        server.state.designCloud.enabled = false
        val off = openPage().screen
        showing(off, "Error code: A:001.03")
        assertTrue(ShadowLog.getLogs().any { "QuasaTra is unavailable" in it.msg })

        // Turned back on so the second page fails because of its missing site path, not the
        // switch.
        server.state.designCloud.enabled = true
        val missing = openPage("https://localhost/site/missing").screen
        showing(missing, "Error code: A:002.03")
    }

    @Test
    fun anElementTheEngineDoesNotKnowIsLeftOut() {
        val screen = openPage("https://localhost/site/lab").screen
        showing(screen, "Still here")
        // Apart from the menu's text, only "Still here" is left, so the unknown element added no
        // text of its own.
        assertEquals(listOf("Still here"), ComposeScreen.texts(screen).filter { it != "☰" })
    }

    @Test
    fun theDesignEditorsEditChangesAComponentOnThePage() {
        // A thread-safe list, since the emitter's listener may run on a thread other than the
        // test's.
        val ready = java.util.concurrent.CopyOnWriteArrayList<String>()
        // Only events whose payload names the c-hero component are recorded, by type.
        val listener: (EventPayload) -> Unit = { if (it.payload["componentId"] == "c-hero") ready += it.type }
        // subscribeWithChannel is a suspend call, so runBlocking waits for the subscription before
        // the page opens.
        runBlocking { EventEmitter.subscribeWithChannel("system", SubscribeOption(), listener) }
        try {
            val screen = openPage().screen
            showing(screen, "Welcome to the shop")
            // The edit is sent only after the hero has reported COMPONENT_READY on the system
            // channel.
            waitUntil("the hero to be ready") { "COMPONENT_READY" in ready }
            // The path selects the hero's title text, which the page should then show as "Summer
            // sale".
            val edit = mapOf("componentId" to "c-hero", "path" to "data.title.text", "value" to "Summer sale")
            runBlocking { EventEmitter.publish("editor", EventPayload("EDIT_CONFIG", edit)) }
            showing(screen, "Summer sale")
            assertTrue("EDIT_CONFIG_READY" in ready)
        } finally {
            // Removing the listener keeps it from recording events in later tests that use the
            // same emitter.
            EventEmitter.unsubscribeWithChannel("system", listener)
        }
    }
}
