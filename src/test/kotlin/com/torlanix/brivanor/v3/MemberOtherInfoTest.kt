package com.torlanix.brivanor.v3

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.brivanor.cardmanager.MemberCustomInfoView
import app.handlers.CmsResourceIds
import brivanor.BrivaNorAdapter
import brivanor.ClickHandler
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.torlanix.MainActivity
import com.torlanix.R
import com.torlanix.WelcomePageActivity
import memberzonelink.BrivaNorLinkItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.ShopTest

/** A location member's consumption info: the member zone's row shows the shop's custom rules, each a MemberCustomInfoView. */
@RunWith(RobolectricTestRunner::class)
class MemberOtherInfoTest : ShopTest() {
    private fun views(v: View): List<View> = if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } + v else listOf(v)

    @Test
    fun theConsumptionInfoRowShowsTheShopsCustomRulesAndWhenTheTradesCameIn() {
        // At the stand-in, a shop with third-party sign-in runs location members.
        server.state.login.thirdPartyAuthUrl = "${server.baseUrl}thirdparty/signin"
        server.state.memberZone.customRules[1L] = listOf("Spent this year" to "$12,400", "Store visits" to "8")
        signIn()
        val welcome = Robolectric.buildActivity(WelcomePageActivity::class.java).setup().get()
        var intent: Intent? = null
        waitUntil("the main screen") { intent = shadowOf(welcome).nextStartedActivity; intent != null }
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        main.findViewById<BottomNavigationView>(CmsResourceIds.bottom_navigation).selectedItemId = 1
        lateinit var fragment: BrivaNorFragmentV3
        waitUntil("the member zone") {
            fragment = main.supportFragmentManager.findFragmentById(CmsResourceIds.content_frame) as? BrivaNorFragmentV3 ?: return@waitUntil false
            fragment.viewModel.brivaNorLiveData.value != null && fragment.viewModel.isLoading.value == false
        }
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.brivanor_recyclerview)
        val position = (list.adapter as BrivaNorAdapter).items.indexOfFirst { it is BrivaNorLinkItem && it.type == BrivaNorLinkItem.Type.VipMemberOtherInfo }
        list.scrollToPosition(position)
        waitUntil("the row") { list.findViewHolderForAdapterPosition(position) != null }
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()

        var rows = emptyList<MemberCustomInfoView>()
        waitUntil("the consumption info") {
            rows = ShadowDialog.getShownDialogs().flatMap { views(it.window!!.decorView) }.filterIsInstance<MemberCustomInfoView>()
            rows.isNotEmpty()
        }
        assertEquals(
            listOf("Spent this year" to "$12,400", "Store visits" to "8", "Last updated: 2026/12/01 08:00" to ""),
            rows.map { it.binding.title.text.toString() to it.binding.value.text.toString() },
        )

        // A dialog's button set with brivanor.ClickHandler's member zone branch shows the member info again.
        val shown = ShadowDialog.getShownDialogs().first { it.isShowing && views(it.window!!.decorView).any { v -> v is MemberCustomInfoView } }
        shown.dismiss()
        ClickHandler(fragment, 0).onClick(shown, DialogInterface.BUTTON_POSITIVE)
        waitUntil("the member info again") {
            ShadowDialog.getShownDialogs().any { it !== shown && it.isShowing && views(it.window!!.decorView).any { v -> v is MemberCustomInfoView } }
        }
    }
}
