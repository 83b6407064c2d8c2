/*
 * Checks the welcome activity's startup flow against the fake shop server in five cases: the
 * normal path, which requests the shop's startup data and hands off to MainActivity; the app's own
 * deep link; an offline shop; no network; and a shop in maintenance. Each test sets server.state
 * before building the activity, because the flow begins during setup(). Outcomes are read from the
 * next started intent, the activity's finishing flag, its offline view, alert dialogs and the
 * server's recorded requests.
 */
package com.torlanix

import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.net.ConnectivityManager
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.handlers.CmsResourceIds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import testing.ShopTest

@RunWith(RobolectricTestRunner::class)
class WelcomePageActivityTest : ShopTest() {

    /**
     * Pops the next intent the activity started. Each call consumes it, so a second call returns
     * the following intent or null.
     */
    private fun nextStarted(activity: WelcomePageActivity): Intent? = shadowOf(activity).nextStartedActivity

    @Test
    fun welcomeFlowLoadsTheShopThenOpensTheMainScreen() {
        val activity = Robolectric.buildActivity(WelcomePageActivity::class.java).setup().get()
        var started: Intent? = null
        // The popped intent is saved inside the lambda because nextStarted would not return it a
        // second time.
        waitUntil("the main screen") { started = nextStarted(activity); started != null }
        assertEquals(ComponentName(activity, MainActivity::class.java), started!!.component)
        // The welcome activity finishes itself after starting the main screen, so it does not stay
        // behind the main screen.
        assertTrue(activity.isFinishing)
        val requests = server.state.requests
        for (path in listOf("/api/app/notification", "/api/app/profile", "/api/app/welcome", "/api/app/remote-config", "/api/app/languages", "/api/currency/rates")) {
            // Matching " path" at the end ignores whatever precedes the path in each recorded
            // entry. The failure message lists every recorded request.
            assertTrue("$path not requested: $requests", requests.any { it.endsWith(" $path") })
        }
        // Push registration can land after the hand-off, so it is awaited rather than asserted at
        // once.
        waitUntil("the push registration") { server.state.pushRegistrations.isNotEmpty() }
    }

    @Test
    fun theAppsOwnLinkStartsTheWelcomePageWhichKeepsItAsTheLaunchSource() {
        val link = "torlanix://CustomPageFragment?pageId=summer"
        val view = Intent(Intent.ACTION_VIEW, android.net.Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Resolving the intent through the package manager checks the manifest's intent filter:
        // exactly one activity, the welcome page, must handle the browsable link.
        val handlers = context.packageManager.queryIntentActivities(view, 0).map { it.activityInfo.name }
        assertEquals(listOf(WelcomePageActivity::class.java.name), handlers)

        val activity = Robolectric.buildActivity(WelcomePageActivity::class.java, view).setup().get()
        waitUntil("the main screen") { nextStarted(activity) != null }
        // The link is kept as the launch source while the flow goes on to the main screen.
        assertEquals(link, activity.viewModel.launchSource)
    }

    @Test
    fun offlineShopShowsTheOfflinePageAndReconnectRunsTheFlowAgain() {
        server.state.online = false
        val activity = Robolectric.buildActivity(WelcomePageActivity::class.java).setup().get()
        // offlineView becomes non-null once the offline page is shown, so it marks that point.
        waitUntil("the offline page") { activity.offlineView != null }
        val code = activity.findViewById<TextView>(CmsResourceIds.welcome_check_wifi).text.toString()
        // The displayed text is passed as the failure message, so a mismatch shows what was
        // actually on screen.
        assertTrue(code, code.contains(server.state.offlineDisplayCode))

        server.state.online = true
        activity.findViewById<View>(CmsResourceIds.offline_button_reconnect).performClick()
        // Right after the click, before the flow finishes, the offline page shows its progress
        // view.
        assertEquals(View.VISIBLE, activity.offlineView!!.progressView.visibility)
        waitUntil("the main screen after reconnecting") { nextStarted(activity) != null }
    }

    @Test
    fun withoutNetworkTheOfflinePageShowsWithoutAskingTheShop() {
        val connectivity = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)
        @Suppress("DEPRECATION")
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val activity = Robolectric.buildActivity(WelcomePageActivity::class.java).setup().get()
        waitUntil("the offline page") { activity.offlineView != null }
        assertEquals(activity.getString(R.string.welcome_not_connect), activity.findViewById<TextView>(CmsResourceIds.welcome_not_connect).text)
        // No request is recorded, because without a network the flow stops before contacting the
        // shop.
        assertTrue(server.state.requests.isEmpty())
    }

    @Test
    fun aShopInMaintenanceShowsItsMessageAndOkClosesTheApp() {
        server.state.status = "maintenance"
        val activity = Robolectric.buildActivity(WelcomePageActivity::class.java).setup().get()
        waitUntil("the maintenance message") { ShadowAlertDialog.getLatestAlertDialog() != null }
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(server.state.offlineMessage, shadowOf(dialog).message)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Confirming the maintenance message finishes the activity, and no main screen is started.
        waitUntil("the app to close") { activity.isFinishing }
        assertNull(nextStarted(activity))
    }
}
