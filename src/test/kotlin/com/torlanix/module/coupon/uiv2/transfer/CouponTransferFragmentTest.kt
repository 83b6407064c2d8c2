/*
 * Tests the sheet for giving a held coupon to a friend. `openSheet` adds held coupon 701 for the
 * member, opens its detail, taps "Give to a friend" and returns the `CouponTransferFragment` the
 * detail adds under that tag. The tests then work its toolbar, its phone input view with the
 * country-code picker, and its submit button. Confirmed transfers are checked on the server: the
 * friend gains a collected copy and the member's copy is marked transferred.
 */
package com.torlanix.module.coupon.uiv2.transfer

import androidx.appcompat.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import app.phoneinput.PhoneInputDialog
import android.widget.Button
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import android.widget.TextView
import com.torlanix.MainActivity
import com.torlanix.R
import com.torlanix.module.coupon.ui.detail.CouponDetailActivity
import coupondialog.ECouponDialog
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import shopserver.CouponState
import shopserver.LoginState
import shopserver.ShopState
import testing.ShopTest

@RunWith(RobolectricTestRunner::class)
class CouponTransferFragmentTest : ShopTest() {

    /** Opens the transfer sheet of held coupon 701 from its detail's "Give to a friend". */
    private fun openSheet(member: ShopState.Member): CouponTransferFragment {
        // The held copy must exist before the detail opens, or its transfer button does not
        // appear.
        server.state.coupons.held += CouponState.Held(55, 701, member.memberId, "Collected", null, 0, "C701")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ECouponDialog.create(701, 0L, "arg_from_other").navigate(main, null)
        val page = Robolectric.buildActivity(CouponDetailActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // The wait is for at least two buttons in the bar, so "Give to a friend" can be found
        // among them.
        waitUntil("the held coupon's buttons") { page.detailView.containerBar.childCount > 1 }
        val bar = page.detailView.containerBar
        (0 until bar.childCount).map { bar.getChildAt(it) as Button }.first { it.text == "Give to a friend" }.performClick()
        // The fragment is awaited until its view exists, since the tests read views from it right
        // away.
        waitUntil("the transfer sheet") { page.supportFragmentManager.findFragmentByTag("CouponTransferFragment")?.view != null }
        return page.supportFragmentManager.findFragmentByTag("CouponTransferFragment") as CouponTransferFragment
    }

    @Test
    fun theSheetsCloseButtonDismissesIt() {
        val sheet = openSheet(signIn())
        val toolbar = sheet.requireView().findViewById<Toolbar>(R.id.coupon_transfer_toolbar)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.filterIsInstance<ImageButton>().single().performClick()
        waitUntil("the sheet closed") { !sheet.isAdded }
    }

    @Test
    fun theCountryCodeListsTheCountriesToChooseOneAndItsCancelClosesThem() {
        val sheet = openSheet(signIn())
        // "+886" appears only after the country list has loaded, so the picker is not opened
        // before it has entries.
        waitUntil("the countries") { sheet.phoneInputView.countryText.text == "+886" }
        fun countries(): PhoneInputDialog {
            sheet.phoneInputView.countryText.performClick()
            // Running the pending transactions attaches the picker at once, so the tag lookup
            // below finds it.
            sheet.childFragmentManager.executePendingTransactions()
            return sheet.childFragmentManager.findFragmentByTag("PhoneInputDialog") as PhoneInputDialog
        }
        val list = countries().requireView() as ViewGroup
        // The picker lists one row per country and ends with a Cancel row.
        assertEquals(listOf("Taiwan +886", "Hong Kong +852", "Cancel"), (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() })
        // Row 1 is "Hong Kong +852", which becomes the sheet's country code.
        list.getChildAt(1).performClick()
        assertEquals("+852", sheet.phoneInputView.countryText.text.toString())
        val again = countries()
        (again.requireView() as ViewGroup).let { it.getChildAt(it.childCount - 1) }.performClick()
        sheet.childFragmentManager.executePendingTransactions()
        assertEquals(null, sheet.childFragmentManager.findFragmentByTag("PhoneInputDialog"))
        // Cancelling removes the picker and keeps the earlier choice of "+852".
        assertEquals("+852", sheet.phoneInputView.countryText.text.toString())
    }

    @Test
    fun aHeldCouponIsGivenToAPhoneNumberAfterAnEmptyAndAMalformedOneAreRefused() {
        val member = signIn()
        val friend = ShopState.Member(2, "M0002", "Member Two", 12, 0)
        // The friend's account carries the phone number used below, so the transfer has a member
        // to reach.
        server.state.login.accounts += LoginState.Account("0987654321", "secret456", friend)
        val sheet = openSheet(member)
        waitUntil("the countries") { sheet.phoneInputView.countryText.text == "+886" }
        val submit = sheet.requireView().findViewById<TextView>(R.id.coupon_transfer_submit_button)

        submit.performClick()
        // An empty number is refused at once, without waiting, while the malformed one needs a
        // wait for its message.
        assertEquals("Please enter a phone number.", sheet.phoneInputView.alertText.text.toString())
        sheet.phoneInputView.input.setText("12345")
        submit.performClick()
        waitUntil("the malformed number refused") { sheet.phoneInputView.alertText.text.toString() == "The phone number is not valid." }

        sheet.phoneInputView.input.setText("0987654321")
        submit.performClick()
        // The confirmation names the full number with the default "+886" code.
        waitUntil("the number to confirm") { ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text?.contains("+886 0987654321") == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil("the coupon given") { server.state.coupons.held(friend).any { it.couponId == 701L && it.status == "Collected" } }
        // After the transfer the member's only held copy is marked "Transferred" rather than
        // removed.
        assertEquals("Transferred", server.state.coupons.held(member).single().status)
        // Either check counts as closed: the sheet's view hidden or the fragment removed.
        waitUntil("the sheet closed") { sheet.view?.visibility != View.VISIBLE || !sheet.isAdded }
    }
}
