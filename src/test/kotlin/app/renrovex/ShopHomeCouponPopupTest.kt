/*
 * Robolectric tests of the coupon dialog that the main screen shows a signed-in member who has
 * home coupons on the fake server. setUp clears the shared startup queue and grants notification
 * permission before any activity starts. popup waits for a ShopHomeDialogFragment to show and
 * returns the dialog's root LinearLayout, and texts reads its text children in order. The last
 * child is the button, whose tap leads to the coupon list for several coupons and to the coupon's
 * detail for one.
 */
package app.renrovex

import android.Manifest
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.torlanix.ActionController
import com.torlanix.MainActivity
import com.torlanix.module.coupon.ui.detail.CouponDetailActivity
import com.torlanix.module.coupon.ui.main.CouponMainActivity
import com.torlanix.views.ShopHomeDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.ShopTest

@RunWith(RobolectricTestRunner::class)
class ShopHomeCouponPopupTest : ShopTest() {

    @Before
    fun setUp() {
        ActionController.actionQueue.clear()
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    /** The main screen's coupon dialog, once it shows: its texts and its button. */
    private fun popup(main: MainActivity): LinearLayout {
        // The dialog appears asynchronously after the coupons load, so the check polls until some
        // fragment's dialog is showing.
        waitUntil("the coupon dialog") {
            main.supportFragmentManager.fragments.filterIsInstance<ShopHomeDialogFragment>().any { it.dialog?.isShowing == true }
        }
        // single() fails if more than one such fragment exists, so a second popup would break the
        // test.
        val dialog = main.supportFragmentManager.fragments.filterIsInstance<ShopHomeDialogFragment>().single().dialog!!
        // The popup's layout is taken as the first child of the window's content view.
        return dialog.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as LinearLayout
    }

    /**
     * mapNotNull drops children that are not text views, leaving the texts in layout order. A
     * Button is a TextView, so its label is the last entry.
     */
    private fun texts(popup: LinearLayout) = (0 until popup.childCount).mapNotNull { (popup.getChildAt(it) as? TextView)?.text?.toString() }

    @Test
    fun severalCouponsForTheMemberOpenTheCouponList() {
        signIn()
        // Two coupon ids make the several-coupons case.
        server.state.coupons.homeCoupons += listOf(701L, 702L)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val popup = popup(main)
        assertEquals(listOf("2 coupons for you", "New coupons", "Collect them before they run out.", "See coupons"), texts(popup))
        (popup.getChildAt(popup.childCount - 1) as Button).performClick()
        assertEquals(CouponMainActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun oneCouponForTheMemberOpensItsDetail() {
        signIn()
        server.state.coupons.homeCoupons += 703L
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val popup = popup(main)
        assertEquals(listOf("200 off", "You drew a coupon", "It is waiting in your coupons.", "See the coupon"), texts(popup))
        (popup.getChildAt(popup.childCount - 1) as Button).performClick()
        val detail = shadowOf(main).nextStartedActivity
        assertEquals(CouponDetailActivity::class.java.name, detail.component!!.className)
        // The coupon id travels as a long extra. The 0 default would be returned if the extra were
        // missing.
        assertEquals(703L, detail.getLongExtra("couponId", 0))
    }
}
