/*
 * Covers ContentFragmentHolderActivity, which hosts a fragment route opened without a screen of
 * its own. Signed in, starting the trace-list route from the application context yields an intent
 * for the holder. Building the holder with that intent places TraceListTabFragment in the content
 * frame once the main looper idles. Signed out, a holder built from a bundle naming the same route
 * starts the sign-in activity and finishes itself.
 */
package com.torlanix

import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.handlers.CmsResourceIds
import com.torlanix.base.router.args.ContentRedirectActivityArgs
import com.torlanix.module.login.LoginMainActivity
import com.torlanix.trace.pager.TraceListTabFragment
import com.torlanix.utils.AppUtils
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
class ContentFragmentHolderActivityTest : ShopTest() {

    @Test
    fun aFragmentRouteOpenedWithoutAScreenShowsInTheHolder() {
        signIn()
        val app = ApplicationProvider.getApplicationContext<ShopApplication>()
        AppUtils.traceListRoute().start(app)
        // The route was started from the application, so the intent sits in the shadow
        // application's queue rather than an activity's.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(ContentFragmentHolderActivity::class.java.name, intent.component?.className)
        val holder = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, intent).setup().get()
        // Idling runs any fragment work the holder posted before the content frame is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(holder.supportFragmentManager.findFragmentById(CmsResourceIds.content_frame) is TraceListTabFragment)
    }

    @Test
    fun signedOutTheHolderOpensTheSignInAndCloses() {
        val app = ApplicationProvider.getApplicationContext<ShopApplication>()
        val intent = Intent(app, ContentFragmentHolderActivity::class.java)
            .putExtras(ContentRedirectActivityArgs(RouteNames.routingTraceListTabFragment).toBundle())
        val holder = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, intent).setup().get()
        // Signed out, the only intent the holder starts is for LoginMainActivity, and the holder
        // is already finishing when setup returns.
        assertEquals(LoginMainActivity::class.java.name, shadowOf(holder).nextStartedActivity.component?.className)
        assertTrue(holder.isFinishing)
    }
}
