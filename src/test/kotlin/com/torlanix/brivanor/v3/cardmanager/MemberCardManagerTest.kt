/*
 * Robolectric tests of the member card manager: listing cards, setting the default, unbinding with
 * or without moving points, binding by code, moving points, opening the wallet and the barcode,
 * and finding forgotten cards through SMS or voice codes. Every test seeds the server state first.
 * openCardManager then signs in, opens the member zone, taps its card and builds the card manager
 * activity from the intent that tap started. cardRow, tapPopup and bind drive the list and its
 * popups, and each waits because fragment commits and server replies arrive asynchronously.
 * Assertions check both what the screen shows and what the server state recorded.
 */
package com.torlanix.brivanor.v3.cardmanager

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import com.payments91app.sdk.wallet.WalletActivity
import com.torlanix.base.config.MemberPrefs
import org.robolectric.shadows.ShadowActivity
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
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
import org.junit.Assert.assertNotNull
import android.widget.ImageView
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import com.torlanix.brivanor.barcode.dratera.CarrierDialogFragment
import org.robolectric.shadows.ShadowToast
import shopserver.CardState
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.ShopTest
import com.torlanix.brivanor.v3.cardmanager.forgetcard.ForgetMemberCardFragment
import com.torlanix.brivanor.v3.cardmanager.forgetcard.ForgottenMemberCardBindFragment
import com.torlanix.brivanor.v3.cardmanager.forgetcard.VerifyCodeFragment
import com.torlanix.brivanor.v3.cardmanager.forgetcard.VerifyCodeExpiredPopup

@RunWith(RobolectricTestRunner::class)
class MemberCardManagerTest : ShopTest() {

