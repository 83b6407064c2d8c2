/*
 * Robolectric tests that open the tag-category screen through the app's own deep link and check
 * what the fragment's adapter, views and started intents then hold. Each test starts at the
 * welcome activity, so the main activity is built from the intent the welcome flow launches.
 * Helpers then resolve a link against that activity and poll the fragment manager until the newest
 * TagCategoryFragment has a view, the expected selected tag and the expected product ids in order.
 * Some tests change `server.state` first (product tags, the online flag) and then assert that the
 * screen follows it.
 */
package com.torlanix.category.tagcategory

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.ChipGroup
import com.torlanix.MainActivity
import com.torlanix.R
import com.torlanix.WelcomePageActivity
import com.torlanix.product.ProductPageActivity
import com.torlanix.search.result.orderv2.OrderBottomSheetDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import routing.RouteDeepLinkResolver
import sort.SortOption
import tagcategoryitem.LoadingFooterItem
import tagcategoryitem.RecommendAItem
import tagcategoryitem.RecommendBWrapper
import tagcategoryitem.TagCategoryItem
import testing.ShopTest

/** A tag's link opens its page: the products carrying it, related tags, recommendations, sort, view, share. */
@RunWith(RobolectricTestRunner::class)
class TagCategoryFragmentTest : ShopTest() {

