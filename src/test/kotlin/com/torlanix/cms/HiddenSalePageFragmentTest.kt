/*
 * Drives the app under Robolectric from the welcome screen to the main screen, routes it to the
 * hidden sale page with page id "secret", and checks the page's error and retry path. The test
 * server holds no page under that id at first, so the first load shows the error view. The test
 * then copies the "summer" page under "secret" and taps retry, so the second load fills the page's
 * block list and hides the error.
 */
package com.torlanix.cms

import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import com.torlanix.MainActivity
import com.torlanix.R
import com.torlanix.WelcomePageActivity
import com.torlanix.nineyirouter.RouterHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import routes.RouteNames
import testing.ShopTest

@RunWith(RobolectricTestRunner::class)
class HiddenSalePageFragmentTest : ShopTest() {

    @Test
    fun aHiddenPageThatFailsToLoadOffersTryAgainWhichLoadsIt() {
        val welcome = Robolectric.buildActivity(WelcomePageActivity::class.java).setup().get()
        var intent: Intent? = null
        // The welcome activity starts the main screen itself, so its intent is captured and the
        // main activity is built from it, as a real launch would.
        waitUntil("the main screen") { intent = shadowOf(welcome).nextStartedActivity; intent != null }
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        RouterHelper.build(RouteNames.routingHiddenSalePageFragment).addConfig { it.bundle = bundleOf("pageId" to "secret") }.navigate(main, null)

        var page: HiddenSalePageFragment? = null
        waitUntil("the page's error") {
            // The route adds the fragment under its route name as tag, so the page is looked up by
            // that tag until the page shows its error view.
            page = main.supportFragmentManager.findFragmentByTag(RouteNames.routingHiddenSalePageFragment) as? HiddenSalePageFragment
            page?.view?.findViewById<View>(R.id.hidden_page_error)?.visibility == View.VISIBLE
        }
        assertEquals("secret", page!!.pageId)

        // The page is filled in only after the error shows, so the retry, not the first load, is
        // the one that finds it.
        server.state.cms.pages["secret"] = server.state.cms.pages["summer"]!!
        page!!.requireView().findViewById<View>(R.id.hidden_page_retry).performClick()
        waitUntil("the page's blocks") { page!!.cmsPage.adapter.items.isNotEmpty() }
        assertEquals(View.GONE, page!!.requireView().findViewById<View>(R.id.hidden_page_error).visibility)
        assertTrue(page!!.cmsPage.adapter.items.isNotEmpty())
    }
}
