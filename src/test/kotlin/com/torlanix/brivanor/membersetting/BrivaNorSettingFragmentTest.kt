/*
 * Tests the member settings form in BrivaNorSettingActivity, reached three ways: from the member
 * zone's link, from routes, and with the RegisterMustFill requirement. openForm builds the
 * activity from whatever intent the main screen started. It then waits until the fragment's view
 * model has the member's fields and has stopped loading. Saving is a click on the save button
 * followed by a looper idle. Results are read from field errors, the error dialog, the check
 * group's error view, toasts, the opened-card gift dialog and the fake server's stored profiles.
 * The header's store membership link and the open-card invitation are covered too.
 */
package com.torlanix.brivanor.membersetting

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.handlers.CmsResourceIds
import app.memberstate.FieldRequirement
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.torlanix.MainActivity
import com.torlanix.R
import com.torlanix.WelcomePageActivity
import com.torlanix.base.views.dialog.ErrorDialogFragment
import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import com.torlanix.nineyirouter.RouterHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import routes.RouteNames
import testing.ShopTest

/** The member settings form, from the member zone's link: load, check, save, and the card's opening. */
@RunWith(RobolectricTestRunner::class)
class BrivaNorSettingFragmentTest : ShopTest() {

    private fun startMainScreen(): MainActivity {
        val welcome = Robolectric.buildActivity(WelcomePageActivity::class.java).setup().get()
        var intent: Intent? = null
        waitUntil("the main screen") { intent = shadowOf(welcome).nextStartedActivity; intent != null }
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    /** Opens the form as the started intent asks and waits for the member's fields. */
    private fun openForm(intent: Intent): Pair<BrivaNorSettingActivity, BrivaNorSettingFragment> {
        // Guards against a route that starts a different screen, since the rest of openForm
        // assumes this activity.
        assertEquals(BrivaNorSettingActivity::class.java.name, intent.component?.className)
        val activity = Robolectric.buildActivity(BrivaNorSettingActivity::class.java, intent).setup().get()
        // The activity adds the form under its TAG, so the cast throws if the fragment is missing.
        val form = activity.supportFragmentManager.findFragmentByTag(BrivaNorSettingActivity.TAG) as BrivaNorSettingFragment
        // Waiting for both the data and loading == false means the fields are filled before the
        // test reads them.
        waitUntil("the member's fields") { form.viewModel.memberSetting.value != null && form.viewModel.loading.value == false }
        return activity to form
    }

    /** The member zone's "Member settings" link opens the form. */
    private fun openFromMemberZone(): Pair<BrivaNorSettingActivity, BrivaNorSettingFragment> {
        val main = startMainScreen()
        // Selecting item id 1 switches the bottom navigation to the member zone, which relies on
        // that tab's item id being 1.
        main.findViewById<BottomNavigationView>(CmsResourceIds.bottom_navigation).selectedItemId = 1
        var zone: BrivaNorFragmentV3? = null
        waitUntil("the member zone") {
            zone = main.supportFragmentManager.findFragmentById(CmsResourceIds.content_frame) as? BrivaNorFragmentV3
            // The zone counts as ready only once its data is loaded and loading has ended. Before
            // that, its list may still be empty.
            zone?.viewModel?.brivaNorLiveData?.value != null && zone?.viewModel?.isLoading?.value == false
        }
        val list = zone!!.requireView().findViewById<RecyclerView>(R.id.brivanor_recyclerview)
        // Scrolls one row at a time until the Member settings row is laid out, because
        // findViewHolderForAdapterPosition returns null for rows that are not laid out. first
        // throws if no row has that title.
        val position = (0 until list.adapter!!.itemCount).first { position ->
            list.scrollToPosition(position)
            waitUntil("row $position") { list.findViewHolderForAdapterPosition(position) != null }
            list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(R.id.brivanor_item_title)?.text == "Member settings"
        }
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        // The link starts the form's activity, and openForm builds that activity from the captured
        // intent.
        return openForm(shadowOf(main).nextStartedActivity)
    }

    private fun save(form: BrivaNorSettingFragment) {
        form.saveButton.performClick()
        // Idling lets the click's posted work, such as showing errors, dialogs or starting the
        // save, run before the assertions.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theMemberEditsAndSavesTheirInformation() {
        val member = signIn()
        val (activity, form) = openFromMemberZone()
        val fields = form.memberSettingFieldView
        assertEquals("Member One", fields.nameInput.text.toString())
        assertEquals("1990/05/07", fields.birthdayInput.text.toString())
        // A birthday that is already stored cannot be edited, so its input is disabled.
        assertFalse("a given birthday stays", fields.birthdayInput.isEnabled)
        assertEquals("0912345678", fields.cellPhone.text.toString())

        fields.nameInput.setText("Member Uno")
        fields.emailInput.setText("uno@example.com")
        // Ticking the must checkbox accepts the required terms. Without it the save is blocked, as
        // the next test shows.
        fields.fieldLayout!!.optionsCheckGroup.binding.must.isChecked = true
        save(form)
        // A successful save closes the activity and shows a toast.
        waitUntil("the save") { activity.isFinishing }
        assertEquals("Your member information is saved.", ShadowToast.getTextOfLatestToast())
        val saved = server.state.memberSetting.profiles[member.memberId]!!
        assertEquals("Member Uno" to "uno@example.com", saved.fullName to saved.email)
    }

    @Test
    fun anEmptyRequiredFieldOrUncheckedTermsKeepTheFormFromSaving() {
        val member = signIn()
        // The stored profile leaves the birthday empty, so the birthday input stays editable and
        // required.
        server.state.memberSetting.profiles[member.memberId] = shopserver.MemberSettingState.Profile("Member One", "", "", "", "0912345678")
        // The member data route starts the form's activity from the main screen. Its intent is
        // captured and then opened by openForm.
        val intent = RouterHelper.build(RouteNames.routingMemberDataFragment).let {
            val main = startMainScreen()
            it.navigate(main, null)
            shadowOf(main).nextStartedActivity
        }
        val (activity, form) = openForm(intent)
        val fields = form.memberSettingFieldView
        fields.nameInput.setText("")
        save(form)
        // The emptied name and the never-set birthday are both flagged at once, and an error
        // dialog sums them up.
        assertEquals("Required", fields.nameInput.error.toString())
        assertEquals("Required", fields.birthdayInput.error.toString())
        val dialog = activity.supportFragmentManager.findFragmentByTag(ErrorDialogFragment.TAG) as ErrorDialogFragment
        assertEquals("Please fill in the required fields.", (dialog.dialog as AlertDialog).findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.dismiss()

        // The birthday is picked: the picker starts today, the date is set on it and confirmed.
        fields.nameInput.setText("Member One")
        fields.birthdayInput.performClick()
        val picker = ShadowDialog.getLatestDialog() as AlertDialog
        // DatePicker month 0 is January, so (2000, 0, 2) is shown as 2000/01/02 with zero padding.
        findDatePicker(picker.window!!.decorView).updateDate(2000, 0, 2)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("2000/01/02", fields.birthdayInput.text.toString())

        save(form)
        // Saving with the terms unchecked shows the check group's error and stores nothing, so the
        // server's birthday is still empty.
        assertEquals(android.view.View.VISIBLE, fields.fieldLayout!!.optionsCheckGroup.binding.checkedError.visibility)
        assertEquals("", server.state.memberSetting.profiles[member.memberId]!!.birthday)

        fields.fieldLayout!!.optionsCheckGroup.binding.must.isChecked = true
        save(form)
        waitUntil("the save") { activity.isFinishing }
        // Once the terms are checked the save goes through and the picked birthday reaches the
        // server.
        assertEquals("2000/01/02", server.state.memberSetting.profiles[member.memberId]!!.birthday)
    }

    @Test
    fun openingTheVipCardShowsTheOpenCardGift() {
        val member = signIn()
        val main = startMainScreen()
        // The requirement is passed by its enum name. With RegisterMustFill, a save opens the
        // member's card, as the gift dialog below shows.
        router.RouteHelperJava.build(Bundle().apply { putString(BrivaNorSettingFragment.ARG_REQUIREMENT, FieldRequirement.RegisterMustFill.name) }, RouteNames.routingBrivaNorSettingActivity)
            .navigate(main, null)
        val (activity, form) = openForm(shadowOf(main).nextStartedActivity)
        form.memberSettingFieldView.fieldLayout!!.optionsCheckGroup.binding.must.isChecked = true
        save(form)
        var gift: AlertDialog? = null
        waitUntil("the open-card gift") {
            // Only a showing alert counts, and its open_card_msg view must carry the gift text.
            gift = (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }
            gift?.findViewById<TextView>(R.id.open_card_msg)?.text?.toString() == "Your card is open! Your card opening gift is in your coupons."
        }
        assertTrue(member.memberId in server.state.memberSetting.openedCards)
        // Signing in again takes the opened card to the device.
        gift!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
        // The finished activity and this toast show that the gift's confirm button ran the sign-in
        // before the form closed.
        assertEquals("You are signed in with your member card.", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theFormsHeaderBindsTheStoreMembershipAndTheOpenCardInvitationFollowsItsValidation() {
        signIn()
        // The validation is set on the server before the app starts, so the form reads it when it
        // loads.
        server.state.memberZone.openCardValidation = "RejectNotOpenUserOpen"
        val (activity, form) = openFromMemberZone()
        val header = form.requireView().findViewById<TextView>(R.id.member_has_locationmember)
        // The header's text is set only after loading, so the test waits for the binding label.
        waitUntil("the binding button") { header.text == "Bind your store membership" }
        header.performClick()
        // The click starts an activity whose route extra names the member binding fragment.
        assertEquals("com.torlanix.base.router.args.MemberBindingFragment", shadowOf(activity).nextStartedActivity.extras!!.getString("route"))
        // The validation offers the card's opening; its invitation closes on a tap.
        val upgrade = (form.requireView().findViewById<TextView>(R.id.member_has_locationmember).parent.parent.parent as android.view.ViewGroup).getChildAt(1)
        waitUntil("the invitation") { upgrade.visibility == android.view.View.VISIBLE }
        upgrade.performClick()
        // The invitation hides right after the tap, with no wait.
        assertEquals(android.view.View.GONE, upgrade.visibility)
    }

    /**
     * Unlike the member binding test's helper, this one throws when no DatePicker exists. A
     * non-group view throws on the cast, and runCatching turns each failing branch into null so
     * the search goes on. firstNotNullOf then throws if every branch fails.
     */
    private fun findDatePicker(view: android.view.View): android.widget.DatePicker =
        view as? android.widget.DatePicker ?: (view as android.view.ViewGroup).let { group ->
            (0 until group.childCount).firstNotNullOf { runCatching { findDatePicker(group.getChildAt(it)) }.getOrNull() }
        }
}
