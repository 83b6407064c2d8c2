/*
 * Tests the search flow end to end under Robolectric: the welcome activity is started, the intent
 * it launches is used to build the main activity, the bottom navigation is switched to the Search
 * tab, and a keyword typed on the search page opens a results fragment found by its route tag.
 * Pages and results arrive asynchronously, so every helper polls with waitUntil instead of
 * asserting at once. The tests then read the results fragment's view model LiveData, its product
 * adapter and its views. They also drive the sort and filter sheets, which live in the results
 * fragment's child fragment manager under fixed tags.
 */
package com.torlanix.search

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import app.handlers.CmsResourceIds
import app.navigation.NavigationTab
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.torlanix.MainActivity
import com.torlanix.R
import com.torlanix.WelcomePageActivity
import com.torlanix.search.result.SearchResultFragment
import com.torlanix.search.result.filter.SearchFilterBottomSheetDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import routes.RouteNames
import sort.SortOption
import testing.ShopTest

/** The search: the Search tab's page, a keyword typed on it, its results as cards, sorted and filtered. */
@RunWith(RobolectricTestRunner::class)
class SearchResultFragmentTest : ShopTest() {

    /**
     * The welcome activity starts the main screen by itself, so the main activity is built from
     * that exact intent and receives whatever the welcome page put on it.
     */
    private fun startMainScreen(): MainActivity {
        val welcome = Robolectric.buildActivity(WelcomePageActivity::class.java).setup().get()
        var intent: Intent? = null
        // nextStartedActivity takes the intent off the shadow's queue, so it is kept in the outer
        // variable in the same step that reads it; a second read would find nothing.
        waitUntil("the main screen") { intent = shadowOf(welcome).nextStartedActivity; intent != null }
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    private fun searchPage(main: MainActivity): SearchPageFragment {
        // Selecting by the enum's ordinal relies on the menu item ids matching NavigationTab's
        // order.
        main.findViewById<BottomNavigationView>(CmsResourceIds.bottom_navigation).selectedItemId = NavigationTab.Search.ordinal
        var page: SearchPageFragment? = null
        waitUntil("the search page") {
            // The wait needs the view as well as the fragment, because requireView throws while
            // the fragment has not yet created its view.
            page = main.supportFragmentManager.findFragmentByTag(RouteNames.routingSearchPageFragment) as? SearchPageFragment
            page?.view != null
        }
        // The wait ends only when page?.view is non-null, so page is never null here.
        return page!!
    }

    /** Types keyword on the search page and taps search; the results once they show. */
    private fun search(keyword: String): Pair<MainActivity, SearchResultFragment> {
        val main = startMainScreen()
        val page = searchPage(main)
        page.requireView().findViewById<EditText>(R.id.search_page_input).setText(keyword)
        page.requireView().findViewById<Button>(R.id.search_page_button).performClick()
        var results: SearchResultFragment? = null
        waitUntil("the results of $keyword") {
            results = main.supportFragmentManager.findFragmentByTag(RouteNames.routingSearchResultFragment) as? SearchResultFragment
            // The wait ends only when the view exists, a filter result has been posted and
            // loadingLive is exactly false; a loadingLive that is null or true keeps it waiting,
            // so no test sees a half-loaded list.
            results?.view != null && results!!.viewModel().filterResultLive.value != null && results!!.viewModel().loadingLive.value == false
        }
        return main to results!!
    }

    /**
     * The titles come back in adapter order, so comparing lists checks the order as well as the
     * contents.
     */
    private fun titles(results: SearchResultFragment) = results.productAdapter.products.map { it.title }

    @Test
    fun aKeywordShowsItsProductsAsCardsWithTheirCount() {
        val (_, results) = search("cookware")
        assertEquals(listOf("Cast Iron Skillet", "Enamel Dutch Oven"), titles(results))
        assertEquals("Found 2 products", results.countText.value.text.toString())
        assertEquals(View.VISIBLE, results.listContainer.value.visibility)
        assertEquals(View.GONE, results.emptyLayout.value.visibility)
        // take(1) checks that the keyword just searched is the first entry in the history.
        assertEquals(listOf("cookware"), SearchHistory.keywords(results.requireContext()).take(1))
    }

    @Test
    fun backFromALaterSearchShowsTheFirstResultsAgain() {
        val (main, results) = search("cookware")
        // open pushes a second results fragment under the same tag, so the wait compares identity
        // with the first fragment to know the later one has taken its place.
        SearchResultFragment.open(main, "skillet")
        waitUntil("the later results") {
            val later = main.supportFragmentManager.findFragmentByTag(RouteNames.routingSearchResultFragment)
            later !== results && later?.view != null
        }
        // After the synchronous pop the first fragment's view is created again, so each poll reads
        // the count by id from results.view rather than from a view found earlier.
        main.supportFragmentManager.popBackStackImmediate()
        waitUntil("the first results' count") {
            results.view?.findViewById<android.widget.TextView>(R.id.search_result_count)?.text?.toString() == "Found 2 products"
        }
    }

    @Test
    fun anEmptyKeywordOpensNothing() {
        val main = startMainScreen()
        val page = searchPage(main)
        page.requireView().findViewById<EditText>(R.id.search_page_input).setText("   ")
        page.requireView().findViewById<Button>(R.id.search_page_button).performClick()
        // Idling the main looper runs any posted navigation, so a missing fragment really means
        // that a whitespace-only keyword opened nothing.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertNull(main.supportFragmentManager.findFragmentByTag(RouteNames.routingSearchResultFragment))
    }

    @Test
    fun nothingFoundShowsTheKeywordTheKeywordsSearchedBeforeAndRecommendations() {
        // Storing an earlier keyword first lets the empty state show both keywords: "teapot" is
        // the new search and "skillet" is the older one.
        SearchHistory.add(androidx.test.core.app.ApplicationProvider.getApplicationContext(), "skillet")
        val (_, results) = search("teapot")
        assertEquals(View.VISIBLE, results.emptyLayout.value.visibility)
        assertEquals("teapot", results.emptyMessage.value.text.toString())
        // The suggestion views are read in child order, newest keyword first.
        assertEquals(listOf("teapot", "skillet"), (0 until results.hotSuggestLayout.value.childCount).map {
            (results.hotSuggestLayout.value.getChildAt(it) as android.widget.TextView).text.toString()
        })
        // Recommendations load apart from the search result, so the test waits for productCache to
        // hold products before it checks their view.
        waitUntil("the recommendations") { results.viewModel().productCache.value.value?.products?.isNotEmpty() == true }
        assertEquals(View.VISIBLE, results.recommendComposeView.value.visibility)
    }

    @Test
    fun greyCardsStandInWhileTheFirstPageLoads() {
        val (_, results) = search("teapot")
        assertEquals(View.GONE, results.composeView.value.visibility)
        // Setting loadingLive on the main thread notifies the active observer at once, so the
        // placeholder cards' visibility follows with no idle in between.
        results.viewModel().loadingLive.value = true
        assertEquals(View.VISIBLE, results.composeView.value.visibility)
        results.viewModel().loadingLive.value = false
        assertEquals(View.GONE, results.composeView.value.visibility)
    }

    @Test
    fun theSortSheetOrdersTheResults() {
        val (_, results) = search("o")
        // A tap on the title opens the sort sheet, and idling commits the sheet's fragment
        // transaction.
        results.titleText.value.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val sheet = results.childFragmentManager.findFragmentByTag("TagOrder") as com.torlanix.search.result.orderv2.OrderBottomSheetDialogFragment
        // The button whose data carries SortOption.PriceAsc is picked; first throws if no button
        // has that order.
        val radios = sheet.requireView().findViewById<android.widget.RadioGroup>(R.id.order_sheet_orders)
        (0 until radios.childCount).map { radios.getChildAt(it) as com.torlanix.search.result.orderv2.OrderRadioButton }
            .first { it.data?.order == SortOption.PriceAsc }.performClick()
        waitUntil("the sheet closed") { results.childFragmentManager.findFragmentByTag("TagOrder") == null }
        // Ids by ascending price: 1006 at 450, 1003 at 860, 1001 at 1280, 1004 at 2480 and 1002 at
        // 2980, which matches the prices checked below.
        waitUntil("the results by price") { results.viewModel().filterResultLive.value?.items?.map { it.salePageId } == listOf(1006, 1003, 1001, 1004, 1002) }
        assertEquals("Price: low to high", results.titleText.value.text.toString())
        assertEquals(listOf(450, 860, 1280, 2480, 2980), results.productAdapter.products.map { it.price.toInt() })
    }

    @Test
    fun theFilterSheetKeepsThePriceRangeAndCategoryPickedAndCountsThem() {
        val (_, results) = search("o")
        // The filter sheet gets its groups from categoryDataLive, so the test waits for that
        // before opening it.
        waitUntil("the search's filters") { results.viewModel().categoryDataLive.value != null }
        results.filterCountView().performClick()
        var sheet: SearchFilterBottomSheetDialogFragment? = null
        waitUntil("the filter sheet") {
            sheet = results.childFragmentManager.findFragmentByTag("TagFilter") as? SearchFilterBottomSheetDialogFragment
            // filterStateHolder is available only after the sheet is set up, and the test drives
            // the sheet through it.
            sheet?.filterStateHolder != null
        }
        val holder = sheet!!.filterStateHolder!!
        val rows = holder.items.value!!
        // The category group is addressed by its position among the sheet's rows, and that
        // position is passed as text.
        val categories = rows.indexOfFirst { it is app.productfilter.model.FilterWrapper.FilterGroup && it.key == "category" }
        holder.onFilterChanged(categories.toString(), "0", "11", true)
        // A minimum of 1000 on its own would leave 1001, 1004 and 1002; the category picked above
        // is what also removes 1004.
        holder.onPriceRangeChanged("min", "1000")
        sheet!!.requireView().findViewById<Button>(R.id.filter_apply).performClick()
        waitUntil("the filtered results") { results.viewModel().filterResultLive.value?.items?.map { it.salePageId } == listOf(1001, 1002) }
        // The count is 2 because two filters are set, the category and the price range.
        assertEquals("Filter (2)", results.filterCountView().text.toString())
    }
}
