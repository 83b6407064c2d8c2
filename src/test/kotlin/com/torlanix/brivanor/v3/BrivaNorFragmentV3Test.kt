/*
 * Exercises BrivaNorFragmentV3, MainActivity's member tab, against the test server. The tests
 * cover what a signed-in member sees, where rows lead, how server failures, an expired session and
 * going offline show, LINE binding, and photo upload. startMainScreen follows the welcome screen's
 * started intent into MainActivity, and openMemberZone selects item 1 and waits for loaded data.
 * row finds an item by a test on the adapter's items. rowTitled instead walks every position and
 * compares the known title views. Tests change server.state (failing paths, sessions, bindings,
 * flags) and call viewModel.refreshAction(true) to make the zone load again.
 */
package com.torlanix.brivanor.v3

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.handlers.CmsResourceIds
import brivanor.BrivaNorAdapter
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.linecorp.linesdk.LineLoginApi
import com.torlanix.MainActivity
import com.torlanix.R
import com.torlanix.WelcomePageActivity
import com.torlanix.module.login.LoginMainActivity
import com.torlanix.shopapp.ShopMainFragmentV2
import member.FeatureFlags
import memberzoneitem.LineBindingHintItem
import memberzonelink.MemberCardItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testing.ShopTest

@RunWith(RobolectricTestRunner::class)
class BrivaNorFragmentV3Test : ShopTest() {

