/*
 * Tests the push message service under Robolectric. A remote message is fed straight to
 * onMessageReceived, and the single notification it posts is read from the shadow
 * NotificationManager. A tap is simulated by building the welcome activity with the notification's
 * saved content intent. The welcome flow then starts the main screen, which is built from the
 * captured intent and starts the push's own target. Further tests cover the static text styling
 * helper and the registration of a new token with the test server.
 */
package com.torlanix.firebase

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.graphics.Typeface
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.core.os.bundleOf
import androidx.test.core.app.ApplicationProvider
import analytics.Analytics
import com.google.firebase.messaging.RemoteMessage
import com.torlanix.MainActivity
import com.torlanix.WelcomePageActivity
import com.torlanix.module.login.LoginMainActivity
import notifymessage.NotifyMessagePreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.ShopTest

@RunWith(RobolectricTestRunner::class)
class TorlaNixFirebaseListenerServiceTest : ShopTest() {
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * Lazy, so the service is built on first use inside a test rather than when the test class is
     * constructed.
     */
    private val service by lazy { Robolectric.buildService(TorlaNixFirebaseListenerService::class.java).create().get() }

    private fun receive(vararg data: Pair<String, String>): Notification {
        service.onMessageReceived(RemoteMessage(bundleOf(*data)))
        // single() fails the test if the message posted no notification or more than one.
        return shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
    }

    /** Taps the notification: the welcome flow runs, then the main screen opens with the push; returns the main screen. */
    private fun tap(notification: Notification): MainActivity {
        // The content intent's saved intent is what the notification would deliver, so the welcome
        // activity is built with it in place of a real tap.
        val welcome = Robolectric.buildActivity(WelcomePageActivity::class.java, shadowOf(notification.contentIntent).savedIntent).setup().get()
        var main: Intent? = null
        waitUntil("the main screen") { main = shadowOf(welcome).nextStartedActivity; main != null }
        // The push must pass through the main screen first; the push's target is started from
        // there, as the first test checks.
        assertEquals(MainActivity::class.java.name, main!!.component!!.className)
        return Robolectric.buildActivity(MainActivity::class.java, main).setup().get()
    }

    @Test
    fun aPushIsShownAndItsTapOpensItsTarget() {
        // The data holds a title, a message, a FullUrl target whose link is in CustomField1, and
        // Cbd carrying JSON that the open event later reports as a map.
        val notification = receive(
            "t" to "Members' week", "message" to "Sign in for double points",
            "TargetType" to "FullUrl", "CustomField1" to "torlanix://LoginMainActivity", "Cbd" to """{"campaign":"c7"}""",
        )
        assertEquals("Members' week", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Sign in for double points", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // Receiving a push also sets the stored flag that a new notify message has arrived.
        assertTrue(NotifyMessagePreferences(app).preferences.getBoolean("com.torlanix.notifymessage.has.new.notify.message", false))

        val main = tap(notification)
        assertEquals(LoginMainActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        // last picks the latest notification_open event, whose data param must be the Cbd JSON
        // parsed into a map.
        val opened = Analytics.getInstance().events.last { it.name == "notification_open" }.params
        assertEquals(mapOf("campaign" to "c7"), opened["data"])
    }

    @Test
    fun aPushWithAnUnknownTargetOpensOnlyTheMainScreen() {
        val main = tap(receive("t" to "News", "message" to "Hello", "TargetType" to "NoSuchTarget"))
        // With an unknown target type, nothing further is started from the main screen.
        assertNull(shadowOf(main).nextStartedActivity)
    }

    @Test
    fun aPushsColourAndBoldAttributesStyleItsText() {
        // With "#FF0000" and "1", the styled text carries exactly one colour span, opaque red as
        // 0xFFFF0000, and exactly one bold StyleSpan.
        val text = TorlaNixFirebaseListenerService.buildStyledText("Sale", "#FF0000", "", "1") as Spanned
        assertEquals(0xFFFF0000.toInt(), text.getSpans(0, text.length, ForegroundColorSpan::class.java).single().foregroundColor)
        assertEquals(Typeface.BOLD, text.getSpans(0, text.length, StyleSpan::class.java).single().style)
        // With every attribute empty, the result is still Spanned but carries no spans at all.
        assertTrue(TorlaNixFirebaseListenerService.buildStyledText("Plain", "", "", "") .let { it is Spanned && it.getSpans(0, it.length, Any::class.java).isEmpty() })
    }

    @Test
    fun aNewPushTokenIsRegisteredWithTheShop() {
        service.onNewToken("token-2")
        // The test waits, rather than asserting at once, until the server's push registrations
        // hold the new token.
        waitUntil("the token registered") { server.state.pushRegistrations.any { it["token"] == "token-2" } }
    }
}
