package com.torlanix.brivanor.v3.cardmanager

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.handlers.CmsResourceIds
import brivanor.BrivaNorAdapter
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.torlanix.MainActivity
import com.torlanix.R
import com.torlanix.WelcomePageActivity
import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import memberzonelink.MemberCardItem as MemberZoneCardRow
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.robolectric.shadows.ShadowToast
import shopserver.CardState
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.ShopTest

@RunWith(RobolectricTestRunner::class)
class MemberCardManagerTest : ShopTest() {

    /** Signs in, opens the member zone and taps its member card, as a member does; the card manager's list. */
    private fun openCardManager(): MemberCardManagerFragment {
        signIn()
        val welcome = Robolectric.buildActivity(WelcomePageActivity::class.java).setup().get()
        var intent: Intent? = null
        waitUntil("the main screen") { intent = shadowOf(welcome).nextStartedActivity; intent != null }
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        main.findViewById<BottomNavigationView>(CmsResourceIds.bottom_navigation).selectedItemId = 1
        var zone: BrivaNorFragmentV3? = null
        waitUntil("the member zone") {
            zone = main.supportFragmentManager.findFragmentById(CmsResourceIds.content_frame) as? BrivaNorFragmentV3
            zone?.viewModel?.brivaNorLiveData?.value != null && zone?.viewModel?.isLoading?.value == false
        }
        val list = zone!!.requireView().findViewById<RecyclerView>(R.id.brivanor_recyclerview)
        val position = (list.adapter as BrivaNorAdapter).items.indexOfFirst { it is MemberZoneCardRow }
        list.scrollToPosition(position)
        waitUntil("the member card row") { list.findViewHolderForAdapterPosition(position) != null }
        list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.brivanor_card_barcode).performClick()
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(MemberCardManagerActivity::class.java.name, opened.component?.className)
        val manager = Robolectric.buildActivity(MemberCardManagerActivity::class.java, opened).setup().get()
        val fragment = manager.supportFragmentManager.findFragmentByTag("MemberCardManagerFragment") as MemberCardManagerFragment
        waitUntil("the member's cards") { fragment.adapterState.value!!.itemCount > 0 }
        return fragment
    }

    /** The row of the card of this code, laid out. */
    private fun cardRow(fragment: MemberCardManagerFragment, code: String): View {
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.member_card_list)
        val position = fragment.adapterState.value!!.items.indexOfFirst { it.code == code }
        list.scrollToPosition(position)
        waitUntil("the card $code") { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun theMemberZonesCardOpensTheMembersCardsWithTheirPointsAndStoredValue() {
        server.state.memberZone.displaySettings["isEnableStoredValue"] = true
        val fragment = openCardManager()
        val items = fragment.adapterState.value!!.items
        assertEquals(listOf("M0001", ""), items.map { it.code })
        assertEquals(CardManagerState.CardType.Footer, items.last().type)
        val row = cardRow(fragment, "M0001")
        assertEquals("Online member card", row.findViewById<TextView>(R.id.card_title).text)
        assertEquals("1,200 pts", row.findViewById<TextView>(R.id.point).text)
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.stored_value_layout).visibility)
        assertEquals("$500", row.findViewById<TextView>(R.id.stored_value).text.toString())
    }

    /** The member has its online card and a store card of 300 points. */
    private fun withAStoreCard() {
        server.state.cards.cards[1] = mutableListOf(CardState.Card("M0001", 1, BigDecimal(1200), BigDecimal(500), true), CardState.Card("2000000002", 2, BigDecimal(300)))
    }

    /** Taps the button of the popup shown under tag, once it shows. */
    private fun tapPopup(fragment: MemberCardManagerFragment, tag: String, button: Int) {
        var popup: DialogFragment? = null
        waitUntil("the popup $tag") { popup = fragment.parentFragmentManager.findFragmentByTag(tag) as? DialogFragment; popup?.view != null }
        popup!!.requireView().findViewById<View>(button).performClick()
    }

    private fun codes(fragment: MemberCardManagerFragment) = fragment.adapterState.value!!.items.map { it.code }

    @Test
    fun aLongPressOnACardMakesItTheDefault() {
        withAStoreCard()
        val fragment = openCardManager()
        cardRow(fragment, "2000000002").findViewById<View>(R.id.card_info_area).performLongClick()
        waitUntil("the store card as default") { fragment.adapterState.value!!.items.any { it.code == "2000000002" && it.isDefault } }
        assertEquals("2000000002", server.state.cards.defaults[1L])
        assertEquals("Default card set", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun unbindingACardAsksThenShowsWhatWasUnbound() {
        withAStoreCard()
        server.state.cards.transferOnRemove = false
        val fragment = openCardManager()
        cardRow(fragment, "2000000002").findViewById<View>(R.id.delete).performClick()
        tapPopup(fragment, "NormalCustomDialog", CmsResourceIds.action_popup_confirm)
        tapPopup(fragment, "MemberCardOperationSuccessPopup", CmsResourceIds.action_popup_confirm)
        waitUntil("the list without the card") { codes(fragment) == listOf("M0001", "") }
        assert(server.state.cards.unbound.containsKey("2000000002"))
    }

    @Test
    fun unbindingACardWithPointsCanMoveThemToTheDefaultCardFirst() {
        withAStoreCard()
        val fragment = openCardManager()
        cardRow(fragment, "2000000002").findViewById<View>(R.id.delete).performClick()
        tapPopup(fragment, "UnbindAndTransferPointMemberCardPopup", R.id.unbind_transfer_confirm)
        tapPopup(fragment, "MemberCardOperationSuccessPopup", CmsResourceIds.action_popup_confirm)
        waitUntil("the list without the card") { codes(fragment) == listOf("M0001", "") }
        assertEquals(BigDecimal(1500), server.state.cards.cards[1L]!!.single().points)
    }

    /** Taps the footer's bind button and types code into the bind page, then taps bind. */
    private fun bind(fragment: MemberCardManagerFragment, code: String): MemberBindCardFragment {
        val footer = cardRow(fragment, "")
        footer.findViewById<View>(R.id.member_card_bind).performClick()
        var page: MemberBindCardFragment? = null
        waitUntil("the bind page") { page = fragment.parentFragmentManager.findFragmentByTag("MemberBindCardFragment") as? MemberBindCardFragment; page?.view != null }
        page!!.binding.codeInput.setText(code)
        page!!.requireView().findViewById<View>(R.id.member_card_bind_confirm).performClick()
        return page!!
    }

    @Test
    fun bindingAShopsCardByItsCodeAddsItToTheList() {
        val fragment = openCardManager()
        bind(fragment, "2000000001")
        waitUntil("the bound card in the list") { codes(fragment) == listOf("M0001", "2000000001", "") }
        assertEquals(null, fragment.parentFragmentManager.findFragmentByTag("MemberBindCardFragment"))
    }

    @Test
    fun aWrongCardCodeIsRefusedAndAShortOneIsMarked() {
        val fragment = openCardManager()
        val page = bind(fragment, "123")
        assertEquals("The card number is not complete.", page.binding.codeWarning.text)
        page.binding.codeInput.setText("2999999999")
        page.requireView().findViewById<View>(R.id.member_card_bind_confirm).performClick()
        assertEquals(View.GONE, page.binding.codeWarning.visibility)
        var popup: DialogFragment? = null
        waitUntil("the fail popup") { popup = page.parentFragmentManager.findFragmentByTag("NormalCustomDialog") as? DialogFragment; popup?.view != null }
        assertEquals("The card can't be bound", popup!!.requireView().findViewById<TextView>(CmsResourceIds.action_popup_title).text)
    }

    @Test
    fun aCardsPointsMoveToTheCardChosenInTheSheet() {
        withAStoreCard()
        val fragment = openCardManager()
        cardRow(fragment, "2000000002").findViewById<View>(R.id.point_transfer_layout).performClick()
        tapPopup(fragment, "CardPointTransferBottomSheet", R.id.point_transfer_confirm)
        waitUntil("the store card without points") { fragment.adapterState.value.items.any { it.code == "2000000002" && it.point?.signum() == 0 } }
        assertEquals(BigDecimal(1500), server.state.cards.cards[1L]!!.first { it.code == "M0001" }.points)
    }
}
