/*
 * Follows a signed-in member from product 1001's page to its brand's page, then filters that page
 * by price. The test opens the product page from the main activity through the route factory and
 * lays out its first-screen list so the brand row has a view holder it can click. The click adds a
 * ProductBrandCategoryFragment to the product activity. The test checks that fragment's sale page
 * ids before and after its filter sheet applies a minimum price. It ends by reading the last
 * "filter" analytics event. The steps must run in order, because the sheet lives in the fragment's
 * child manager only after the filter button is clicked.
 */
package com.torlanix.productbrand.category

import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import app.handlers.CmsResourceIds
import app.product.firstscreen.model.ProductBrandItem
import app.router.RouteFactory
import com.torlanix.MainActivity
import com.torlanix.R
import com.torlanix.base.router.args.ProductPageActivityArgs
import com.torlanix.product.ProductPageActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.ShopTest

/** A brand's page, from a product page's brand row: its products, filtered through its filter sheet. */
@RunWith(RobolectricTestRunner::class)
class ProductBrandCategoryFragmentTest : ShopTest() {

    @Test
    fun aProductsBrandRowOpensTheBrandsProductsWhichItsFilterSheetFilters() {
        // The member is kept because its memberCode must appear in the tracked filter event at the
        // end.
        val member = signIn()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // navigate only records an intent on main, and Robolectric does not launch it. The next
        // line takes that intent from main's shadow and builds the product activity from it.
        RouteFactory.createProductPageRoute(ProductPageActivityArgs("1001", 1, "Normal", "test", false)).navigate(main, null)
        val product = Robolectric.buildActivity(ProductPageActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        waitUntil("the sale page") { product.salePageStatus != null }
        val list = product.findViewById<RecyclerView>(CmsResourceIds.product_first_screen_list)
        // indexOfFirst gives -1 when no brand item is in the adapter, and the !! on the view
        // holder below would then fail.
        val position = product.firstScreenFragment!!.adapter.items.indexOfFirst { it is ProductBrandItem }
        list.scrollToPosition(position)
        // RecyclerView binds view holders only for positions inside its laid-out area. Scrolling
        // first and then measuring and laying out at an exact 1080×1920 px size makes
        // findViewHolderForAdapterPosition return the brand row instead of null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val row = list.findViewHolderForAdapterPosition(position)!!.itemView
        assertEquals("Brand: Hearthstone", row.findViewById<android.widget.TextView>(CmsResourceIds.viewholder_product_options_bar_title_textview).text.toString())
        row.performClick()

        // These are functions rather than values, so each check queries again. The fragment is
        // missing until the click is handled, and its salePages change after filtering.
        fun page() = product.supportFragmentManager.fragments.filterIsInstance<ProductBrandCategoryFragment>().firstOrNull()
        fun ids() = page()?.salePages?.map { it.salePageId }
        // ids() is null while the fragment is absent, so the check stays false until the page
        // exists and has loaded all three ids.
        waitUntil("the brand's products") { ids() == listOf(1001, 1002, 1003) }
        assertEquals("Hearthstone", page()!!.requireView().findViewById<android.widget.TextView>(R.id.product_brand_title).text.toString())

        page()!!.requireView().findViewById<View>(R.id.product_brand_filter).performClick()
        var sheet: ProductBrandFilterBottomSheetDialogFragment? = null
        waitUntil("the filter sheet") {
            // The as? cast leaves sheet null until a fragment with that tag is attached. A
            // non-null filterState means the sheet is ready to take input.
            sheet = page()!!.childFragmentManager.findFragmentByTag("ProductBrandFilter") as? ProductBrandFilterBottomSheetDialogFragment
            sheet?.filterState != null
        }
        // The price is given as text, "1000". After apply, 1003 drops out of the ids, and the
        // event records it as the double 1000.0.
        sheet!!.filterState!!.onPriceRangeChanged("min", "1000")
        sheet!!.requireView().findViewById<Button>(R.id.filter_apply).performClick()
        waitUntil("the brand's products from 1000") { ids() == listOf(1001, 1002) }
        // last throws NoSuchElementException if no "filter" event was recorded.
        val tracked = analytics.Analytics.instance.events.last { it.name == "filter" }.params
        assertEquals(listOf("61", member.memberCode, 1000.0), listOf(tracked["brand_id"], tracked["member_code"], tracked["min_price"]))
    }
}
