package com.torlanix.brivanor.v3

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.handlers.CmsResourceIds
import brivanor.BrivaNorAdapter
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
import shopserver.PopupsState
import testing.ShopTest

/** The member zone's employee referral row: it shows for a member an employee referred, and its long press shows the referral. */
@RunWith(RobolectricTestRunner::class)
class EmployeeReferralRowTest : ShopTest() {

    @Test
    fun aReferredMembersRowShowsAndItsLongPressShowsTheEmployee() {
        server.state.popups.referee = PopupsState.Employee(7, "Mei Lin", "Harbor Store", "EMP007")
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
        val position = (list.adapter as BrivaNorAdapter).items.indexOfFirst { it is BrivaNorLinkItem && it.type == BrivaNorLinkItem.Type.EmployeeReferralCodeInfo }
        list.scrollToPosition(position)
        waitUntil("the row") { list.findViewHolderForAdapterPosition(position) != null }
        list.findViewHolderForAdapterPosition(position)!!.itemView.performLongClick()

        var popup: EmployeeReferralCodePopup? = null
        waitUntil("the referral popup") {
            popup = main.supportFragmentManager.findFragmentByTag("EmployeeReferralCodePopup") as? EmployeeReferralCodePopup
            popup?.view != null
        }
        assertEquals(
            "Channel: Harbor Store\nEmployee: Mei Lin\nEmployee code: EMP007",
            popup!!.requireView().findViewById<TextView>(CmsResourceIds.action_popup_message).text.toString(),
        )
    }
}
