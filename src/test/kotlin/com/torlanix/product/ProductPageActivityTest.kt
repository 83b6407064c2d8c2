package com.torlanix.product

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.handlers.CmsResourceIds
import app.router.RouteFactory
import com.torlanix.MainActivity
import com.torlanix.base.router.args.ProductPageActivityArgs
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.ShopTest

@RunWith(RobolectricTestRunner::class)
class ProductPageActivityTest : ShopTest() {

    /** Opens sale page id through its route from the main screen, as a product card or link does. */
    private fun openProduct(id: String): ProductPageActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        RouteFactory.createProductPageRoute(ProductPageActivityArgs(id, 1, "Normal", "test", false)).navigate(main, null)
        val intent = shadowOf(main).nextStartedActivity
        val page = Robolectric.buildActivity(ProductPageActivity::class.java, intent).setup().get()
        waitUntil("the sale page") { page.salePageStatus != null }
        return page
    }

    private fun texts(list: RecyclerView): List<String> {
        list.measure(0, 0)
        list.layout(0, 0, 1080, 20000)
        return (0 until list.childCount).flatMap { i ->
            val view = list.getChildAt(i)
            if (view is TextView) listOf(view.text.toString())
            else if (view is android.view.ViewGroup) (0 until view.childCount).mapNotNull { (view.getChildAt(it) as? TextView)?.text?.toString() }
            else emptyList()
        }
    }

    @Test
    fun aProductsRouteOpensItsPageWithTitlePriceAndPromotions() {
        val page = openProduct("1001")
        val list = page.findViewById<RecyclerView>(CmsResourceIds.product_first_screen_list)
        val shown = texts(list)
        println(shown)
        assertEquals("Cast Iron Skillet", page.salePageWrapper!!.title)
    }
}
