/*
 * Follows the back-in-stock tab in the favourites area: first for a signed-in member with two
 * alerts seeded on the test server, then after the stored token is cleared. The count text is
 * compared with the plural string resource for 2, so the check holds whatever the wording is. The
 * page reads the sign-in state when its view is created, so the test moves to another tab and back
 * to make it rebuild before looking for the sign-in button.
 */
package com.torlanix.trace.backinstock

import android.content.Intent
import android.view.View
import android.widget.TextView
import app.handlers.CmsResourceIds
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.torlanix.MainActivity
import com.torlanix.R
import com.torlanix.WelcomePageActivity
import com.torlanix.module.login.LoginMainActivity
import com.torlanix.trace.pager.TraceListTabFragment
import member.MemberProfile
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.ShopTest

@RunWith(RobolectricTestRunner::class)
class BackInStockFragmentTest : ShopTest() {

    @Test
    fun theAlertsTabCountsTheMembersAlertsAndAsksAGuestToSignIn() {
        val member = signIn()
        // Two alerts for this member, matching the count of 2 asserted below.
        server.state.products.backInStockAlerts[member.memberId] = java.util.concurrent.ConcurrentHashMap.newKeySet<Int>().apply { addAll(listOf(1, 2)) }
        val welcome = Robolectric.buildActivity(WelcomePageActivity::class.java).setup().get()
        var intent: Intent? = null
        waitUntil("the main screen") { intent = shadowOf(welcome).nextStartedActivity; intent != null }
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        main.findViewById<BottomNavigationView>(CmsResourceIds.bottom_navigation).selectedItemId = 3
        waitUntil("the favourites") { main.supportFragmentManager.findFragmentById(CmsResourceIds.content_frame) is TraceListTabFragment }
        val tabs = main.findViewById<TabLayout>(R.id.trace_tabs)
        tabs.getTabAt(2)!!.select()
        // getQuantityString picks the plural form for 2 and formats 2 into it.
        val expected = main.resources.getQuantityString(R.plurals.back_in_stock_page_count, 2, 2)
        waitUntil("the alert count") { main.findViewById<TextView>(R.id.back_in_stock_text)?.text?.toString() == expected }
        // While signed in, the login button is GONE.
        assertEquals(View.GONE, main.findViewById<View>(R.id.back_in_stock_login).visibility)

        // Signed out meanwhile, the page asks to sign in, and its button opens the login.
        MemberProfile(main).token = ""
        tabs.getTabAt(1)!!.select()
        // Waiting until the alerts page's login view is gone ensures the page is rebuilt when its
        // tab is selected again.
        waitUntil("the shops tab") { main.findViewById<View>(R.id.back_in_stock_login) == null }
        tabs.getTabAt(2)!!.select()
        waitUntil("the sign-in button") { main.findViewById<View>(R.id.back_in_stock_login)?.visibility == View.VISIBLE }
        assertEquals(main.getString(R.string.back_in_stock_page_login), main.findViewById<TextView>(R.id.back_in_stock_text).text.toString())
        main.findViewById<View>(R.id.back_in_stock_login).performClick()
        var login: Intent? = null
        // Polls started intents until the login activity appears, passing over any others started
        // first.
        waitUntil("the login") { login = shadowOf(main).nextStartedActivity; login?.component?.className == LoginMainActivity::class.java.name }
    }
}
