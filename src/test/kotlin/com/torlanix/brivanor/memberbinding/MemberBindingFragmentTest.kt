/*
 * Tests the store member binding screen, opened the way the member settings form opens it. That
 * means going through the content redirect route into ContentFragmentHolderActivity, with a member
 * card id in the arguments. The test enters a phone number, picks the birth month in a date picker
 * dialog and presses the bind button. The fake server either binds the phone to the member or
 * refuses it. Both outcomes end in a dialog whose confirm button finishes the holder activity.
 */
package com.torlanix.brivanor.memberbinding

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.MainActivity
import com.torlanix.WelcomePageActivity
import com.torlanix.base.router.args.ContentRedirectActivityArgs
import com.torlanix.base.views.dialog.ErrorDialogFragment
import com.torlanix.nineyirouter.RouterHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import routes.RouteNames
import testing.ShopTest

/** The store member binding: a store member that doesn't match is refused, one that does is bound. */
@RunWith(RobolectricTestRunner::class)
class MemberBindingFragmentTest : ShopTest() {

    /**
     * Searches the view tree depth-first for the first DatePicker and returns null when there is
     * none. The picker is found by type inside the dialog's decor view.
     */
    private fun findDatePicker(view: View): DatePicker? = view as? DatePicker
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { findDatePicker(group.getChildAt(it)) } }

    private fun open(): Pair<ContentFragmentHolderActivity, MemberBindingFragment> {
        val welcome = Robolectric.buildActivity(WelcomePageActivity::class.java).setup().get()
        var intent: Intent? = null
        waitUntil("the main screen") { intent = shadowOf(welcome).nextStartedActivity; intent != null }
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // As the member settings form opens it: in a screen of its own, with the member card's id.
        val args = android.os.Bundle().apply { putLong(MemberBindingFragment.ARG_MEMBER_ID, 11) }
        RouterHelper.build(RouteNames.routingContentRedirectActivity)
            .withExtras(ContentRedirectActivityArgs(RouteNames.routingMemberBindingFragment, args)).navigate(main, null)
        val holder = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // Idling lets the holder add its fragment before the lookup. single() throws if none or
        // more than one has been added.
        shadowOf(Looper.getMainLooper()).idle()
        return holder to holder.supportFragmentManager.fragments.filterIsInstance<MemberBindingFragment>().single()
    }

    private fun pickBirthMonth(fragment: MemberBindingFragment, year: Int, month: Int) {
        fragment.birthMonthInput.performClick()
        val picker = ShadowDialog.getLatestDialog() as AlertDialog
        // DatePicker months are zero-based, so month 4 is May. The day is fixed to 1 because only
        // the month is used.
        findDatePicker(picker.window!!.decorView)!!.updateDate(year, month, 1)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theStoreMemberOfThePhoneAndBirthMonthIsBound() {
        val member = signIn()
        val (holder, fragment) = open()
        fragment.phoneInput.setText("0912345678")
        pickBirthMonth(fragment, 1990, 4)
        // Trace: year 1990 with zero-based month 4 shows as 1990-5, one-based and without a
        // leading zero.
        assertEquals("1990-5", fragment.birthMonthInput.text.toString())
        (fragment.phoneInput.parent as ViewGroup).getChildAt(3).performClick()
        var success: AlertDialog? = null
        waitUntil("the binding") {
            // Only a showing alert whose message starts with the success text counts, so earlier
            // dialogs such as the date picker are ignored.
            success = (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing && it.findViewById<TextView>(android.R.id.message)?.text?.startsWith("Your store membership") == true }
            success != null
        }
        assertEquals("0912345678", server.state.memberSetting.boundStoreMembers[member.memberId])
        success!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Confirming the success message closes the whole holder activity.
        assertTrue(holder.isFinishing)
    }

    @Test
    fun aStoreMemberThatDoesNotMatchIsRefusedAndClosesTheScreen() {
        val member = signIn()
        val (holder, fragment) = open()
        fragment.phoneInput.setText("0912345678")
        (fragment.phoneInput.parent as ViewGroup).getChildAt(3).performClick()
        // With no birth month chosen, the press is refused at once on the device.
        assertEquals("Required", fragment.birthMonthInput.error.toString())

        // This year differs from the binding case, so the server finds no matching store member.
        pickBirthMonth(fragment, 1991, 4)
        (fragment.phoneInput.parent as ViewGroup).getChildAt(3).performClick()
        var error: ErrorDialogFragment? = null
        waitUntil("the refusal") {
            error = holder.supportFragmentManager.findFragmentByTag(ErrorDialogFragment.TAG) as? ErrorDialogFragment
            error?.dialog?.isShowing == true
        }
        val dialog = error!!.dialog as AlertDialog
        assertEquals("No store member has this phone number and birth month.", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertNull(server.state.memberSetting.boundStoreMembers[member.memberId])
        shadowOf(Looper.getMainLooper()).idle()
        // After the refusal the loading dialog is closed, and only the error dialog remains.
        assertFalse(fragment.loadingDialog.dialog.isShowing)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Closing the error dialog finishes the holder activity, just as the success path does.
        assertTrue(holder.isFinishing)
    }
}
