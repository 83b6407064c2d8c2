/*
 * Tests the invite code page that a signed-in member reaches from the main screen's drawer,
 * against the test server's invite code campaign. openInviteCode walks from the welcome screen to
 * the main screen, taps the drawer row and waits until the page's view model stops loading. The
 * first test checks the code, the rule and reward rows, and the copy, share and copy-message
 * buttons with their toasts. It then opens the records screen, whose tabs page between processing
 * and completed records. The second test shows that with no rewards left, inviting and copying are
 * disabled.
 */
package com.torlanix.invitecode

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import app.handlers.CmsResourceIds
import com.google.android.material.tabs.TabLayout
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.MainActivity
import com.torlanix.R
import com.torlanix.WelcomePageActivity
import com.torlanix.invitecode.record.InviteCodeRecordFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testing.ShopTest

/** The drawer's invite code row opens the member's invite code page and its records. */
@RunWith(RobolectricTestRunner::class)
class InviteCodeFragmentTest : ShopTest() {

    private fun openInviteCode(): Pair<MainActivity, InviteCodeFragment> {
        val welcome = Robolectric.buildActivity(WelcomePageActivity::class.java).setup().get()
        var intent: Intent? = null
        // The main screen is built from the intent the welcome activity started, as a real launch
        // would.
        waitUntil("the main screen") { intent = shadowOf(welcome).nextStartedActivity; intent != null }
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        tapDrawer(main, "My invite code")
        var page: InviteCodeFragment? = null
        waitUntil("the invite code page") {
            // The drawer places its page in the content frame, so the fragment is looked up there;
            // isLoading turning false means the page holds its data.
            page = main.supportFragmentManager.findFragmentById(CmsResourceIds.content_frame) as? InviteCodeFragment
            page?.viewModel?.isLoading?.value == false
        }
        return main to page!!
    }

    /**
     * Each rule or reward container holds one TextView per row; a child of any other type fails
     * the cast.
     */
    private fun rows(list: LinearLayout) = (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() }

    @Test
    fun theCodeItsRulesAndRewardsCopyTheInviteMessageAndTheRecordsByTab() {
        signIn()
        val (main, page) = openInviteCode()
        val view = page.requireView()
        assertEquals("INVM0001", view.findViewById<TextView>(R.id.invite_code_code).text.toString())
        // Amounts show with a currency sign and a thousands separator, one row each.
        assertEquals(listOf("$1,000", "$3,000"), rows(page.ruleListContainer))
        assertEquals(listOf("$100", "$300"), rows(page.rewardListContainer))

        view.findViewById<View>(R.id.invite_code_copy).performClick()
        val clipboard = ApplicationProvider.getApplicationContext<Context>().getSystemService(ClipboardManager::class.java)
        assertEquals("INVM0001", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("Invite code copied", ShadowToast.getTextOfLatestToast())

        view.findViewById<View>(R.id.invite_code_invite).performClick()
        // The invite button starts a chooser, so the share intent with the message is read from
        // the started intent's EXTRA_INTENT.
        val share = shadowOf(main).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("Sign up with my invite code INVM0001 and get a welcome gift!", share.getStringExtra(Intent.EXTRA_TEXT))

        view.findViewById<View>(R.id.invite_code_copy_message).performClick()
        // Copying the message replaces the code copied earlier on the same clipboard.
        assertEquals("Sign up with my invite code INVM0001 and get a welcome gift!", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("Invite message copied", ShadowToast.getTextOfLatestToast())

        // The records open in a screen of their own.
        view.findViewById<View>(R.id.invite_code_records).performClick()
        // The records button starts a holder activity, which is built here from that started
        // intent.
        val holder = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        var records: InviteCodeRecordFragment? = null
        waitUntil("the records") {
            records = holder.supportFragmentManager.fragments.filterIsInstance<InviteCodeRecordFragment>().firstOrNull()
            // The processing count reading "2" marks the records as loaded.
            records?.view?.findViewById<TextView>(R.id.invite_code_record_processing_count)?.text == "2"
        }
        val recordsView = records!!.requireView()
        val pager = recordsView.findViewById<ViewPager2>(R.id.invite_code_record_pager)
        fun shown(): List<String> {
            // ViewPager2 keeps its pages in an inner RecyclerView, its first child. The current
            // page's item view is itself a list of records; until it is laid out the holder is
            // null, giving an empty list.
            val list = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem)?.itemView as? RecyclerView
            return (0 until (list?.childCount ?: 0)).map { list!!.getChildAt(it).findViewById<TextView>(R.id.invite_code_record_user).text.toString() }
        }
        waitUntil("the processing records") { shown() == listOf("Amy Lin 0912***678", "Ben Wu 0923***789") }
        recordsView.findViewById<TabLayout>(R.id.invite_code_record_tabs).getTabAt(1)!!.select()
        // Selecting the second tab moves the pager. The description embeds the rows shown when the
        // wait begins, since the template is evaluated once at the call.
        waitUntil("the complete records, showing ${shown()}") { shown() == listOf("Cathy Chen 0934***890", "David Ho 0945***901") }
        assertEquals("2", recordsView.findViewById<TextView>(R.id.invite_code_record_complete_count).text)
    }

    @Test
    fun withNoRewardsLeftInvitingAndCopyingAreOff() {
        signIn()
        // The campaign is replaced by a data-class copy with rewardsLeft zeroed before the page
        // opens, so the page loads it that way.
        server.state.inviteCode.campaign = server.state.inviteCode.campaign!!.copy(rewardsLeft = 0)
        val view = openInviteCode().second.requireView()
        assertFalse(view.findViewById<View>(R.id.invite_code_invite).isEnabled)
        assertFalse(view.findViewById<View>(R.id.invite_code_copy).isEnabled)
    }
}
