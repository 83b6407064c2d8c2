/*
 * Drives the coupon screen's key-in header as a member would: the code goes into the list's first
 * row, the submit button sends it, and the outcome is read from the latest dialog and the test
 * server's coupon state.
 */
package app.coupon.take

import android.os.Looper
import androidx.appcompat.app.AlertDialog
import android.content.DialogInterface
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import app.presenter.AppScheme
import com.torlanix.MainActivity
import com.torlanix.R
import com.torlanix.base.router.args.coupon.CouponRouteArgs
import com.torlanix.data.model.ecoupon.v2.CouponType
import com.torlanix.module.coupon.ui.list.CouponListFragment
import com.torlanix.module.coupon.ui.main.CouponMainActivity
import com.torlanix.module.login.LoginMainActivity
import couponpage.CouponPage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.ShopTest

@RunWith(RobolectricTestRunner::class)
class CouponTakeControllerTest : ShopTest() {

    /** Opens the coupon screen from the main screen and keys code into its list's header. */
    private fun keyIn(code: String): CouponMainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Navigating only records the next activity on the main screen; the coupon screen is then
        // built from that intent so it gets the route's arguments.
        CouponRouteArgs(main).toRoute(CouponPage.CouponList, CouponType.All).navigate(main, null)
        val screen = Robolectric.buildActivity(CouponMainActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val fragment = screen.supportFragmentManager.findFragmentByTag(AppScheme.CouponList.name) as CouponListFragment
        // Measuring and laying out the list by hand makes it bind its rows, so the header's view
        // holder exists at position 0.
        fragment.list.measure(1080, 4000)
        fragment.list.layout(0, 0, 1080, 4000)
        val header = fragment.list.findViewHolderForAdapterPosition(0)!!.itemView
        header.findViewById<EditText>(R.id.coupon_keyin_code).setText(code)
        header.findViewById<Button>(R.id.coupon_keyin_submit).performClick()
        return screen
    }

    /**
     * Null when no dialog has been shown or it has no message view.
     */
    private fun dialogMessage(): String? = ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    @Test
    fun aCodeKeyedInTakesItsCoupon() {
        val member = signIn()
        keyIn("freeship")
        // Taking the coupon is asynchronous, so the dialog text is polled until the reply shows.
        waitUntil("the coupon taken") { dialogMessage() == "You collected Free shipping." }
        assertTrue(server.state.coupons.held(member).any { it.couponId == 702L })
    }

    @Test
    fun aWrongCodeIsRefusedWithTheServersMessage() {
        val member = signIn()
        keyIn("NOSUCHCODE")
        // The dialog shows the text the server refused with.
        waitUntil("the refusal") { dialogMessage() == "This code is not valid." }
        assertTrue(server.state.coupons.held(member).isEmpty())
    }

    @Test
    fun aCodeKeyedInSignedOutAsksForTheLogin() {
        // There is no signIn here, so the key-in meets a signed-out member.
        val screen = keyIn("FREESHIP")
        assertEquals(screen.getString(R.string.coupon_take_login_dialog_message), dialogMessage())
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs the click's posted work so the login screen has been started before it is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(LoginMainActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }
}
