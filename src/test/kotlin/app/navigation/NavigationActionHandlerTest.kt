package app.navigation

import android.content.Intent
import android.os.Looper
import app.handlers.CmsResourceIds
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.torlanix.MainActivity
import com.torlanix.WelcomePageActivity
import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import com.torlanix.data.model.customui.NavigationAction
import com.torlanix.module.coupon.ui.main.CouponMainActivity
import com.torlanix.module.login.LoginMainActivity
import com.torlanix.shopapp.ShopMainFragmentV2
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
class NavigationActionHandlerTest : ShopTest() {

    private fun startMainScreen(): MainActivity {
        val welcome = Robolectric.buildActivity(WelcomePageActivity::class.java).setup().get()
        var intent: Intent? = null
        waitUntil("the main screen") { intent = shadowOf(welcome).nextStartedActivity; intent != null }
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    private fun MainActivity.tap(tab: NavigationTab) {
        findViewById<BottomNavigationView>(CmsResourceIds.bottom_navigation).selectedItemId = tab.ordinal
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun MainActivity.content() = supportFragmentManager.findFragmentById(CmsResourceIds.content_frame)

    @Test
    fun theHomeTabBringsTheHomeBackFromAnotherTab() {
        signIn()
        val main = startMainScreen()
        main.tap(NavigationTab.Member)
        assertTrue(main.content() is BrivaNorFragmentV3)
        main.tap(NavigationTab.Home)
        assertTrue(main.content() is ShopMainFragmentV2)
    }

    @Test
    fun signedOutTheFavouritesTabOpensTheSignIn() {
        val main = startMainScreen()
        main.tap(NavigationTab.Favorite)
        assertEquals(LoginMainActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
        assertTrue(main.content() is ShopMainFragmentV2)
    }

    @Test
    fun theCouponTabOpensTheCouponScreenAndATabWithoutAScreenOpensNothing() {
        val main = startMainScreen()
        val handler = NavigationActionHandler(main)
        handler.handleAction(NavigationAction.NavToCoupon)
        assertEquals(CouponMainActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
        // The notifications screen isn't in the app yet: its route opens nothing.
        handler.handleAction(NavigationAction.NavToAnnounce)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(main).nextStartedActivity)
        assertTrue(main.content() is ShopMainFragmentV2)
    }
}
