/*
 * Drives a category page through the real main screen under Robolectric. Each test starts the
 * welcome activity, waits for the intent it launches and builds MainActivity from that intent.
 * Category pages are reached by tapping drawer rows or by navigating a SalePageListArgs route.
 * They are then found in the content frame by page(), which polls until the fragment has a view,
 * its view model holds loaded items and the adapter lists the expected sale page ids. Server state
 * from ShopTest is changed before or during a test to shape what the page loads. The main looper
 * is idled after taps that show bottom sheets, so those fragments can then be looked up by tag.
 */
package com.torlanix.category

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.chips.collapse.ExpandableChipGroup
import app.handlers.CmsResourceIds
import app.salepage.list.SalePageRefreshListener
import com.torlanix.MainActivity
import com.torlanix.R
import com.torlanix.WelcomePageActivity
import com.torlanix.category.bottomsheet.CategoryBottomSheetDialogFragment
import com.torlanix.category.productfilter.SalePageBottomSheetDialogFragment
import com.torlanix.product.ProductPageActivity
import com.torlanix.search.result.orderv2.OrderBottomSheetDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import routes.RouteNames
import routing.SalePageListArgs
import shopserver.DrawerState
import sort.SortOption
import testing.ShopTest

/** A category's page, from the drawer: its products, promotions, sub-category chips, sort and filter sheets, category sheet. */
@RunWith(RobolectricTestRunner::class)
class SalePageListFragmentTest : ShopTest() {

