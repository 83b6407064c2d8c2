package com.torlanix.product

import android.content.Intent
import app.product.firstscreen.model.SalePageBundleItem
import app.router.RouteFactory
import com.torlanix.MainActivity
import com.torlanix.WelcomePageActivity
import com.torlanix.base.router.args.ProductPageActivityArgs
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.ShopTest

@RunWith(RobolectricTestRunner::class)
class SalePageBundleTest : ShopTest() {
    @Test
    fun aBundlesProductPageShowsItsSalePagesWithTheirQuantities() {
        val products = server.state.products.products
        products[1002] = products.getValue(1002).copy(bundle = true, bundleItems = listOf(1001 to 2, 1003 to 1))
        val welcome = Robolectric.buildActivity(WelcomePageActivity::class.java).setup().get()
        var intent: Intent? = null
        waitUntil("the main screen") { intent = shadowOf(welcome).nextStartedActivity; intent != null }
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        RouteFactory.createProductPageRoute(ProductPageActivityArgs("1002", 1, "Normal", "test", false)).navigate(main, null)
        val page = Robolectric.buildActivity(ProductPageActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        waitUntil("the bundle's row") { page.firstScreenFragment!!.adapter.items.any { it is SalePageBundleItem } }
        val bundle = page.firstScreenFragment!!.adapter.items.filterIsInstance<SalePageBundleItem>().single()
        assertEquals(listOf(1001L to 2, 1003L to 1), bundle.items.map { it.salePageId to it.qty })
        assertEquals("1002", bundle.salePageId)
    }
}
