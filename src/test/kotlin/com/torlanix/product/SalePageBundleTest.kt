/*
 * Checks a bundle sale page. The test first rewrites product 1002 in the server state as a bundle
 * of 1001 twice and 1003 once. It then walks the welcome screen to get the main screen's intent,
 * opens 1002 through the product route and waits for the bundle row in the first screen's adapter.
 * The row's items must keep the server's order and quantities. Tapping the first item's title,
 * found through ComposeScreen on the laid-out list, must start the bundle web page.
 */
package com.torlanix.product

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.handlers.CmsResourceIds
import app.product.firstscreen.model.SalePageBundleItem
import app.router.RouteFactory
import com.torlanix.MainActivity
import com.torlanix.WelcomePageActivity
import com.torlanix.base.router.args.ProductPageActivityArgs
import com.torlanix.web.nywebview.salepagebundle.SalePageBundleWebActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.ComposeScreen
import testing.ShopTest

@RunWith(RobolectricTestRunner::class)
class SalePageBundleTest : ShopTest() {
    @Test
    fun aBundlesProductPageShowsItsSalePagesWithTheirQuantitiesAndATapOpensTheBundlePage() {
        val products = server.state.products.products
        // copy keeps every other field of 1002. Each pair is a sale page id and a quantity, and
        // the row reports the ids as longs.
        products[1002] = products.getValue(1002).copy(bundle = true, bundleItems = listOf(1001 to 2, 1003 to 1))
        val welcome = Robolectric.buildActivity(WelcomePageActivity::class.java).setup().get()
        var intent: Intent? = null
        waitUntil("the main screen") { intent = shadowOf(welcome).nextStartedActivity; intent != null }
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        RouteFactory.createProductPageRoute(ProductPageActivityArgs("1002", 1, "Normal", "test", false)).navigate(main, null)
        val page = Robolectric.buildActivity(ProductPageActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // The row appears only once the page has loaded and read the bundle fields, so the wait is
        // on the item itself.
        waitUntil("the bundle's row") { page.firstScreenFragment!!.adapter.items.any { it is SalePageBundleItem } }
        val bundle = page.firstScreenFragment!!.adapter.items.filterIsInstance<SalePageBundleItem>().single()
        assertEquals(listOf(1001L to 2, 1003L to 1), bundle.items.map { it.salePageId to it.qty })
        // The row carries the bundle's own sale page id as a string, 1002, from the route args.
        assertEquals("1002", bundle.salePageId)

        // A tap on the row opens the bundle's page.
        val list = page.findViewById<RecyclerView>(CmsResourceIds.product_first_screen_list)
        // Measure and layout are repeated inside the wait because the row's title may only show on
        // a later pass.
        waitUntil("the bundle's row drawn") {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            bundle.items[0].title in ComposeScreen.texts(list)
        }
        // Clicks the text of the first bundle item, 1001, on the laid-out list.
        ComposeScreen.click(list, bundle.items[0].title)
        var opened: Intent? = null
        waitUntil("the bundle page opened") { opened = shadowOf(page).nextStartedActivity; opened != null }
        // The started intent targets SalePageBundleWebActivity.
        assertEquals(SalePageBundleWebActivity::class.java.name, opened!!.component!!.className)
    }
}