    /** Signs in, opens the member zone and taps its member card, as a member does; the card manager's list. */
    private fun openCardManager(): MemberCardManagerFragment {
        signIn()
        val welcome = Robolectric.buildActivity(WelcomePageActivity::class.java).setup().get()
        var intent: Intent? = null
        // WelcomePageActivity starts the main screen by itself; the intent is polled for and
        // reused so MainActivity gets the same extras.
        waitUntil("the main screen") { intent = shadowOf(welcome).nextStartedActivity; intent != null }
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // Selecting the bottom navigation item runs its listener as a tap would, bringing the
        // member zone into content_frame.
        main.findViewById<BottomNavigationView>(CmsResourceIds.bottom_navigation).selectedItemId = 1
        var zone: BrivaNorFragmentV3? = null
        waitUntil("the member zone") {
            zone = main.supportFragmentManager.findFragmentById(CmsResourceIds.content_frame) as? BrivaNorFragmentV3
            // Waits for both loaded data and loading false, so the member zone's adapter already
            // holds the card row.
            zone?.viewModel?.brivaNorLiveData?.value != null && zone?.viewModel?.isLoading?.value == false
        }
        val list = zone!!.requireView().findViewById<RecyclerView>(R.id.brivanor_recyclerview)
        val position = (list.adapter as BrivaNorAdapter).items.indexOfFirst { it is MemberZoneCardRow }
        list.scrollToPosition(position)
        waitUntil("the member card row") { list.findViewHolderForAdapterPosition(position) != null }
        // Tapping the barcode view of the member zone's card is the entry point; the next
        // assertion requires it to start MemberCardManagerActivity and nothing else.
        list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.brivanor_card_barcode).performClick()
        // nextStartedActivity consumes the intent, which is then passed to buildActivity so the
        // manager gets the extras the member zone set.
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(MemberCardManagerActivity::class.java.name, opened.component?.className)
        val manager = Robolectric.buildActivity(MemberCardManagerActivity::class.java, opened).setup().get()
        // The manager activity adds its list fragment under this tag; the cast fails loudly if it
        // is missing.
        val fragment = manager.supportFragmentManager.findFragmentByTag("MemberCardManagerFragment") as MemberCardManagerFragment
        // The card list loads from the server after setup, so the test waits until the adapter
        // state holds at least one item.
        waitUntil("the member's cards") { fragment.adapterState.value!!.itemCount > 0 }
        return fragment
    }

    /** The row of the card of this code, laid out. */
    private fun cardRow(fragment: MemberCardManagerFragment, code: String): View {
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.member_card_list)
        // Matches on the card code; the footer row has an empty code, so cardRow(fragment, "")
        // returns the footer with its bind button.
        val position = fragment.adapterState.value!!.items.indexOfFirst { it.code == code }
        list.scrollToPosition(position)
        // Only rows on screen have holders, so the row is scrolled to and the test waits until it
        // is bound.
        waitUntil("the card $code") { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun theMemberZonesCardOpensTheMembersCardsWithTheirPointsAndStoredValue() {
        // Turns on the stored-value display setting; without it the stored_value_layout would not
        // be expected to show.
        server.state.memberZone.displaySettings["isEnableStoredValue"] = true
        val fragment = openCardManager()
        val items = fragment.adapterState.value!!.items
        // The list always ends with the footer, whose code is empty, after the member's cards.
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
        // Replaces the whole card list under key 1 so each test starts with exactly these two
        // cards; the online card holds 1,200 points and 500 stored value, the store card 300
        // points.
        server.state.cards.cards[1] = mutableListOf(CardState.Card("M0001", 1, BigDecimal(1200), BigDecimal(500), true), CardState.Card("2000000002", 2, BigDecimal(300)))
    }

    /** Taps the button of the popup shown under tag, once it shows. */
    private fun tapPopup(fragment: MemberCardManagerFragment, tag: String, button: Int) {
        var popup: DialogFragment? = null
        // A DialogFragment shows through an asynchronous commit, so the test waits for its view
        // before tapping the button.
        waitUntil("the popup $tag") { popup = fragment.parentFragmentManager.findFragmentByTag(tag) as? DialogFragment; popup?.view != null }
        popup!!.requireView().findViewById<View>(button).performClick()
    }

    /**
     * Card codes in list order, including the footer's empty code.
     */
    private fun codes(fragment: MemberCardManagerFragment) = fragment.adapterState.value!!.items.map { it.code }

    @Test
    fun aLongPressOnACardMakesItTheDefault() {
        withAStoreCard()
        val fragment = openCardManager()
        // The long press goes on card_info_area, the part of the row that handles it.
        cardRow(fragment, "2000000002").findViewById<View>(R.id.card_info_area).performLongClick()
        waitUntil("the store card as default") { fragment.adapterState.value!!.items.any { it.code == "2000000002" && it.isDefault } }
        // The server records the new default under key 1L, and the list marks the card as default
        // only after that reply.
        assertEquals("2000000002", server.state.cards.defaults[1L])
        assertEquals("Default card set", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun unbindingACardAsksThenShowsWhatWasUnbound() {
        withAStoreCard()
        // With transferOnRemove off, unbinding asks through the plain NormalCustomDialog; with it
        // on, as in the transfer test, the points-transfer popup shows instead.
        server.state.cards.transferOnRemove = false
        val fragment = openCardManager()
        cardRow(fragment, "2000000002").findViewById<View>(R.id.delete).performClick()
        tapPopup(fragment, "NormalCustomDialog", CmsResourceIds.action_popup_confirm)
        tapPopup(fragment, "MemberCardOperationSuccessPopup", CmsResourceIds.action_popup_confirm)
        waitUntil("the list without the card") { codes(fragment) == listOf("M0001", "") }
        // The server now lists the removed card as unbound.
        assert(server.state.cards.unbound.containsKey("2000000002"))
    }

    @Test
    fun anUnbindTheShopFailsKeepsTheCardAndSaysTheSystemIsBusy() {
        withAStoreCard()
        server.state.cards.transferOnRemove = false
        // Paths in failing make the server fail that request, so the unbind reply is an error.
        server.state.failing += "/api/member/card/unbind"
        val fragment = openCardManager()
        cardRow(fragment, "2000000002").findViewById<View>(R.id.delete).performClick()
        tapPopup(fragment, "NormalCustomDialog", CmsResourceIds.action_popup_confirm)
        waitUntil("the busy message") {
            // Searches every dialog fragment's text, since the busy message is not tied to one
            // known tag.
            fragment.parentFragmentManager.fragments.any { (it as? DialogFragment)?.view?.let { view -> "The system is busy. Please try again later." in texts(view) } == true }
        }
        // On failure the list keeps both cards and the footer, and the server never records the
        // card as unbound.
        assertEquals(listOf("M0001", "2000000002", ""), codes(fragment))
        assert(!server.state.cards.unbound.containsKey("2000000002"))
    }

    /**
     * Collects text recursively from every TextView, including subclasses such as buttons, in
     * child order.
     */
    private fun texts(view: View): List<String> = when (view) {
        is android.widget.TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun unbindingACardWithPointsCanMoveThemToTheDefaultCardFirst() {
        withAStoreCard()
        val fragment = openCardManager()
        cardRow(fragment, "2000000002").findViewById<View>(R.id.delete).performClick()
        // Cancelling first must close the popup and leave the card in place; the second press then
        // confirms the move.
        tapPopup(fragment, "UnbindAndTransferPointMemberCardPopup", R.id.unbind_cancel)
        waitUntil("the popup closed") { fragment.parentFragmentManager.findFragmentByTag("UnbindAndTransferPointMemberCardPopup") == null }
        assertEquals(listOf("M0001", "2000000002", ""), codes(fragment))
        cardRow(fragment, "2000000002").findViewById<View>(R.id.delete).performClick()
        tapPopup(fragment, "UnbindAndTransferPointMemberCardPopup", R.id.unbind_transfer_confirm)
        tapPopup(fragment, "MemberCardOperationSuccessPopup", CmsResourceIds.action_popup_confirm)
        waitUntil("the list without the card") { codes(fragment) == listOf("M0001", "") }
        // After the transfer and unbind only the online card is left, holding 1,200 + 300 = 1,500
        // points.
        assertEquals(BigDecimal(1500), server.state.cards.cards[1L]!!.single().points)
    }

    /** Taps the footer's bind button and types code into the bind page, then taps bind. */
    private fun bind(fragment: MemberCardManagerFragment, code: String): MemberBindCardFragment {
        // The footer row holds the bind button that opens the bind page.
        val footer = cardRow(fragment, "")
        footer.findViewById<View>(R.id.member_card_bind).performClick()
        var page: MemberBindCardFragment? = null
        waitUntil("the bind page") { page = fragment.parentFragmentManager.findFragmentByTag("MemberBindCardFragment") as? MemberBindCardFragment; page?.view != null }
        // Types straight into the binding's input so the bind button reads this code.
        page!!.binding.codeInput.setText(code)
        page!!.requireView().findViewById<View>(R.id.member_card_bind_confirm).performClick()
        // Returns the page even if a successful bind has already closed it, so callers can check
        // its warnings or its parent manager.
        return page!!
    }

    @Test
    fun bindingAShopsCardByItsCodeAddsItToTheList() {
        val fragment = openCardManager()
        bind(fragment, "2000000001")
        waitUntil("the bound card in the list") { codes(fragment) == listOf("M0001", "2000000001", "") }
        // A successful bind closes the bind page.
        assertEquals(null, fragment.parentFragmentManager.findFragmentByTag("MemberBindCardFragment"))
    }

    @Test
    fun aBoundCardWithPointsOffersToMoveThemToTheDefaultCard() {
        val fragment = openCardManager()
        bind(fragment, "2000000001")
        var popup: DialogFragment? = null
        waitUntil("the bind success popup") { popup = fragment.parentFragmentManager.findFragmentByTag("MemberCardOperationSuccessPopup") as? DialogFragment; popup?.view != null }
        // The success popup offers to move the new card's 300 points to the default card, naming
        // it by title and code.
        assertEquals("The card has 300 points. Move them to Online member card (M0001)? They can be used only on Online member card afterwards.",
            popup!!.requireView().findViewById<TextView>(CmsResourceIds.action_popup_message).text)
        popup!!.requireView().findViewById<View>(CmsResourceIds.action_popup_confirm).performClick()
        // Confirming moves the points on the server: 1,200 + 300 = 1,500 on the online card.
        waitUntil("the points on the default card") { server.state.cards.cards[1L]!!.first { it.code == "M0001" }.points == BigDecimal(1500) }
        // The bound card's row stays in the list with zero points, which signum() == 0 checks
        // without depending on the BigDecimal's scale.
        waitUntil("the bound card without points") { fragment.adapterState.value.items.any { it.code == "2000000001" && it.point?.signum() == 0 } }
    }

    @Test
    fun theToolbarsBackLeavesTheBindPageThenTheCardManager() {
        val fragment = openCardManager()
        // An empty code only opens the bind page here; the test needs the page on the back stack,
        // not a bound card.
        bind(fragment, "")
        val manager = fragment.requireActivity()
        val toolbar = manager.findViewById<Toolbar>(R.id.member_card_manager_toolbar)
        // The toolbar's navigation icon is its only ImageButton child, so it is found by type.
        val back = (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }
        // The first back pops the bind page and the second, with no page left, finishes the
        // manager activity.
        back.performClick()
        waitUntil("the card manager again") { fragment.parentFragmentManager.findFragmentByTag("MemberBindCardFragment") == null }
        back.performClick()
        assert(manager.isFinishing)
    }

    @Test
    fun aWrongCardCodeIsRefusedAndAShortOneIsMarked() {
        val fragment = openCardManager()
        val page = bind(fragment, "123")
        // A code that is too short is refused on the page with a warning; no popup is waited for
        // at this step.
        assertEquals("The card number is not complete.", page.binding.codeWarning.text)
        page.binding.codeInput.setText("2999999999")
        page.requireView().findViewById<View>(R.id.member_card_bind_confirm).performClick()
        // A full-length code hides the warning at once, and the server's refusal then shows the
        // fail popup.
        assertEquals(View.GONE, page.binding.codeWarning.visibility)
        var popup: DialogFragment? = null
        waitUntil("the fail popup") { popup = page.parentFragmentManager.findFragmentByTag("NormalCustomDialog") as? DialogFragment; popup?.view != null }
        assertEquals("The card can't be bound", popup!!.requireView().findViewById<TextView>(CmsResourceIds.action_popup_title).text)
    }

    @Test
    fun aCardsPointsMoveToTheCardChosenInTheSheet() {
        withAStoreCard()
        val fragment = openCardManager()
        // Tapping the points area opens the transfer sheet; its confirm leads to a second confirm
        // dialog before anything moves.
        cardRow(fragment, "2000000002").findViewById<View>(R.id.point_transfer_layout).performClick()
        tapPopup(fragment, "CardPointTransferBottomSheet", R.id.point_transfer_confirm)
        tapPopup(fragment, "NormalCustomDialog", CmsResourceIds.action_popup_confirm)
        waitUntil("the store card without points") { fragment.adapterState.value.items.any { it.code == "2000000002" && it.point?.signum() == 0 } }
        // The store card's 300 points land on the online card: 1,200 + 300 = 1,500.
        assertEquals(BigDecimal(1500), server.state.cards.cards[1L]!!.first { it.code == "M0001" }.points)
    }

    @Test
    fun tappingACardOpensItsStoredValueInTheWallet() {
        // The wallet needs both the app's member preference and the server's flag turned on.
        MemberPrefs(ApplicationProvider.getApplicationContext()).isWalletEnabled = true
        server.state.popups.walletEnabled = true
        server.state.wallet.account(1).passcode = "123456"
        val fragment = openCardManager()
        cardRow(fragment, "M0001").findViewById<View>(R.id.member_card_layout).performClick()
        var request: ShadowActivity.IntentForResult? = null
        waitUntil("the wallet screen") {
            // Each poll takes the next activity started for a result; other intents are dropped,
            // and once a wallet intent is found the Elvis keeps it.
            request = shadowOf(fragment.requireActivity()).nextStartedActivityForResult?.takeIf { it.intent.component?.className == WalletActivity::class.java.name } ?: request
            request != null
        }
        val wallet = Robolectric.buildActivity(WalletActivity::class.java, request!!.intent).setup().get()
        fun text(tag: String) = wallet.window.decorView.findViewWithTag<TextView>(tag)?.text?.toString()
        // The wallet loads its own pages, so this wait gets a longer limit than the default.
        waitUntil("the passcode page", 30_000) { text("wallet.title") == "Enter your wallet passcode" }
        wallet.window.decorView.findViewWithTag<EditText>("passcode.input").setText("123456")
        wallet.window.decorView.findViewWithTag<View>("passcode.submit").performClick()
        // The wallet shows the stored value of 500 with its own currency prefix, tied to the card
        // code checked next.
        waitUntil("the card's balance") { text("stored.balance") == "NT$500" }
        assertEquals("M0001", text("stored.card"))
    }

    @Test
    fun aCardsBarcodeIconShowsItsCodeAsABarcode() {
        val fragment = openCardManager()
        cardRow(fragment, "M0001").findViewById<View>(R.id.icon_barcode).performClick()
        var dialog: DialogFragment? = null
        waitUntil("the card's barcode") { dialog = fragment.parentFragmentManager.findFragmentByTag(CarrierDialogFragment.TAG) as? DialogFragment; dialog?.view != null }
        val view = dialog!!.requireView()
        assertEquals("M0001", view.findViewById<TextView>(R.id.dratera_code).text)
        assertNotNull(view.findViewById<ImageView>(R.id.dratera_barcode).drawable)
        // For a member card code the barcode dialog hides its update button.
        assertEquals(View.GONE, view.findViewById<View>(R.id.dratera_update).visibility)
    }

    /** From the bind page's "forgot the card number" to the code page, whose SMS code the stand-in keeps. */
    private fun openVerifyCodePage(fragment: MemberCardManagerFragment): VerifyCodeFragment {
        val bindPage = bind(fragment, "")
        // The bind page's forget link starts the forgotten-card flow in content_frame.
        bindPage.requireView().findViewById<View>(R.id.member_card_bind_forget).performClick()
        val frame = fragment.parentFragmentManager
        var forget: ForgetMemberCardFragment? = null
        waitUntil("the forgotten card page, open") {
            forget = frame.findFragmentById(R.id.content_frame) as? ForgetMemberCardFragment
            // The verify button is enabled only once the page is ready, so the test waits before
            // tapping it.
            forget?.view != null && forget!!.binding.verifyBtn.isEnabled
        }
        forget!!.binding.verifyBtn.performClick()
        var page: VerifyCodeFragment? = null
        waitUntil("the code page and its SMS") {
            page = frame.findFragmentById(R.id.content_frame) as? VerifyCodeFragment
            // Waits for three things: the code page shown, a code stored on the server under 1L,
            // and the toast saying it was sent.
            page?.view != null && server.state.cards.codes[1L] != null && ShadowToast.getTextOfLatestToast() == "The verification code is sent."
        }
        return page!!
    }

    private fun submitCode(page: VerifyCodeFragment, code: String) {
        page.binding.verifyCodeInput.setText(code)
        page.binding.submitBtn.performClick()
    }

    private fun foundCards(frame: FragmentManager): ForgottenMemberCardBindFragment {
        var found: ForgottenMemberCardBindFragment? = null
        waitUntil("the cards found") {
            found = frame.findFragmentById(R.id.content_frame) as? ForgottenMemberCardBindFragment
            // Found cards arrive from the server after the code is accepted, so the test waits for
            // the page and at least one row.
            found?.view != null && found!!.adapter.itemCount > 0
        }
        return found!!
    }

    @Test
    fun aMemberWithOnlyTheOnlineCardMayCallTheShopOrGoBack() {
        // An empty list of cards issued to the phone makes the forget link answer with the
        // only-online-card dialog.
        server.state.cards.issuedToPhone[1L] = emptyList()
        val fragment = openCardManager()
        val bindPage = bind(fragment, "")
        bindPage.requireView().findViewById<View>(R.id.member_card_bind_forget).performClick()
        var dialog: DialogFragment? = null
        waitUntil("the only-online-card dialog") { dialog = fragment.parentFragmentManager.findFragmentByTag("CommonDialog") as? DialogFragment; dialog?.view != null }
        assertEquals("You have only the online member card M0001 (Online member card); there is no other card to look up.",
            dialog!!.requireView().findViewById<TextView>(CmsResourceIds.action_popup_message).text)
        dialog!!.requireView().findViewById<View>(CmsResourceIds.action_popup_confirm).performClick()
        // Confirm dials the shop's service number through ACTION_DIAL; cancel then returns to the
        // bind page.
        val call = shadowOf(fragment.requireActivity()).nextStartedActivity
        assertEquals(android.content.Intent.ACTION_DIAL, call.action)
        assertEquals("tel:0223456789", call.dataString)
        dialog!!.requireView().findViewById<View>(CmsResourceIds.action_popup_cancel).performClick()
        waitUntil("back on the bind page") { fragment.parentFragmentManager.findFragmentById(R.id.content_frame) is MemberBindCardFragment }
    }

    /** Taps the bind page's "forgot the card number"; the view of the enable check's dialog titled [title]. */
    private fun forgetCardDialog(fragment: MemberCardManagerFragment, bindPage: MemberBindCardFragment, title: String): View {
        bindPage.requireView().findViewById<View>(R.id.member_card_bind_forget).performClick()
        var dialog: DialogFragment? = null
        waitUntil("the forgotten card's dialog $title") {
            dialog = fragment.parentFragmentManager.findFragmentByTag("CommonDialog") as? DialogFragment
            // Several dialogs share the tag CommonDialog, so the expected title tells which one is
            // showing.
            dialog?.view?.findViewById<TextView>(CmsResourceIds.action_popup_title)?.text?.toString() == title
        }
        return dialog!!.requireView()
    }

    @Test
    fun noCardLeftOffersTheServicePhoneToCopyAndUsedUpCodesEndTheFlow() {
        withAStoreCard()
        server.state.cards.issuedToPhone[1L] = emptyList()
        val fragment = openCardManager()
        val bindPage = bind(fragment, "")
        // With a store card bound and no other cards issued to the phone, the forget link offers
        // the service phone; this dialog's expected title is empty.
        val noCard = forgetCardDialog(fragment, bindPage, "")
        assertEquals("No card of yours besides Online member card is left to bind. Customer service can help: copy its phone number.",
            noCard.findViewById<TextView>(CmsResourceIds.action_popup_message).text)
        noCard.findViewById<View>(CmsResourceIds.action_popup_confirm).performClick()
        val clipboard = fragment.requireContext().getSystemService(android.content.ClipboardManager::class.java)
        // Confirming copies the service number to the clipboard instead of dialling it.
        assertEquals("0223456789", clipboard.primaryClip!!.getItemAt(0).text)
        noCard.findViewById<View>(CmsResourceIds.action_popup_cancel).performClick()
        waitUntil("back on the bind page") { fragment.parentFragmentManager.findFragmentById(R.id.content_frame) is MemberBindCardFragment }

        // Removing the entry, rather than leaving an empty list, takes the no-card case away so
        // the next check reaches the SMS limit.
        server.state.cards.issuedToPhone.remove(1L)
        // With the SMS count already at the limit, the forget link shows the Too many codes dialog
        // and confirming it returns to the bind page.
        server.state.cards.smsCount[1L] = server.state.cards.smsLimit
        val usedUp = forgetCardDialog(fragment, bindPage, "Too many codes")
        usedUp.findViewById<View>(CmsResourceIds.action_popup_confirm).performClick()
        waitUntil("back on the bind page") { fragment.parentFragmentManager.findFragmentById(R.id.content_frame) is MemberBindCardFragment }
    }

    @Test
    fun theCardsOfTheMembersPhoneAreFoundByTheSmsCodeAndTheChosenOnesBound() {
        val page = openVerifyCodePage(openCardManager())
        // Submits the code the server stored for key 1L, as the member would type it from the SMS.
        submitCode(page, server.state.cards.codes[1L]!!.code)
        val frame = page.parentFragmentManager
        val found = foundCards(frame)
        assertEquals(listOf("3000000001", "3000000002"), found.adapter.items.map { it.code })
        val list = found.requireView().findViewById<RecyclerView>(R.id.forgotten_card_list)
        waitUntil("the found cards' rows") { list.findViewHolderForAdapterPosition(1) != null }
        // Tapping the second found row changes its selection; afterwards only the first card is
        // expected in the list, and the second stays unbound on the server.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        found.requireView().findViewById<View>(R.id.forgotten_card_bind_btn).performClick()
        var manager: MemberCardManagerFragment? = null
        waitUntil("the card manager with the card bound") {
            manager = frame.findFragmentById(R.id.content_frame) as? MemberCardManagerFragment
            manager?.adapterState?.value?.items?.map { it.code } == listOf("M0001", "3000000001", "")
        }
        assertEquals("The cards are bound.", ShadowToast.getTextOfLatestToast())
        assert(server.state.cards.unbound.containsKey("3000000002"))
    }

    @Test
    fun cardsPartlyBoundAreCountedInAPopupWhoseOkGoesBackToTheMembersCards() {
        val page = openVerifyCodePage(openCardManager())
        submitCode(page, server.state.cards.codes[1L]!!.code)
        val frame = page.parentFragmentManager
        val found = foundCards(frame)
        // Taking the second card out of the server's unbound set makes its bind fail while the
        // first succeeds.
        server.state.cards.unbound.remove("3000000002")
        found.requireView().findViewById<View>(R.id.forgotten_card_bind_btn).performClick()
        var popup: DialogFragment? = null
        waitUntil("the partly bound popup") { popup = frame.findFragmentByTag("BindForgottenMemberCardSuccessPopup") as? DialogFragment; popup?.view != null }
        // With no row tapped both found cards are sent, so the popup counts one bound and one that
        // could not be bound.
        assertEquals("1 cards are bound; 1 could not be bound.", popup!!.requireView().findViewById<TextView>(CmsResourceIds.action_popup_message).text)
        popup!!.requireView().findViewById<View>(CmsResourceIds.action_popup_confirm).performClick()
        waitUntil("the card manager with the card bound") {
            (frame.findFragmentById(R.id.content_frame) as? MemberCardManagerFragment)?.adapterState?.value?.items?.map { it.code } == listOf("M0001", "3000000001", "")
        }
    }

    @Test
    fun anExpiredCodeOffersANewOneAndAWrongOneIsMarked() {
        // A negative lifetime makes every new code already expired when it is submitted.
        server.state.cards.codeLifetimeMillis = -1
        val page = openVerifyCodePage(openCardManager())
        submitCode(page, server.state.cards.codes[1L]!!.code)
        var popup: VerifyCodeExpiredPopup? = null
        waitUntil("the expired code's popup") { popup = page.parentFragmentManager.findFragmentByTag("VerifyCodeExpiredPopup") as? VerifyCodeExpiredPopup; popup?.view != null }
        popup!!.binding.resendBtn.performClick()
        // The count of 2 is the first SMS from opening the page plus the resend from the
        // expired-code popup.
        waitUntil("a new code by SMS") { server.state.cards.smsCount[1L] == 2 }
        // Restores a normal lifetime so the next code is valid, and the leading x makes it wrong,
        // which shows the inline warning.
        server.state.cards.codeLifetimeMillis = 60_000
        submitCode(page, "x" + server.state.cards.codes[1L]!!.code)
        waitUntil("the wrong code's warning") { page.binding.verifyCodeWarning.visibility == View.VISIBLE }
    }

    @Test
    fun whenTheSmsCodesRunOutAVoiceCallBringsOneUntilTheCallsRunOutToo() {
        // One SMS and one voice call are allowed; opening the code page already uses the only SMS.
        server.state.cards.smsLimit = 1
        server.state.cards.voiceLimit = 1
        val page = openVerifyCodePage(openCardManager())
        val main = android.os.Looper.getMainLooper()
        // Runs main-looper tasks due in the next 31 seconds, after which the resend view is
        // expected to show.
        shadowOf(main).idleFor(java.time.Duration.ofSeconds(31))
        assertEquals(View.VISIBLE, page.binding.resendView.visibility)
        page.binding.resendVerifyCodeBtn.performClick()
        var dialog: DialogFragment? = null
        waitUntil("the SMS limit's dialog") { dialog = page.parentFragmentManager.findFragmentByTag("CommonDialog") as? DialogFragment; dialog?.view != null }
        // Hitting the SMS limit disables the resend button as well as showing the limit dialog.
        assertEquals(false, page.binding.resendVerifyCodeBtn.isEnabled)
        dialog!!.requireView().findViewById<View>(CmsResourceIds.action_popup_confirm).performClick()
        // Expanding the collapsed layout brings out the voice call button.
        page.binding.collapsedLayout.performClick()
        page.binding.verifyCodeByVoiceBtn.performClick()
        waitUntil("the voice call's code") { server.state.cards.codes[1L]!!.byVoice && page.binding.verifyCodeSentText.text == "We are calling your phone to read you a code." }
        // Advances the looper again so the voice button can be pressed a second time.
        shadowOf(main).idleFor(java.time.Duration.ofSeconds(31))
        page.binding.verifyCodeByVoiceBtn.performClick()
        // The second voice request goes over the limit of one, and the page then shows
        // voiceLayout.
        waitUntil("both ways used up") { page.binding.voiceLayout.visibility == View.VISIBLE }
        // The code read out by the voice call is still accepted and leads to the found cards.
        submitCode(page, server.state.cards.codes[1L]!!.code)
        foundCards(page.parentFragmentManager)
    }
}
