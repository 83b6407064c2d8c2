/*
 * Robolectric tests that sign a member in, open the main screen from the welcome page, switch to
 * the member zone and find one link row by its type. memberZoneRow runs that shared path and
 * returns the activity, the member zone fragment and the laid-out row view. Each test first seeds
 * the server state the row reads, then taps or long-presses the row and waits for the popup or
 * dialog it opens. views flattens a dialog's view tree so that MemberCustomInfoView rows can be
 * found whatever layout holds them.
 */
package com.torlanix.brivanor.v3

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.brivanor.cardmanager.MemberCustomInfoView
import app.handlers.CmsResourceIds
import brivanor.BrivaNorAdapter
import brivanor.ClickHandler
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.torlanix.MainActivity
import com.torlanix.R
import com.torlanix.WelcomePageActivity
import com.torlanix.referee.EmployeeReferralCodePopup
import memberzonelink.BrivaNorLinkItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import shopserver.PopupsState
import testing.ShopTest

/**
 * The member zone's info rows: a location member's consumption info shows the shop's custom rules, each a
 * MemberCustomInfoView; the employee referral row shows who referred the member.
 */
@RunWith(RobolectricTestRunner::class)
class MemberOtherInfoTest : ShopTest() {
    /**
     * Walks the tree depth first and lists every descendant before its parent, with the root last;
     * a view that is not a ViewGroup gives a one-item list.
     */
    private fun views(v: View): List<View> = if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } + v else listOf(v)

    /** Signs in, opens the member zone from the Member tab and finds its link row of type. */
    private fun memberZoneRow(type: BrivaNorLinkItem.Type): Triple<MainActivity, BrivaNorFragmentV3, View> {
        signIn()
        val welcome = Robolectric.buildActivity(WelcomePageActivity::class.java).setup().get()
        var intent: Intent? = null
        // The welcome page starts the main screen on its own, so the test polls for that start;
        // nextStartedActivity consumes the intent, which is kept for building MainActivity with
        // the same extras.
        waitUntil("the main screen") { intent = shadowOf(welcome).nextStartedActivity; intent != null }
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // Setting selectedItemId runs the navigation listener as a tap would, which swaps the
        // member zone fragment into content_frame.
        main.findViewById<BottomNavigationView>(CmsResourceIds.bottom_navigation).selectedItemId = 1
        lateinit var fragment: BrivaNorFragmentV3
        waitUntil("the member zone") {
            // Until the fragment is attached the cast gives null and this poll returns false, so
            // the lateinit is only assigned to a real fragment.
            fragment = main.supportFragmentManager.findFragmentById(CmsResourceIds.content_frame) as? BrivaNorFragmentV3 ?: return@waitUntil false
            // Both conditions are needed: data present and loading finished, so the adapter
            // already holds the link rows when they are searched.
            fragment.viewModel.brivaNorLiveData.value != null && fragment.viewModel.isLoading.value == false
        }
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.brivanor_recyclerview)
        val position = (list.adapter as BrivaNorAdapter).items.indexOfFirst { it is BrivaNorLinkItem && it.type == type }
        // RecyclerView binds only rows on screen, so the row is scrolled into view and the test
        // waits for its view holder before using itemView.
        list.scrollToPosition(position)
        waitUntil("the row") { list.findViewHolderForAdapterPosition(position) != null }
        return Triple(main, fragment, list.findViewHolderForAdapterPosition(position)!!.itemView)
    }

    @Test
    fun aReferredMembersEmployeeReferralRowShowsTheEmployeeOnALongPress() {
        // Seeds the referrer's channel, name and code before sign-in so the member zone includes
        // the referral row and the popup can show them.
        server.state.popups.referee = PopupsState.Employee(7, "Mei Lin", "Harbor Store", "EMP007")
        val (main, _, row) = memberZoneRow(BrivaNorLinkItem.Type.EmployeeReferralCodeInfo)
        row.performLongClick()
        var popup: EmployeeReferralCodePopup? = null
        waitUntil("the referral popup") {
            popup = main.supportFragmentManager.findFragmentByTag("EmployeeReferralCodePopup") as? EmployeeReferralCodePopup
            popup?.view != null
        }
        // The popup joins channel, employee name and employee code in that order, one per line.
        assertEquals(
            "Channel: Harbor Store\nEmployee: Mei Lin\nEmployee code: EMP007",
            popup!!.requireView().findViewById<TextView>(CmsResourceIds.action_popup_message).text.toString(),
        )
    }

    @Test
    fun theConsumptionInfoRowShowsTheShopsCustomRulesAndWhenTheTradesCameIn() {
        // At the stand-in, a shop with third-party sign-in runs location members.
        server.state.login.thirdPartyAuthUrl = "${server.baseUrl}thirdparty/signin"
        // Two custom rules under key 1L; the dialog is expected to list them in this order, each
        // title with its value.
        server.state.memberZone.customRules[1L] = listOf("Spent this year" to "$12,400", "Store visits" to "8")
        val (_, fragment, row) = memberZoneRow(BrivaNorLinkItem.Type.VipMemberOtherInfo)
        row.performClick()

        var rows = emptyList<MemberCustomInfoView>()
        waitUntil("the consumption info") {
            // Dialogs are not fragments here, so every dialog shown so far is searched through its
            // window's decor view.
            rows = ShadowDialog.getShownDialogs().flatMap { views(it.window!!.decorView) }.filterIsInstance<MemberCustomInfoView>()
            rows.isNotEmpty()
        }
        // After the custom rules the dialog adds a last-updated row whose value is empty.
        assertEquals(
            listOf("Spent this year" to "$12,400", "Store visits" to "8", "Last updated: 2026/12/01 08:00" to ""),
            rows.map { it.binding.title.text.toString() to it.binding.value.text.toString() },
        )

        // A dialog's button set with brivanor.ClickHandler's member zone branch shows the member info again.
        val shown = ShadowDialog.getShownDialogs().first { it.isShowing && views(it.window!!.decorView).any { v -> v is MemberCustomInfoView } }
        // Dismissing it first means the wait below can succeed only on a newly built dialog, which
        // it tells apart with the identity check against shown.
        shown.dismiss()
        ClickHandler(fragment, 0).onClick(shown, DialogInterface.BUTTON_POSITIVE)
        waitUntil("the member info again") {
            ShadowDialog.getShownDialogs().any { it !== shown && it.isShowing && views(it.window!!.decorView).any { v -> v is MemberCustomInfoView } }
        }
    }
}
