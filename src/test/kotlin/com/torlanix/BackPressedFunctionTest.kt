/*
 * Checks the main screen's double-back exit. On a root tab, the first back press shows a toast
 * asking for a second press and leaves the activity running. A second press soon after finishes
 * the activity, while one after the wait only warns again. Both tests reach the main screen the
 * way a launch does: they build the welcome page and replay the intent it starts. Each back press
 * goes through the activity's back dispatcher and then idles the main looper, so posted work runs
 * before the asserts.
 */
package com.torlanix

import android.content.Intent
import android.os.Looper
import app.handlers.CmsResourceIds
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testing.ShopTest

@RunWith(RobolectricTestRunner::class)
class BackPressedFunctionTest : ShopTest() {

    private fun startMainScreen(): MainActivity {
        val welcome = Robolectric.buildActivity(WelcomePageActivity::class.java).setup().get()
        var intent: Intent? = null
        // nextStartedActivity removes the intent it returns from the queue, so the lambda stores
        // each result and keeps checking until the welcome page has started something; that intent
        // then builds the main activity.
        waitUntil("the main screen") { intent = shadowOf(welcome).nextStartedActivity; intent != null }
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    private fun pressBack(activity: MainActivity) {
        activity.onBackPressedDispatcher.onBackPressed()
        // Idling runs whatever the back handling posted to the main looper before the caller
        // asserts on the toast or on isFinishing.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun onARootTabASecondBackWithinTwoSecondsLeavesTheApp() {
        val activity = startMainScreen()
        pressBack(activity)
        assertEquals("Press back again to leave the app", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        pressBack(activity)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aSecondBackAfterTwoSecondsOnlyWarnsAgain() {
        signIn()
        val activity = startMainScreen()
        // The member zone is a root tab too.
        activity.findViewById<BottomNavigationView>(CmsResourceIds.bottom_navigation).selectedItemId = 1
        shadowOf(Looper.getMainLooper()).idle()
        // The presses below must act on BrivaNorFragmentV3, so the test first proves that
        // selecting item 1 put it in the content frame.
        assertTrue(activity.supportFragmentManager.findFragmentById(CmsResourceIds.content_frame) is BrivaNorFragmentV3)
        pressBack(activity)
        // The paused main looper moves its clock only when idled, so idleFor 2100 ms carries the
        // second press just past the two-second window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100))
        // Resetting drops the first toast, so the assert below can only pass if the second press
        // made a new one.
        ShadowToast.reset()
        pressBack(activity)
        assertFalse(activity.isFinishing)
        assertEquals("Press back again to leave the app", ShadowToast.getTextOfLatestToast())
    }
}
