/*
 * Drives RouterHelper routes from a Robolectric main activity or from the application, then reads
 * back the intents they start through the shadow application. Each test builds a route by name and
 * layers configs onto it: an args bundle, a flag config or an interceptor list. It then calls
 * navigate with a context and an optional Arrivals recorder. The assertions therefore cover both
 * the started intent and which route names reached onArrival or onLost. Intents are taken one per
 * nextStarted call, and each call removes one, so a later call sees the next started screen or
 * null.
 */
package com.torlanix.nineyirouter

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.router.ClearTopRouteConfig
import app.router.applyMainInterceptors
import app.router.findRoute
import cj.ProductCardRepository
import com.torlanix.MainActivity
import com.torlanix.base.router.LoginInterceptor
import com.torlanix.module.login.LoginMainActivity
import com.torlanix.nineyirouter.routeargs.argsgen.LoginMainActivityArgs
import member.MemberProfile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import routes.RouteNames

@RunWith(RobolectricTestRunner::class)
class RouterHelperTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * setup takes the activity through its lifecycle to the resumed, visible state, so it can
     * serve as the starting context for routes opened from inside the app.
     */
    private val main: MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity

    /**
     * Records the route string of each RouteMeta handed to onArrival and onLost, in call order.
     * This lets a test tell a route that opened from one that was dropped or stopped by an
     * interceptor.
     */
    private class Arrivals : ProductCardRepository() {
        val arrived = mutableListOf<String>()
        val lost = mutableListOf<String>()
        override fun onArrival(route: RouteMeta) { arrived += route.route }
        override fun onLost(route: RouteMeta) { lost += route.route }
    }

    @Test
    fun aRouteByNameOpensItsScreenWithItsArgsAndItsFlags() {
        val arrivals = Arrivals()
        // The args bundle supplies the redirectUrl and requestCode extras checked below.
        // ClearTopRouteConfig is the only config here that can set FLAG_ACTIVITY_CLEAR_TOP.
        RouterHelper.build(RouteNames.routingLoginMainActivity)
            .addConfig { it.bundle = LoginMainActivityArgs("phone", "https://shop/coupon", 7).toBundle() }
            .addConfig(ClearTopRouteConfig)
            .navigate(main, arrivals)

        val started = nextStarted()!!
        assertEquals(ComponentName(main, LoginMainActivity::class.java), started.component)
        assertEquals("https://shop/coupon", started.getStringExtra("redirectUrl"))
        assertEquals(7, started.getIntExtra("requestCode", 0))
        // Flags are a bit set, so only the clear-top bit is masked out and other flags set
        // alongside cannot fail the check.
        assertTrue(started.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
        assertEquals(listOf(RouteNames.routingLoginMainActivity), arrivals.arrived)
    }

    @Test
    fun aLoginRequiredRouteOpensLoginWhenSignedOutAndItsScreenWhenSignedIn() {
        // A lambda, so each navigate gets a freshly built route with its own LoginInterceptor. The
        // same route is asked for twice, before and after the token is set.
        val route = { RouterHelper.build(RouteNames.routingMainActivity).addConfig { it.interceptorList.add(LoginInterceptor()) } }
        val arrivals = Arrivals()
        route().navigate(main, arrivals)
        val login = nextStarted()!!
        assertEquals(LoginMainActivity::class.java.name, login.component!!.className)
        assertEquals(LoginInterceptor.REQUEST_CODE_LOGIN, login.getIntExtra("requestCode", 0))
        // Login opened in place of the route's screen, so nothing arrived.
        assertTrue(arrivals.arrived.isEmpty())

        // Giving the app's MemberProfile a token is the only change between the two navigations,
        // so the different outcome rests on it.
        MemberProfile(app).token = "session-1"
        route().navigate(main, arrivals)
        assertEquals(MainActivity::class.java.name, nextStarted()!!.component!!.className)
        assertEquals(listOf(RouteNames.routingMainActivity), arrivals.arrived)
    }

    @Test
    fun aRouteOpenedFromOutsideTheAppStartsTheMainScreenUnderIt() {
        // Navigates from the application context with applyMainInterceptors and no arrivals
        // recorder.
        RouterHelper.build(RouteNames.routingLoginMainActivity).applyMainInterceptors().navigate(app, null)
        // The last started comes out first: the route's screen, then the main screen under it.
        val login = nextStarted()!!
        assertEquals(LoginMainActivity::class.java.name, login.component!!.className)
        // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a non-activity context,
        // so the route's intent must carry it.
        assertTrue(login.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        assertEquals(MainActivity::class.java.name, nextStarted()!!.component!!.className)
    }

    @Test
    fun anUnknownRouteReportsItIsLostAndOpensNothing() {
        // findRoute gives null for the name, which is the precondition for the lost path below.
        assertNull("com.torlanix.base.router.args.NoSuchScreen".findRoute())
        val arrivals = Arrivals()
        RouterHelper.build("com.torlanix.base.router.args.NoSuchScreen").navigate(main, arrivals)
        assertEquals(listOf("com.torlanix.base.router.args.NoSuchScreen"), arrivals.lost)
        // Null means no intent was started at all, not even a fallback screen.
        assertNull(nextStarted())
    }
}
