/*
 * Drives the theme home through the real start flow. The welcome screen is built, and the intent
 * it starts is handed to a new MainActivity. The home fragment in the content frame is then polled
 * until its list holds the expected number of bound rows. One test turns the theme home on through
 * the display config before start; the other leaves it off and reaches the home by its route. The
 * display config is shared static state, so the After hook clears homeStyle to keep later tests on
 * their default home.
 */
package com.torlanix.shopapp.theme

import android.content.Intent
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.handlers.CmsResourceIds
import app.home.promotion.PromotionFlipperViewHolder
import com.torlanix.MainActivity
import com.torlanix.R
import com.torlanix.WelcomePageActivity
import com.torlanix.category.SalePageListFragment
import com.torlanix.module.infomodule.ui.home.InfoModuleRecommendFragment
import com.torlanix.module.promotion.ui.v3.PromoteActivity
import com.torlanix.ui.BannerFlipperShopHomeView
import com.torlanix.base.config.AppConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import routes.RouteNames
import routing.SalePageListArgs
import testing.ShopTest

/** The theme home (as the home, and by its route): its flipper of coupons and promotions, the week's ranking, its pictures, its journal block. */
@RunWith(RobolectricTestRunner::class)
class ShopHomeThemeFragmentTest : ShopTest() {

    @After
    fun cmsHome() {
        // Cleared after every test, whether or not the test set it, because the setting lives in
        // the config and outlasts the activity.
        AppConfig.getDisplayConfig().homeStyle = null
    }

    private fun startMainScreen(themeHome: Boolean): MainActivity {
        // Must be set before the welcome screen is built, because the main screen picks its home
        // as it starts; set later, the default home would already fill the content frame.
        if (themeHome) AppConfig.getDisplayConfig().homeStyle = MainActivity.THEME_HOME
        val welcome = Robolectric.buildActivity(WelcomePageActivity::class.java).setup().get()
        var intent: Intent? = null
        // The welcome screen starts the main screen only after its own work, so the started intent
        // is polled rather than read once.
        waitUntil("the main screen") { intent = shadowOf(welcome).nextStartedActivity; intent != null }
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    /** The theme home, the main screen's home when layout_setting's homeStyle is Theme; its list once it has rows rows. */
    private fun home(main: MainActivity, rows: Int): RecyclerView {
        var list: RecyclerView? = null
        waitUntil("the theme home's $rows rows") {
            // The safe casts keep the poll going while another fragment, or none, sits in the
            // content frame, or while its view isn't created yet.
            list = (main.supportFragmentManager.findFragmentById(CmsResourceIds.content_frame) as? ShopHomeThemeFragment)?.view?.findViewById(R.id.theme_home_list)
            // A matching count alone isn't enough: every row must also have a view holder, because
            // the tests read rows by adapter position and a null holder would fail them.
            list?.adapter?.itemCount == rows && (0 until rows).all { list!!.findViewHolderForAdapterPosition(it) != null }
        }
        return list!!
    }

    /**
     * Assumes every child is a TextView; a child of another type makes the cast throw.
     */
    private fun texts(group: ViewGroup) = (0 until group.childCount).map { (group.getChildAt(it) as TextView).text.toString() }

    /**
     * The flipper sits in row 0, and each of its children is one page.
     */
    private fun pages(list: RecyclerView) = (list.findViewHolderForAdapterPosition(0) as PromotionFlipperViewHolder).flipper.let { flipper ->
        (0 until flipper.childCount).map { flipper.getChildAt(it) as BannerFlipperShopHomeView }
    }

    @Test
    fun theThemeHomeShowsItsFlipperRankingPicturesAndJournalBlock() {
        val main = startMainScreen(true)
        // Seven rows with the ranking present; the other test waits for six when the ranking
        // fails, so the ranking takes exactly one row.
        val list = home(main, 7)
        assertEquals(
            listOf("Coupon" to "NT\$100 off orders over NT\$1,000", "Coupon" to "Free shipping", "Sale" to "Buy 2 cookware items, save 10%", "Sale" to "Tableware week: spend NT\$2,000, get an apron"),
            pages(list).map { it.labelView.text.toString() to it.titleView.text.toString() },
        )
        val flipper = (list.findViewHolderForAdapterPosition(0) as PromotionFlipperViewHolder).flipper
        val shown = flipper.displayedChild
        // Clicks the right arrow of the page on show; the expected index wraps modulo the page
        // count, so from the last of four pages (index 3) it goes to (3 + 1) % 4 = 0.
        pages(list)[shown].rightArrow.performClick()
        assertEquals((shown + 1) % flipper.childCount, flipper.displayedChild)
        assertEquals(
            listOf("Hot sale this week", "1. Enamel Dutch Oven", "2. Cast Iron Skillet", "3. Linen Duvet Cover"),
            texts(list.findViewHolderForAdapterPosition(1)!!.itemView as LinearLayout),
        )
        // Row 2 is the first ranked item, and its first child carries the rank label.
        assertEquals("TOP 1", ((list.findViewHolderForAdapterPosition(2)!!.itemView as LinearLayout).getChildAt(0) as TextView).text.toString())
        assertEquals("Shop by category", (list.findViewHolderForAdapterPosition(4)!!.itemView as TextView).text.toString())
        val home = main.supportFragmentManager.findFragmentById(CmsResourceIds.content_frame) as ShopHomeThemeFragment
        var journal: InfoModuleRecommendFragment? = null
        // The journal block is a child fragment that loads on its own, so it is polled until its
        // view holds four children before the line at index 1 is read.
        waitUntil("the journal block") {
            journal = home.childFragmentManager.findFragmentById(R.id.theme_home_info) as? InfoModuleRecommendFragment
            (journal?.view as? ViewGroup)?.childCount == 4
        }
        assertEquals("Seasoning cast iron: Three coats of oil, an hour in the oven each.", texts(journal!!.view as ViewGroup)[1])

        // Row 5 is a category entry, and clicking it adds a sale page list fragment for category
        // 11 to the main screen.
        list.findViewHolderForAdapterPosition(5)!!.itemView.performClick()
        waitUntil("the category page") { main.supportFragmentManager.fragments.any { it is SalePageListFragment && it.categoryId == 11 } }
    }

    @Test
    fun aFailedRankingLeavesTheHomeWithoutItAndAFlipperPageOpensItsPromotion() {
        // With the ranking request failing, the home drops the ranking row rather than failing,
        // which is why six rows are waited for below.
        server.state.hotSale.rankingDown = true
        val main = startMainScreen(false)
        // Starting without the theme style and then navigating to the theme home's route shows
        // that the route alone reaches it.
        SalePageListArgs.create(RouteNames.routingShopHomeThemeFragment).navigate(main, null)
        val list = home(main, 6)
        // Taps the title of the page at index 2, which should start PromoteActivity for promotion
        // 501.
        pages(list)[2].titleView.performClick()
        // peek leaves the intent queued, so nextStartedActivity can still take it and read its
        // extras on the next line.
        waitUntil("the promotion's page") { shadowOf(main).peekNextStartedActivity()?.component?.className == PromoteActivity::class.java.name }
        assertEquals(501, shadowOf(main).nextStartedActivity.extras!!.getInt(routing.ShareHelper.PROMOTION_ID))
    }
}
