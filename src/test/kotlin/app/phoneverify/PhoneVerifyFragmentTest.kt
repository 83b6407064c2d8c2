/*
 * Opens the phone verification page by its route, sends a number the test server refuses and
 * checks that tapping the status line shows the refusal's text in a dialog.
 */
package app.phoneverify

import android.os.Looper
import android.widget.TextView
import com.torlanix.MainActivity
import com.torlanix.R
import com.torlanix.nineyirouter.RouterHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import routes.RouteNames
import testing.ShopTest

@RunWith(RobolectricTestRunner::class)
class PhoneVerifyFragmentTest : ShopTest() {
    @Test
    fun theStatusLineShowsWhyTheLastVerificationFailed() {
        signIn()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        RouterHelper.build(RouteNames.routingPhoneVerifyFragment).navigate(main, null)
        shadowOf(Looper.getMainLooper()).idle()
        // The fragment's tag is its route name.
        val page = main.supportFragmentManager.findFragmentByTag(RouteNames.routingPhoneVerifyFragment) as PhoneVerifyFragment
        waitUntil("the countries") { !page.cardState.isLoading }
        page.requireView().findViewById<TextView>(R.id.verify_phone_number).text = "123"
        page.requireView().findViewById<TextView>(R.id.verify_phone_button).performClick()
        waitUntil("the refusal") { page.cardState.errorMessage.isNotEmpty() }
        // Clearing earlier dialogs makes the latest dialog the one the status tap opens.
        ShadowAlertDialog.reset()
        // The status line is the root view's third child.
        val status = (page.requireView() as android.view.ViewGroup).getChildAt(2)
        status.performClick()
        val shown = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(shown != null)
        // The dialog repeats the refusal's message word for word.
        assertEquals(page.cardState.errorMessage, shadowOf(shown).message.toString())
    }
}
