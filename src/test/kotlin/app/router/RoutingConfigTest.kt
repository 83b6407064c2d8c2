/*
 * Robolectric test that sends custom URLs through NavigationActionHandler on a live main activity
 * and checks the intent each one starts. A tel link becomes ACTION_DIAL. An app-scheme link, and a
 * web page that asks for the browser, become ACTION_VIEW with the URL as data.
 * RouterHelper.determine returns null for a plain web page.
 */
package app.router

import android.content.Intent
import app.navigation.NavigationActionHandler
import com.torlanix.MainActivity
import com.torlanix.data.model.customui.NavigationAction
import com.torlanix.nineyirouter.RouterHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.ShopTest

@RunWith(RobolectricTestRunner::class)
class RoutingConfigTest : ShopTest() {

    @Test
    fun outsideLinksLeaveTheAppTheWayTheirDeterminerSays() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val handler = NavigationActionHandler(main)
        handler.handleAction(NavigationAction.NavToCustomUrl, "tel:0223456789")
        // nextStartedActivity pops the intent, so each check sees only the intent of the action
        // just before it.
        shadowOf(main).nextStartedActivity.let {
            assertEquals(Intent.ACTION_DIAL, it.action)
            assertEquals("tel:0223456789", it.dataString)
        }
        handler.handleAction(NavigationAction.NavToCustomUrl, "line://ti/p/@harborlane")
        shadowOf(main).nextStartedActivity.let {
            assertEquals(Intent.ACTION_VIEW, it.action)
            assertEquals("line://ti/p/@harborlane", it.dataString)
        }
        // A web page opens in the browser only when it asks for it.
        handler.handleAction(NavigationAction.NavToCustomUrl, "https://news.example.com/a?openExternalBrowser=1")
        shadowOf(main).nextStartedActivity.let {
            assertEquals(Intent.ACTION_VIEW, it.action)
            assertEquals("https://news.example.com/a?openExternalBrowser=1", it.dataString)
        }
        assertNull(RouterHelper.determine(main, "https://news.example.com/a"))
    }
}