    private fun startMainScreen(): MainActivity {
        val welcome = Robolectric.buildActivity(WelcomePageActivity::class.java).setup().get()
        var intent: Intent? = null
        // The welcome screen starts MainActivity later, so its intent is polled until the shadow
        // records it.
        waitUntil("the main screen") { intent = shadowOf(welcome).nextStartedActivity; intent != null }
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    /** Taps the Member tab and waits for the member zone's data to show. */
    private fun openMemberZone(activity: MainActivity): BrivaNorFragmentV3 {
        activity.findViewById<BottomNavigationView>(CmsResourceIds.bottom_navigation).selectedItemId = 1
        var fragment: BrivaNorFragmentV3? = null
        waitUntil("the member zone") {
            fragment = activity.supportFragmentManager.findFragmentById(CmsResourceIds.content_frame) as? BrivaNorFragmentV3
            // Data can be present while a load is still running; isLoading false marks its end.
            fragment?.viewModel?.brivaNorLiveData?.value != null && fragment?.viewModel?.isLoading?.value == false
        }
        return fragment!!
    }

    private fun adapter(fragment: BrivaNorFragmentV3) =
        fragment.requireView().findViewById<RecyclerView>(R.id.brivanor_recyclerview).adapter as BrivaNorAdapter

    /** The row of the first item that passes test, scrolled to and laid out. */
    private fun row(fragment: BrivaNorFragmentV3, test: (Any) -> Boolean): View {
        // A row's view exists only once it is bound, so the list is scrolled there and the holder
        // polled before use.
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.brivanor_recyclerview)
        val position = adapter(fragment).items.indexOfFirst(test)
        assertTrue("no such row", position >= 0)
        list.scrollToPosition(position)
        waitUntil("the row") { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun rowTitled(fragment: BrivaNorFragmentV3, title: String): View {
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.brivanor_recyclerview)
        // Rows are only bound near the scroll position, so every index is scrolled to and bound in
        // turn until a title matches. A miss therefore costs one wait per row.
        for (position in adapter(fragment).items.indices) {
            list.scrollToPosition(position)
            waitUntil("row $position") { list.findViewHolderForAdapterPosition(position) != null }
            val view = list.findViewHolderForAdapterPosition(position)!!.itemView
            // Row layouts carry their title under different ids. findViewById gives null for ids a
            // layout lacks, and mapNotNull drops them.
            val titles = listOf(R.id.brivanor_item_title, R.id.brivanor_entry_title, R.id.title_text).mapNotNull { view.findViewById<TextView>(it)?.text }
            if (title in titles) return view
        }
        // Reached only after every row was bound and none had the title.
        throw AssertionError("no row titled $title")
    }

    @Test
    fun theMemberTabShowsTheSignedInMembersCardPointsAndLinks() {
        signIn()
        val fragment = openMemberZone(startMainScreen())
        val card = row(fragment) { it is MemberCardItem }
        assertEquals("Member One", card.findViewById<TextView>(R.id.brivanor_card_name).text)
        // 1200 points reach the stand-in's Gold tier.
        assertEquals("Gold", card.findViewById<TextView>(R.id.brivanor_card_level).text)
        assertEquals(View.VISIBLE, card.findViewById<View>(R.id.brivanor_card_barcode).visibility)
        // The "Member code" entry describes itself with the member's code, M0001.
        assertEquals("M0001", rowTitled(fragment, "Member code").findViewById<TextView>(R.id.brivanor_entry_description).text)
        assertTrue(testing.ComposeScreen.texts(row(fragment) { it is memberzoneitem.LoyaltyPointItem }).contains("1,200"))
        // The links follow layout_setting's order; the shop's own link stands in its place.
        val links = adapter(fragment).items.filterIsInstance<memberzonelink.BrivaNorLinkItem>().map { it.displayLink?.displayText ?: it.type.name }
        assertEquals(listOf("LoyaltyPoint", "PribeBexExchange", "RewardPoint", "Shop news", "MemberInfo", "DrateRa", "ChangePassword", "Logout"), links)
    }

    @Test
    fun theCarrierAndPointExchangeLinksAndTheWalletRowOpenTheirScreens() {
        signIn()
        // The shop's wallet switch, as the VIP display settings of an earlier start left it on the device.
        com.torlanix.base.config.MemberPrefs(androidx.test.core.app.ApplicationProvider.getApplicationContext()).isWalletEnabled = true
        // The wallet switch is written before the main screen starts, so the member zone is built
        // with the wallet row.
        val activity = startMainScreen()
        val fragment = openMemberZone(activity)
        rowTitled(fragment, "Invoice carrier").performClick()
        waitUntil("the carrier code") {
            // The carrier code opens as a dialog fragment, found by its TAG.
            activity.supportFragmentManager.findFragmentByTag(com.torlanix.brivanor.barcode.dratera.CarrierDialogFragment.TAG) != null
        }
        rowTitled(fragment, "Exchange points for coupons").performClick()
        assertEquals(
            com.torlanix.module.coupon.ui.point.PribeBexExchangeListActivity::class.java.name,
            shadowOf(activity).nextStartedActivity.component?.className,
        )
        rowTitled(fragment, "Wallet").performClick()
        var wallet: Intent? = null
        waitUntil("the wallet") {
            // The wallet is started for result, so it is read from nextStartedActivityForResult.
            // That call consumes one launch per poll, and ?: wallet keeps a match from an earlier
            // poll when this one returns another activity or null.
            wallet = shadowOf(activity).nextStartedActivityForResult?.intent
                ?.takeIf { it.component?.className == com.payments91app.sdk.wallet.WalletActivity::class.java.name } ?: wallet
            wallet != null
        }
    }

    @Test
    fun signedOutTheMemberTabOpensTheSignIn() {
        val activity = startMainScreen()
        activity.findViewById<BottomNavigationView>(CmsResourceIds.bottom_navigation).selectedItemId = 1
        // Signed out, item 1 starts the sign-in activity instead of switching tabs, so the content
        // frame keeps the shop's main fragment.
        assertEquals(LoginMainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertTrue(activity.supportFragmentManager.findFragmentById(CmsResourceIds.content_frame) is ShopMainFragmentV2)
    }

    @Test
    fun anErrorOfTheShopShowsItsMessage() {
        signIn()
        val activity = startMainScreen()
        // The session ends on the shop's side while the app still holds its token.
        server.state.sessions.clear()
        activity.findViewById<BottomNavigationView>(CmsResourceIds.bottom_navigation).selectedItemId = 1
        waitUntil("the error") { ShadowToast.getTextOfLatestToast() == "Please sign in again." }
    }

    @Test
    fun aFailedPartOfTheMemberZoneEndsItsLoadWithThePartsDisplayCode() {
        signIn()
        val activity = startMainScreen()
        // Fails the display-settings call before the tab opens. The toast then carries that part's
        // display code, 002, as "A-BN-002-99".
        server.state.failing += "/api/member/zone/display-settings"
        activity.findViewById<BottomNavigationView>(CmsResourceIds.bottom_navigation).selectedItemId = 1
        waitUntil("the settings' code") { ShadowToast.getTextOfLatestToast()?.contains("A-BN-002-99") == true }
        val fragment = activity.supportFragmentManager.findFragmentById(CmsResourceIds.content_frame) as BrivaNorFragmentV3
        // The shipping counts, the open-card present and the member data form's gift (v2), each with its code.
        for ((path, code) in listOf(
            "/api/member/zone/shipping-status" to "008",
            "/api/member/zone/present-validation" to "005",
            "/api/member/setting/open-card-present" to "010",
        )) {
            // Each round clears earlier failures and fails one path, so only that part errors. For
            // example, shipping-status fails and the toast must contain "A-BN-008-99".
            server.state.failing.clear()
            server.state.failing += path
            // Waits for the previous load to end before asking for a new one, so the toast checked
            // next comes from this round's load.
            waitUntil("the last load's end") { fragment.viewModel.isLoading.value == false }
            fragment.viewModel.refreshAction(true)
            waitUntil("the code $code") { ShadowToast.getTextOfLatestToast()?.contains("A-BN-$code-99") == true }
        }
        // Once the card is opened, the member data row offers the form's gift.
        server.state.failing.clear()
        // Marks member 1's card as opened, so the next load adds the OpenCardV2LinkItem row.
        server.state.memberSetting.openedCards += 1L
        waitUntil("the last load's end") { fragment.viewModel.isLoading.value == false }
        fragment.viewModel.refreshAction(true)
        waitUntil("the member data row") { adapter(fragment).items.any { it is opencard.OpenCardV2LinkItem } }
        val gift = row(fragment) { it is opencard.OpenCardV2LinkItem }.findViewById<TextView>(R.id.brivanor_entry_description).text
        // The row's description shows exactly the gift text the server holds.
        assertEquals(server.state.memberSetting.openCardGift, gift.toString())
    }

    @Test
    fun theMemberBindsLineThroughThePrivacyDialogAndLinesSignIn() {
        signIn()
        // The server maps this LINE token to the LINE user U100.
        server.state.memberZone.lineUsers["line-token-1"] = "U100"
        val activity = startMainScreen()
        val fragment = openMemberZone(activity)
        // The LINE banner's "Bind now" starts the binding.
        val hint = row(fragment) { it is LineBindingHintItem }.findViewById<TextView>(R.id.hint_text)
        assertTrue(hint.text.toString(), hint.text.endsWith(" Bind now"))
        (hint.text as android.text.Spanned).getSpans(0, hint.text.length, android.text.style.ClickableSpan::class.java).single().onClick(hint)
        waitUntil("the privacy dialog") { activity.supportFragmentManager.findFragmentByTag("lineBindingPrivacyDialog") != null }
        val dialog = activity.supportFragmentManager.findFragmentByTag("lineBindingPrivacyDialog") as DialogFragment
        // The privacy text arrives after the dialog shows, so it is polled for.
        waitUntil("the privacy policy") {
            dialog.requireView().findViewById<TextView>(R.id.line_binding_privacy_policy_text).text.contains("LINE account")
        }
        // Until the member agrees to the policy, the next step can't be taken.
        val next = dialog.requireView().findViewById<View>(R.id.line_binding_privacy_next)
        // next stays unclickable until agree is tapped.
        assertFalse(next.isClickable)
        dialog.requireView().findViewById<View>(R.id.line_binding_privacy_agree).performClick()
        assertTrue(next.isClickable)
        next.performClick()
        val login = shadowOf(activity).nextStartedActivity
        // The LINE SDK's login intent must carry the shop's channel id.
        assertEquals(LineLoginApi.ACTION_LOGIN, login.action)
        assertEquals("1650000001", login.getStringExtra(LineLoginApi.EXTRA_CHANNEL_ID))
        // Feeds LINE's result back with the token. The server resolves it to U100 and stores the
        // binding under member 1.
        shadowOf(activity).receiveResult(login, Activity.RESULT_OK, Intent().putExtra(LineLoginApi.EXTRA_ACCESS_TOKEN, "line-token-1"))
        waitUntil("the success popup") { activity.supportFragmentManager.findFragmentByTag("lineBindingSuccessPopup") != null }
        assertEquals("U100", server.state.memberZone.lineBindings[1L])
        // Bound, the member zone no longer invites to bind.
        waitUntil("the reload") { fragment.viewModel.isLoading.value == false && adapter(fragment).items.none { it is LineBindingHintItem } }

        // A LINE account bound to another member is refused.
        server.state.memberZone.lineBindings.clear()
        // U100 is now bound to member 2, so binding it for member 1 must be refused.
        server.state.memberZone.lineBindings[2L] = "U100"
        // Calls the view model directly, skipping the dialogs already covered above.
        fragment.viewModel.bindLineMember("line-token-1")
        waitUntil("the refusal") {
            val popup = activity.supportFragmentManager.findFragmentByTag("lineBindingResultPopup") as? DialogFragment
            // The refusal shows its reason as the popup's subtitle argument.
            popup?.requireArguments()?.getString("com.torlanix.subtitle.text") == "This LINE account is bound to another member."
        }
    }

    @Test
    fun theShopsLineBindingPopupInvitesToBindAsTheMemberZoneOpens() {
        signIn()
        server.state.memberZone.lineBindingPopup = true
        val activity = startMainScreen()
        val fragment = openMemberZone(activity)
        // Looks up the entry dialog anew on each call and returns it only while it is showing,
        // since each load can add a new entry dialog fragment.
        val entryShown = {
            ((fragment.parentFragmentManager.findFragmentByTag("lineBindingEntryDialog") as? DialogFragment)?.dialog as? android.app.AlertDialog)
                ?.takeIf { it.isShowing }
        }
        waitUntil("the invitation") { entryShown() != null }
        // Bind goes on to the privacy dialog.
        entryShown()!!.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil("the privacy dialog") { activity.supportFragmentManager.findFragmentByTag("lineBindingPrivacyDialog") != null }
        (activity.supportFragmentManager.findFragmentByTag("lineBindingPrivacyDialog") as DialogFragment).dismissNow()
        // Cancel only closes the invitation.
        fragment.viewModel.refreshAction(true)
        waitUntil("the invitation again") { entryShown() != null }
        entryShown()!!.getButton(android.app.AlertDialog.BUTTON_NEGATIVE).performClick()
        waitUntil("the invitation closed") { fragment.parentFragmentManager.findFragmentByTag("lineBindingEntryDialog") == null }
        // Cancelling removes the invitation without opening the privacy dialog.
        assertTrue(activity.supportFragmentManager.findFragmentByTag("lineBindingPrivacyDialog") == null)
    }

    @Test
    fun aLineStateCheckThatFailsCountsAsCheckedAndInvitesNoMore() {
        signIn()
        server.state.memberZone.lineBindingPopup = true
        // The binding-state call fails, yet the cache still records the check as done.
        server.state.failing += "/api/member/zone/line-binding"
        val activity = startMainScreen()
        val fragment = openMemberZone(activity)
        waitUntil("the check") { fragment.viewModel.repo.cache.isLineBindingChecked && fragment.viewModel.isLoading.value == false }
        server.state.failing.clear()
        fragment.viewModel.refreshAction(true)
        waitUntil("the reload") { fragment.viewModel.isLoading.value == false }
        // After a reload with the call working again, the check is not repeated, so no invitation
        // appears.
        assertTrue(fragment.parentFragmentManager.findFragmentByTag("lineBindingEntryDialog") == null)
    }

    @Test
    fun aClosedLineBannerStaysClosed() {
        signIn()
        val fragment = openMemberZone(startMainScreen())
        // Closing removes the banner at once. The reload below must not bring it back, while the
        // card row shows that the list did load.
        row(fragment) { it is LineBindingHintItem }.findViewById<View>(R.id.close_btn).performClick()
        assertTrue(adapter(fragment).items.none { it is LineBindingHintItem })
        fragment.viewModel.refreshAction(true)
        waitUntil("the reload") { fragment.viewModel.isLoading.value == false }
        assertTrue(adapter(fragment).items.any { it is MemberCardItem } && adapter(fragment).items.none { it is LineBindingHintItem })
    }

    @Test
    fun offlineTheMemberZoneShowsTheDevicesCopyOrSaysItIsOffline() {
        signIn()
        val activity = startMainScreen()
        openMemberZone(activity)
        val tabs = activity.findViewById<BottomNavigationView>(CmsResourceIds.bottom_navigation)
        // Leaving the tab first lets item 1 rebuild the member zone, which now loads with no
        // active network.
        tabs.selectedItemId = 0
        shadowOf(android.os.Looper.getMainLooper()).idle()
        @Suppress("DEPRECATION")
        shadowOf(activity.getSystemService(android.net.ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        tabs.selectedItemId = 1
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val fragment = activity.supportFragmentManager.findFragmentById(CmsResourceIds.content_frame) as BrivaNorFragmentV3
        // Offline, the card shows the name the earlier online load saved on the device.
        assertEquals("Member One", row(fragment) { it is MemberCardItem }.findViewById<TextView>(R.id.brivanor_card_name).text)

        // Without the device's copy there is nothing to show.
        activity.getSharedPreferences("com.torlanix.brivanor.v2.memberzonedatasaver", 0).edit().clear().commit()
        tabs.selectedItemId = 0
        shadowOf(android.os.Looper.getMainLooper()).idle()
        tabs.selectedItemId = 1
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // With neither a network nor a saved copy, the zone only says it is offline.
        assertEquals("You are offline: the member zone shows when you are back online.", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theMemberPicksAndUploadsANewPhoto() {
        signIn()
        val activity = startMainScreen()
        val fragment = openMemberZone(activity)
        // The photo's dialog: without a photo yet, its delete does nothing; the gallery is picked.
        fun photoDialog(): android.app.Dialog {
            row(fragment) { it is MemberCardItem }.findViewById<View>(R.id.brivanor_card_photo).performClick()
            shadowOf(android.os.Looper.getMainLooper()).idle()
            return org.robolectric.shadows.ShadowDialog.getLatestDialog()
        }
        photoDialog().findViewById<View>(R.id.photo_edit_gallery).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val pick = shadowOf(activity).nextStartedActivity
        // The gallery choice starts the system photo picker, ACTION_PICK_IMAGES.
        assertEquals(android.provider.MediaStore.ACTION_PICK_IMAGES, pick.action)
        // A three-byte file is enough to trace the upload's encoding.
        val photo = java.io.File.createTempFile("photo", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, Intent().setData(android.net.Uri.fromFile(photo)))
        waitUntil("the upload") { ShadowToast.getTextOfLatestToast() == "Your photo is updated" }
        // The server keeps the upload as NO_WRAP Base64 of the file's bytes, so 1, 2, 3 is stored
        // as "AQID" with no line break.
        assertEquals(android.util.Base64.encodeToString(byteArrayOf(1, 2, 3), android.util.Base64.NO_WRAP), server.state.memberZone.photos[1L])
        // The member zone shows it, and its dialog now deletes it once confirmed.
        waitUntil("the photo on the card") { (adapter(fragment).items.first { it is MemberCardItem } as MemberCardItem).avatarUrl.endsWith("/1.jpg") }
        photoDialog().findViewById<View>(R.id.photo_edit_delete).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // Delete asks first through an AlertDialogFragment; only its positive button removes the
        // photo.
        val confirm = activity.supportFragmentManager.findFragmentByTag(com.torlanix.base.views.dialog.AlertDialogFragment.TAG) as DialogFragment
        (confirm.dialog as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // The deletion empties the server's photo map.
        waitUntil("the photo deleted") { server.state.memberZone.photos.isEmpty() }
    }

    @Test
    fun theDashboardsLinksOpenTheirPagesAndLogOut() {
        signIn()
        val activity = startMainScreen()
        val fragment = openMemberZone(activity)
        rowTitled(fragment, "Shop news").performClick()
        val opened = shadowOf(activity).nextStartedActivity
        // The shop's own link opens its address in an ACTION_VIEW intent.
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://shop.example/news", opened.dataString)

        rowTitled(fragment, "Log out").performClick()
        // Runs the log out's posted work before checking the login flag.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertFalse(FeatureFlags.isLoggedIn())
        // Signed out, the content frame returns to the shop's main fragment.
        assertTrue(activity.supportFragmentManager.findFragmentById(CmsResourceIds.content_frame) is ShopMainFragmentV2)
    }
}
