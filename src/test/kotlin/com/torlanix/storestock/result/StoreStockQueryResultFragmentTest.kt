/*
 * Walks from the welcome flow to product 1001's page. It opens the SKU sheet through add-to-cart,
 * picks a size chip, taps the sheet's store stock button, and reads the resulting fragment's view
 * model once loading ends. The store stock button stays hidden until a SKU is chosen, which the
 * helper asserts before picking. The tests compare the stores and quantities in the view model
 * with the test server's store stock state, including a SKU whose stock entry has been removed.
 */
package com.torlanix.storestock.result

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import app.handlers.CmsResourceIds
import app.router.RouteFactory
import com.google.android.material.chip.Chip
import android.view.ViewGroup
import com.torlanix.MainActivity
import com.torlanix.WelcomePageActivity
import com.torlanix.base.router.args.ProductPageActivityArgs
import com.torlanix.product.ProductPageActivity
import com.torlanix.product.sku.SkuBottomSheetDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import routes.RouteNames
import testing.ShopTest

/** The store stock: a SKU picked in the SKU sheet, then the stores that hold it. */
@RunWith(RobolectricTestRunner::class)
class StoreStockQueryResultFragmentTest : ShopTest() {

    /**
     * Depth-first walk of the view tree that collects every Chip, wherever in the sheet's groups
     * it is nested.
     */
    private fun chips(view: View): List<Chip> = when (view) {
        is Chip -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { chips(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Opens product 1001 (after the welcome flow, which saves the remote config), picks size, and taps the sheet's store stock button. */
    private fun storeStockOf(size: String): StoreStockQueryResultFragment {
        val welcome = Robolectric.buildActivity(WelcomePageActivity::class.java).setup().get()
        var intent: Intent? = null
        waitUntil("the main screen") { intent = shadowOf(welcome).nextStartedActivity; intent != null }
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // The route starts the product page from the main screen; the intent it starts is then
        // used to build that activity.
        RouteFactory.createProductPageRoute(ProductPageActivityArgs("1001", 1, "Normal", "test", false)).navigate(main, null)
        val page = Robolectric.buildActivity(ProductPageActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // salePageStatus stays null until the sale page has loaded, so add-to-cart is not tapped
        // before that.
        waitUntil("the sale page") { page.salePageStatus != null }
        page.findViewById<Button>(CmsResourceIds.product_page_add_to_cart).performClick()
        var sheet: SkuBottomSheetDialogFragment? = null
        waitUntil("the SKU sheet") {
            sheet = page.supportFragmentManager.findFragmentByTag("sku_sheet") as? SkuBottomSheetDialogFragment
            sheet?.view != null
        }
        val storeStock = sheet!!.skuView.findViewById<Button>(CmsResourceIds.layout_product_sku_store_stock)
        // Before any chip is picked, the store stock button is GONE.
        assertEquals(View.GONE, storeStock.visibility)
        chips(sheet!!.skuView).first { it.text.toString() == size }.performClick()
        // Running the main looper lets the chip's selection reach the sheet before the store stock
        // button is clicked.
        shadowOf(Looper.getMainLooper()).idle()
        storeStock.performClick()
        var fragment: StoreStockQueryResultFragment? = null
        waitUntil("the store stock") {
            fragment = page.supportFragmentManager.findFragmentByTag(RouteNames.routingStoreStockQueryResultFragment) as? StoreStockQueryResultFragment
            // Needs both the view and the end of loading; reading the results while isLoading is
            // still true could see them before the query finishes.
            fragment?.view != null && !fragment!!.viewModel.isLoading.value
        }
        return fragment!!
    }

    @Test
    fun theStoresThatHoldTheChosenSkuShowWithTheirQuantities() {
        val fragment = storeStockOf("20cm")
        // The stores are checked in this order, with their quantities: Harbor Flagship 4, then Old
        // Town 1.
        assertEquals(listOf("Harbor Flagship" to 4, "Old Town" to 1), fragment.viewModel.stockItems.value.map { it.storeName to it.stockQty })
        assertEquals(server.state.storeStock.description, fragment.viewModel.queryText.value)
        assertEquals(false, fragment.viewModel.showError.value)
    }

    @Test
    fun aSkuNoStoreHoldsShowsNoStore() {
        // Without a stock entry for 100102, the 24cm choice comes back as an empty list with
        // showError false, not as an error.
        server.state.storeStock.stock.remove(100102)
        val fragment = storeStockOf("24cm")
        assertEquals(emptyList<Any>(), fragment.viewModel.stockItems.value)
        assertEquals(false, fragment.viewModel.showError.value)
    }
}
