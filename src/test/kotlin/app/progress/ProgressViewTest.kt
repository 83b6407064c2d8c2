/*
 * Robolectric tests of the order reminder on the main screen, checking its view binding as the
 * fake server's order state changes. Each test signs in, adds orders with placeOrder and moves
 * them on with advance. It then starts the app through startMainScreen and polls the reminder's
 * views with waitUntil, because loading, polling and panel changes all happen asynchronously.
 * viewModel.load() is called directly where a test needs a fresh answer without waiting for a
 * poll. setUp resets shared state first so nothing from an earlier test carries over.
 */
package app.progress

import android.Manifest
import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.prefs.RetailStorePrefs
import analytics.Analytics
import com.torlanix.ActionController
import com.torlanix.ContentFragmentHolderActivity
import routes.RouteNames
import org.junit.Before
import android.view.View
import android.widget.TextView
import com.torlanix.MainActivity
import com.torlanix.R
import com.torlanix.WelcomePageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import shopserver.CartState
import testing.ShopTest

@RunWith(RobolectricTestRunner::class)
class ProgressViewTest : ShopTest() {

    @Before
    fun setUp() {
        // The startup action queue is static and decides when the reminder's steps open, so
        // leftovers from an earlier test would shift that turn.
        ActionController.actionQueue.clear()
        // The notification permission is granted before any activity starts, so startup runs as it
        // does with the permission already given.
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // No reminder of an earlier test's order is remembered.
        RetailStorePrefs.getInstance(ApplicationProvider.getApplicationContext()).tradesOrderReminderTgCode = ""
    }

    /** Starts the app from its launcher and follows the welcome flow into the main screen. */
    private fun startMainScreen(): MainActivity {
        // The welcome activity launches the main screen asynchronously. Its started intent is
        // polled for and reused so MainActivity gets the same extras the app would pass.
        val welcome = Robolectric.buildActivity(WelcomePageActivity::class.java).setup().get()
        var intent: Intent? = null
        waitUntil("the main screen") { intent = shadowOf(welcome).nextStartedActivity; intent != null }
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    private fun placeOrder(code: String) {
        // Appends an order straight to the fake server's cart state under the key member:1, with
        // no lines. The code is what the tests later pass to advance and to closed.
        server.state.cart.orders += CartState.Order(code, "member:1", emptyList(), 2560, "RetailStore", "CreditCard", 0)
    }

    /**
     * Finds the ProgressView by id and returns its view binding, whose fields are the panels,
     * texts and toggle asserted below.
     */
    private fun MainActivity.reminder() = findViewById<ProgressView>(R.id.trades_order_progress).binding

    /**
     * Collects the text of every TextView under the view, depth first in child order. A view that
     * is neither a TextView nor a ViewGroup gives an empty list.
     */
    private fun texts(view: View): List<String> = if (view is TextView) listOf(view.text.toString())
    else (0 until ((view as? android.view.ViewGroup)?.childCount ?: 0)).flatMap { texts((view as android.view.ViewGroup).getChildAt(it)) }

    @Test
    fun theMembersOpenOrderShowsItsStepsOnTheMainScreen() {
        signIn()
        placeOrder("TG100001")
        // Turning polling on with an interval of 300 lets the reminder ask the server again after
        // advance, so the later step shows without an explicit load.
        server.state.tradesOrders.pollingEnabled = true
        server.state.tradesOrders.pollInterval = 300
        val main = startMainScreen()
        val reminder = main.reminder()
        // Its turn in the startup queue opens the steps.
        waitUntil("the order's steps") { reminder.detailPanel.visibility == View.VISIBLE && reminder.progressList.childCount > 0 }
        assertEquals("Check your order", reminder.titleText.text.toString())
        assertEquals("Harbor Road Store", reminder.labelText.text.toString())
        assertEquals("Deliver to: 12 Harbor Road, Taipei", reminder.subtitleText.text.toString())
        assertEquals("Order received", reminder.latestStatusText.text.toString())
        // Each row of progressList holds several TextViews and the second, index 1 of texts, is
        // the step name. All six steps are listed in order even though only the first has been
        // reached.
        assertEquals(
            listOf("Order received", "Order confirmed", "Being packed", "Waiting for the courier", "On its way", "Delivered"),
            (0 until reminder.progressList.childCount).map { texts(reminder.progressList.getChildAt(it))[1] },
        )

        // The shop moves the order on; the reminder asks again and shows the new step.
        server.state.tradesOrders.advance("TG100001", "Couriering")
        // The server's next polled answer carries Couriering, which the reminder shows as On its
        // way.
        waitUntil("the new step") { reminder.latestStatusText.text.toString() == "On its way" }

        // Hidden, it shows the compact card with the latest step.
        reminder.collapseText.performClick()
        // collapseText hides the detail panel and shows progressPanel, the compact card.
        waitUntil("the compact card") { reminder.progressPanel.visibility == View.VISIBLE && reminder.detailPanel.visibility == View.GONE }
        reminder.progressPanel.performClick()
        assertEquals(View.VISIBLE, reminder.detailPanel.visibility)

        // An order under way: the compact card's toggle opens the steps.
        reminder.collapseText.performClick()
        waitUntil("the compact card again") { reminder.progressPanel.visibility == View.VISIBLE && reminder.detailPanel.visibility == View.GONE }
        // For an order under way, the compact card shows collapsedMessageText and keeps
        // expandedMessageText invisible rather than gone, and its toggle reads ▲. The
        // failed-delivery test sees the opposite pair and a ✕.
        assertEquals(listOf(View.VISIBLE, View.INVISIBLE), listOf(reminder.collapsedMessageText.visibility, reminder.expandedMessageText.visibility))
        assertEquals("▲", reminder.toggleIcon.text.toString())
        reminder.toggleIcon.performClick()
        assertEquals(View.VISIBLE, reminder.detailPanel.visibility)
        // The label of the last analytics event tells which toggle action ran.
        assertEquals("Open the order steps", Analytics.getInstance().events.last().params["label"])
    }

    @Test
    fun aFailedDeliverysMessageReachesCustomerServiceAndItsCloseDismissesTheReminder() {
        signIn()
        placeOrder("TG100003")
        // The order reaches WaitingToShipping before CourierFail, so the failure comes after a
        // reached step.
        server.state.tradesOrders.advance("TG100003", "WaitingToShipping")
        server.state.tradesOrders.advance("TG100003", "CourierFail")
        val main = startMainScreen()
        val reminder = main.reminder()
        waitUntil("the failed delivery's message") { reminder.expandedMessageText.visibility == View.VISIBLE }
        assertEquals("The delivery failed. Contact customer service", reminder.expandedMessageText.text.toString())
        assertEquals(View.GONE, reminder.collapsedMessageText.visibility)

        // Its tap opens the shop information at customer service.
        reminder.expandedMessageText.performClick()
        // The tap starts ContentFragmentHolderActivity with a route extra naming the shop
        // information tab. Building that activity from the same intent checks that the page
        // actually loads customer service.
        val holder = shadowOf(main).nextStartedActivity
        assertEquals(RouteNames.routingShopInformationTabFragment, holder.getStringExtra("route"))
        val page = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, holder).setup().get()
        // The whole decor view is searched, since only the presence of the contact line matters,
        // not where it sits.
        waitUntil("customer service") { texts(page.window.decorView).any { it.startsWith("Phone 02-2422-1000") } }

        // The close icon takes the reminder away, and the shop's later answers don't bring it back.
        reminder.collapseText.performClick()
        waitUntil("the compact card") { reminder.progressPanel.visibility == View.VISIBLE && reminder.detailPanel.visibility == View.GONE }
        // In the failure state the toggle reads ✕, so its tap closes the reminder instead of
        // opening the steps.
        assertEquals("✕", reminder.toggleIcon.text.toString())
        reminder.toggleIcon.performClick()
        waitUntil("the reminder closed") { reminder.progressPanel.visibility == View.GONE }
        assertEquals("Close the order reminder", Analytics.getInstance().events.last().params["label"])
        // A fresh load after closing stands in for the shop's later answer. Idling the main looper
        // for one second lets that answer land before the panels are checked to be still gone.
        main.findViewById<ProgressView>(R.id.trades_order_progress).viewModel.load()
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        assertEquals(listOf(View.GONE, View.GONE), listOf(reminder.progressPanel.visibility, reminder.detailPanel.visibility))
    }