    /**
     * MainActivity is built from the intent the welcome activity starts, not a blank one, so it
     * gets whatever the welcome screen passes on. nextStartedActivity removes that intent from the
     * queue, so it is read once and kept in the var.
     */
    private fun startMainScreen(): MainActivity {
        val welcome = Robolectric.buildActivity(WelcomePageActivity::class.java).setup().get()
        var intent: Intent? = null
        waitUntil("the main screen") { intent = shadowOf(welcome).nextStartedActivity; intent != null }
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    /**
     * Ids follow the adapter's current product order, so comparing against a list checks both
     * contents and sort order, for example 1006, 1003, 1001, 1002 after the price sort below.
     */
    private fun ids(page: SalePageListFragment) = page.salePageListAdapter.products.map { it.salePageId }

    /** The category page the main screen shows, once it shows ids (any, when null). */
    private fun page(main: MainActivity, ids: List<Int>?, what: String): SalePageListFragment {
        // The fragment is looked up again on every poll because navigating replaces it in the
        // content frame, and an earlier instance would still hold the previous category's
        // products.
        var page: SalePageListFragment? = null
        waitUntil(what) {
            page = main.supportFragmentManager.findFragmentById(CmsResourceIds.content_frame) as? SalePageListFragment
            // Each condition rejects a page read too early: it has no view yet, its items are
            // still null before the first load, or it still shows another category's ids. A null
            // ids accepts any loaded list, while emptyList() demands a loaded, empty one.
            page?.view != null && page!!.getViewModel().salePageItems.value != null && (ids == null || ids(page!!) == ids)
        }
        // page is non-null whenever the condition above was last true.
        return page!!
    }

    /** Opens category id's page by its route, as links do (the drawer's parent rows open their sub-categories). */
    private fun open(main: MainActivity, id: Int) =
        SalePageListArgs.create(RouteNames.routingSalePageListFragment, SalePageListArgs.createBundle(id)).navigate(main, null)

    /**
     * Fails if the root has no view with that id.
     */
    private fun text(page: SalePageListFragment, id: Int) = page.root.findViewById<TextView>(id).text.toString()

    @Test
    fun aCategoryListsItsProductsPromotionsAndSubCategoriesWhoseChipsOpenThem() {
        val main = startMainScreen()
        tapDrawer(main, "Kitchen")
        tapDrawer(main, "Cookware")
        // Waiting for exactly 1001 and 1002 shows that Cookware's own products loaded, not
        // Kitchen's four.
        val page = page(main, listOf(1001, 1002), "Cookware's products")
        assertEquals("Cookware", text(page, R.id.sale_page_list_title))
        val promotions = page.root.findViewById<LinearLayout>(R.id.sale_page_list_promotions)
        // Promotions fill in separately from the product list, so the child count is polled rather
        // than checked as soon as the page appears.
        waitUntil("the category's promotion") { promotions.childCount == 1 }
        assertEquals("Buy 2 cookware items, save 10%", (promotions.getChildAt(0) as TextView).text.toString())
        // A category with no sub-categories shows those beside it, itself picked.
        val controller = page.chipController
        // Pairs of chip name and selected flag, compared in display order.
        assertEquals(listOf("Cookware" to true, "Tableware" to false), controller.chipState.chips.map { it.displayName to it.isSelected })
        assertEquals(View.VISIBLE, controller.container.visibility)

        // Expanding swaps the collapsed row in the container for an ExpandableChipGroup and shows
        // the scrim. Tapping the scrim must put the same collapseView instance back as child 0.
        controller.collapseView.expandButton.performClick()
        assertTrue(controller.container.getChildAt(0) is ExpandableChipGroup)
        assertEquals(View.VISIBLE, controller.scrimView.visibility)
        controller.scrimView.performClick()
        assertEquals(controller.collapseView, controller.container.getChildAt(0))
        // The opened chips' close button (coupon2.ActionClickListener) closes them too.
        controller.collapseView.expandButton.performClick()
        (controller.container.getChildAt(0) as ExpandableChipGroup).collapseButton.performClick()
        assertEquals(controller.collapseView, controller.container.getChildAt(0))

        // Child 1 is the Tableware chip, following the order asserted above. Clicking it navigates
        // to another category, so a fresh page is awaited.
        controller.collapseView.chipGroup!!.getChildAt(1).performClick()
        val tableware = page(main, listOf(1003, 1006), "Tableware's products")
        assertEquals("Tableware", text(tableware, R.id.sale_page_list_title))
        // Only the latest category_click event is read, so clicks recorded earlier in the test
        // don't affect the result.
        assertEquals("112", analytics.Analytics.instance.events.last { it.name == "category_click" }.params["category_id"])
    }

    @Test
    fun aCategoryWithNoProductsSaysSoAndRecommendsProducts() {
        // The category is added to the server state before the app starts, so the drawer loaded at
        // launch includes it.
        server.state.drawer.categories.add(DrawerState.Category(14, "Outdoor"))
        val main = startMainScreen()
        tapDrawer(main, "Outdoor")
        val page = page(main, emptyList(), "the empty category")
        assertEquals(View.VISIBLE, page.root.findViewById<View>(R.id.sale_page_list_empty).visibility)
        assertEquals("No products in this category yet", text(page, R.id.sale_page_list_empty_title))
        // Both recommendation rows are polled together because they appear after the empty state.
        waitUntil("both rows of recommendations") {
            page.root.findViewById<View>(R.id.sale_page_list_recommend_a).visibility == View.VISIBLE &&
                page.root.findViewById<View>(R.id.sale_page_list_recommend_b).visibility == View.VISIBLE
        }
        // The count covers the whole recommendation result, not one row.
        assertEquals(4, page.getViewModel().state.recommendResult.products.size)
    }

    @Test
    fun theSortAndFilterSheetsOrderAndFilterTheProducts() {
        val main = startMainScreen()
        open(main, 11)
        // A route opens this category directly, without the drawer, and the page is accepted only
        // with these four ids.
        val page = page(main, listOf(1001, 1002, 1003, 1006), "Kitchen's products")
        page.root.findViewById<View>(R.id.sale_page_list_sort).performClick()
        // Idling the main looper runs the pending fragment transaction; before that, the sort
        // sheet can't be found by its tag.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val order = page.childFragmentManager.findFragmentByTag("TagOrder") as OrderBottomSheetDialogFragment
        // The sheet's listener is called directly instead of tapping a row. PriceAsc reorders the
        // same four ids to 1006, 1003, 1001, 1002.
        order.orderByListener!!.onSortChanged(SortOption.PriceAsc)
        page(main, listOf(1006, 1003, 1001, 1002), "Kitchen's products by price")
        // The sort button's label changes to the chosen option.
        assertEquals("Price: low to high", text(page, R.id.sale_page_list_sort))

        page.root.findViewById<View>(R.id.sale_page_list_filter).performClick()
        var sheet: SalePageBottomSheetDialogFragment? = null
        // The sheet's filterStateHolder is set after the sheet is shown, so it is polled rather
        // than read after one idle.
        waitUntil("the filter sheet") {
            sheet = page.childFragmentManager.findFragmentByTag("ProductFilter") as? SalePageBottomSheetDialogFragment
            sheet?.filterStateHolder != null
        }
        // Reset clears the bound given; apply filters by the one given after it.
        sheet!!.filterStateHolder!!.onPriceRangeChanged("min", "500")
        sheet!!.requireView().findViewById<Button>(R.id.filter_reset).performClick()
        // single() also requires that exactly one price-range filter exists after reset.
        assertEquals("", sheet!!.filterStateHolder!!.items.value!!.filterIsInstance<app.productfilter.model.FilterWrapper.PriceRange>().single().minValue)
        sheet!!.filterStateHolder!!.onPriceRangeChanged("min", "1000")
        sheet!!.requireView().findViewById<Button>(R.id.filter_apply).performClick()
        // A minimum of 1000 keeps 1001 and 1002 out of Kitchen's four products.
        page(main, listOf(1001, 1002), "Kitchen's products from 1000")

        // Close leaves the filter as it is.
        page.root.findViewById<View>(R.id.sale_page_list_filter).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // Reopening makes a new sheet instance, found again under the same tag.
        val again = page.childFragmentManager.findFragmentByTag("ProductFilter") as SalePageBottomSheetDialogFragment
        again.requireView().findViewById<TextView>(R.id.filter_close).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(null, page.childFragmentManager.findFragmentByTag("ProductFilter"))
        // The same two ids are awaited, so closing neither cleared the filter nor changed it.
        page(main, listOf(1001, 1002), "Kitchen's products from 1000")
    }

    @Test
    fun theCategorySheetOpensAnotherCategoryWhichPullingDownLoadsAgain() {
        val main = startMainScreen()
        open(main, 11)
        val kitchen = page(main, listOf(1001, 1002, 1003, 1006), "Kitchen's products")
        // The category sheet is opened from the view model's category tree, so the tap waits until
        // the tree has loaded.
        waitUntil("the category tree") { kitchen.getViewModel().categoryTree != null }
        kitchen.root.findViewById<View>(R.id.sale_page_list_category).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // This sheet sits in the activity's fragment manager, while the sort and filter sheets are
        // children of the page.
        val sheet = main.supportFragmentManager.findFragmentByTag("SalePageListCategory") as CategoryBottomSheetDialogFragment
        // The rows are TextViews in the sheet's first child layout, and Garden is picked by its
        // text, not by its position.
        val rows = (sheet.requireView() as android.view.ViewGroup).getChildAt(0) as LinearLayout
        (0 until rows.childCount).map { rows.getChildAt(it) as TextView }.first { it.text == "Garden" }.performClick()
        val garden = page(main, listOf(1005), "Garden's products")

        // Giving product 1005 a hiddenCode on the server is followed below by Garden reloading
        // with no products.
        server.state.products.products.computeIfPresent(1005) { _, product -> product.copy(hiddenCode = "h1005") }
        garden.root.findViewById<SwipeRefreshLayout>(R.id.sale_page_list_refresh).isRefreshing = true
        // The listener is called directly, with the indicator already set as a pull-down would
        // leave it, so the page reloads from the changed server state.
        SalePageRefreshListener(garden).onRefresh()
        page(main, emptyList(), "Garden without its product")
    }

    @Test
    fun aProductCardOpensItsProductPage() {
        val main = startMainScreen()
        tapDrawer(main, "Garden")
        val page = page(main, listOf(1005), "Garden's products")
        val list = page.root.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.sale_page_list_list)
        // The view holder exists only once the RecyclerView has laid out that position, so the
        // card at position 1 is waited for before clicking it.
        waitUntil("the product's card") { list.findViewHolderForAdapterPosition(1) != null }
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // peekNextStartedActivity reads the started intent without removing it from the queue.
        waitUntil("the product page") { shadowOf(main).peekNextStartedActivity()?.component?.className == ProductPageActivity::class.java.name }
        // Params are compared as strings, taken from the latest product_card_click event.
        assertEquals("13", analytics.Analytics.instance.events.last { it.name == "product_card_click" }.params["category_id"])
    }

    @Test
    fun aCategoryTheShopHasNotShowsItsErrorCode() {
        val main = startMainScreen()
        // page() waits for loaded items, so here the fragment is found by hand and polled until
        // its error view is visible.
        open(main, 999)
        var page: SalePageListFragment? = null
        waitUntil("the error") {
            page = main.supportFragmentManager.findFragmentById(CmsResourceIds.content_frame) as? SalePageListFragment
            page?.view?.findViewById<View>(R.id.sale_page_list_error)?.visibility == View.VISIBLE
        }
        // The error view shows the whole message, with the code in parentheses.
        assertEquals("This category can't be shown (BFF-SPL-20101)", text(page!!, R.id.sale_page_list_error))
    }
}