    /**
     * The main activity is built from the intent the welcome activity started, not from a fresh
     * one, so it carries whatever the welcome flow put in it. The wait polls until that intent is
     * recorded.
     */
    private fun startMainScreen(): MainActivity {
        val welcome = Robolectric.buildActivity(WelcomePageActivity::class.java).setup().get()
        var intent: Intent? = null
        waitUntil("the main screen") { intent = shadowOf(welcome).nextStartedActivity; intent != null }
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    /**
     * Only product cards count here. Recommendation, wrapper and footer items are filtered out, so
     * the list gives the shown order of the cards' sale page ids.
     */
    private fun ids(page: TagCategoryFragment) = page.adapter.items.filterIsInstance<TagCategoryItem>().map { it.product.salePageId }

    /** Opens the page of tags by its link; the page once it shows ids. */
    private fun open(main: MainActivity, tags: String, ids: List<Int>): TagCategoryFragment {
        // `!!` fails the test at once if the resolver returns null for this link.
        RouteDeepLinkResolver().resolve("torlanix://TagCategoryFragment?tags=$tags")!!.execute(main)
        return page(main, tags, ids)
    }

    /**
     * The fragment is added and filled asynchronously, so this polls until all three conditions
     * hold.
     */
    private fun page(main: MainActivity, tags: String, ids: List<Int>): TagCategoryFragment {
        var page: TagCategoryFragment? = null
        waitUntil("the page of $tags with $ids") {
            // The last TagCategoryFragment is taken so that a page opened later, from a chip or a
            // second link, is found instead of an earlier one.
            page = main.supportFragmentManager.fragments.filterIsInstance<TagCategoryFragment>().lastOrNull()
            // This passes only when exactly one tag is selected and it equals `tags`, and the card
            // ids match in order. An empty `ids` matches a page with no cards.
            page?.view != null && page!!.selectedTags == listOf(tags) && ids(page!!) == ids
        }
        return page!!
    }

    /**
     * Adds "Best seller" to products 1002 and 1003 in `server.state`. computeIfPresent leaves the
     * map unchanged for an id it doesn't hold. Tests call it before the page loads, so the first
     * load already sees the tag.
     */
    private fun bestSellers() = listOf(1002, 1003).forEach { id ->
        server.state.products.products.computeIfPresent(id) { _, product -> product.copy(tags = product.tags + "Best seller") }
    }

    @Test
    fun aTagsLinkListsItsProductsWithRecommendationsAndRelatedTagsThatOpenTheirPages() {
        val main = startMainScreen()
        val page = open(main, "Cast iron", listOf(1001))
        // Both recommendation kinds must be in the list before the exact order of item classes is
        // checked: one card, then A, then B. The longer 20-second wait allows for that.
        waitUntil("both recommendations", 20_000) { page.adapter.items.any { it is RecommendAItem } && page.adapter.items.any { it is RecommendBWrapper } }
        assertEquals(listOf(TagCategoryItem::class, RecommendAItem::class, RecommendBWrapper::class), page.adapter.items.map { it::class })
        assertEquals(View.GONE, page.emptyStateView.value.visibility)
        // Recommendation A is of the page's tag: the Dutch oven shares the skillet's "Oven safe".
        assertEquals(listOf(1002), page.adapter.items.filterIsInstance<RecommendAItem>().single().result.products.map { it.salePageId })

        // The chips are the second child of the smart tag view. Tapping the second chip must open
        // a page for "Best seller", which the helper waits to list only 1001.
        val chips = (page.smartTagView.value as ViewGroup).getChildAt(1) as ChipGroup
        assertEquals(listOf("Oven safe", "Best seller"), (0 until chips.childCount).map { (chips.getChildAt(it) as TextView).text.toString() })
        chips.getChildAt(1).performClick()
        page(main, "Best seller", listOf(1001))
    }

    @Test
    fun theSortSheetAndTheViewSwitchOrderAndLayTheProductsOut() {
        bestSellers()
        val main = startMainScreen()
        val page = open(main, "Best seller", listOf(1001, 1002, 1003))
        // Tapping the title opens the sort sheet under the tag "TagOrder". Idling the main looper
        // lets that transaction commit before the sheet is looked up.
        page.titleView.value.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        (page.childFragmentManager.findFragmentByTag("TagOrder") as OrderBottomSheetDialogFragment).orderByListener!!.onSortChanged(SortOption.PriceAsc)
        // Price ascending reorders the cards from 1001, 1002, 1003 to 1003, 1001, 1002, and the
        // title shows the chosen sort.
        page(main, "Best seller", listOf(1003, 1001, 1002))
        assertEquals("Price: low to high", (page.titleView.value as TextView).text.toString())

        // The list-mode button switches the grid to a single span.
        page.requireView().findViewById<View>(R.id.layout_mode_list).performClick()
        val list = page.requireView().findViewById<RecyclerView>(R.id.tag_category_list)
        assertEquals(1, (list.layoutManager as GridLayoutManager).spanCount)
    }

    @Test
    fun aProductCardOpensItsProductAndTheShareButtonSharesThePagesShortLink() {
        val main = startMainScreen()
        val page = open(main, "Cast iron", listOf(1001))
        val list = page.requireView().findViewById<RecyclerView>(R.id.tag_category_list)
        // The card's view holder exists only after RecyclerView has laid out the loaded items.
        waitUntil("the product's card") { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitUntil("the product page") { shadowOf(main).peekNextStartedActivity()?.component?.className == ProductPageActivity::class.java.name }
        // nextStartedActivity consumes the product page's intent, so the share check below finds
        // the chooser next.
        shadowOf(main).nextStartedActivity
        // The card tap logs an "event" whose action parameter is the tapped card's sale page id as
        // text.
        assertEquals("1001", analytics.Analytics.instance.events.last { it.name == "event" }.params["action"])

        page.requireView().findViewById<View>(R.id.tag_category_share).performClick()
        var shared: Intent? = null
        // Started intents are consumed one by one until a chooser appears.
        waitUntil("the share sheet") { shared = shadowOf(main).nextStartedActivity; shared?.action == Intent.ACTION_CHOOSER }
        val text = shared!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        // The shared text is the tag name, a newline, then the short link on the local host.
        assertTrue(text, text.startsWith("Cast iron\nhttp://localhost:8890/s/"))
        // The short link most recently stored on the server points back to this tag, URL-encoded,
        // with utm_source=app_sharing.
        assertTrue(server.state.drawer.shortLinks.values.last().contains("tags=Cast%20iron&utm_source=app_sharing"))
    }

    @Test
    fun aTagWithoutProductsSaysSoAndAFailedPageIsAskedAgainFromItsFooter() {
        val main = startMainScreen()
        // With `online` false the first load fails, and the page shows the loading footer instead
        // of cards.
        server.state.online = false
        RouteDeepLinkResolver().resolve("torlanix://TagCategoryFragment?tags=Cast iron")!!.execute(main)
        var page: TagCategoryFragment? = null
        waitUntil("the failed page's footer") {
            page = main.supportFragmentManager.fragments.filterIsInstance<TagCategoryFragment>().lastOrNull()
            page?.view != null && page!!.adapter.items.contains(LoadingFooterItem)
        }
        // The connection comes back before the footer is tapped, so the retry succeeds.
        server.state.online = true
        val list = page!!.requireView().findViewById<RecyclerView>(R.id.tag_category_list)
        waitUntil("the footer") { list.findViewHolderForAdapterPosition(page!!.adapter.items.indexOf(LoadingFooterItem)) != null }
        list.findViewHolderForAdapterPosition(page!!.adapter.items.indexOf(LoadingFooterItem))!!.itemView.performClick()
        // The footer's tap asks for the page again, and the skillet card appears.
        page(main, "Cast iron", listOf(1001))

        // A tag that no product carries gives no cards: the empty view shows and the content view
        // is hidden.
        val empty = open(main, "Nothing here", emptyList())
        waitUntil("the empty view") { empty.emptyStateView.value.visibility == View.VISIBLE }
        assertEquals(View.GONE, empty.contentView.visibility)
    }
}