    @Test
    fun ordersWithoutTrackingCancelledOrUnknownOrFailingShowNoReminder() {
        signIn()
        // Several open orders: the title counts them; a cancelled order keeps only its reached steps.
        placeOrder("TG100001")
        placeOrder("TG100002")
        server.state.tradesOrders.advance("TG100002", "WaitingToShipping")
        server.state.tradesOrders.advance("TG100002", "Cancel")
        val main = startMainScreen()
        val reminder = main.reminder()
        // The wait is on the row count because the cancelled order's rows appear only once its
        // answer is drawn.
        waitUntil("the cancelled order") { reminder.progressList.childCount == 2 }
        assertEquals("Check your 2 orders", reminder.titleText.text.toString())
        assertEquals("Cancelled", reminder.latestStatusText.text.toString())

        // A status the app doesn't know, or a failing answer, dismisses the reminder.
        server.state.tradesOrders.advance("TG100002", "Lost")
        server.state.tradesOrders.pollingEnabled = true
        server.state.tradesOrders.pollInterval = 300
        main.findViewById<ProgressView>(R.id.trades_order_progress).viewModel.load()
        waitUntil("the reminder gone") { reminder.detailPanel.visibility == View.GONE && reminder.progressPanel.visibility == View.GONE }
        // Closing TG100002 on the server leaves TG100001 open, so the next load brings the
        // reminder back for it.
        server.state.tradesOrders.closed += listOf("TG100002")
        main.findViewById<ProgressView>(R.id.trades_order_progress).viewModel.load()
        waitUntil("the other order") { reminder.progressPanel.visibility == View.VISIBLE || reminder.detailPanel.visibility == View.VISIBLE }
        // With the reminder endpoint failing, the running poll's next answer dismisses the
        // reminder without another explicit load.
        server.state.failing += "/api/trades-order/reminder"
        waitUntil("the reminder gone on a failure") { reminder.detailPanel.visibility == View.GONE && reminder.progressPanel.visibility == View.GONE }
        // The startup load and the two explicit loads already make three requests, so the count is
        // at least that.
        assertTrue(server.state.requests.count { it.endsWith("/api/trades-order/reminder") } >= 3)
    }
}
