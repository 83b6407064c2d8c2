/*
 * Tests quick checkout from a product page. Buy now opens the SKU sheet, its add button opens
 * QuickCheckoutOrderInfoPopup, and checking out places the order at once on the server and starts
 * the shop's payment page. quickCheckout adds the service to server state before the welcome flow,
 * because the app learns of it through the app profile that flow loads. Each test sets the
 * server's payment flag before calling it, and that flag decides whether checkout proceeds or
 * offers a dialog.
 */
package com.torlanix.module.shoppingcart.ui.quickcheckout

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.widget.Button
import app.handlers.CmsResourceIds
import app.router.RouteFactory
import com.torlanix.MainActivity
import com.torlanix.WelcomePageActivity
import com.torlanix.base.router.args.ProductPageActivityArgs
import com.torlanix.module.shoppingcart.ui.ShoppingCartActivity
import com.torlanix.product.ProductPageActivity
import com.torlanix.product.sku.SkuBottomSheetDialogFragment
import com.torlanix.web.WebViewContentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.ShopTest
import testing.shownAlert

/** PX's quick checkout: a product's buy now checks the item out at once, paid on the shop's payment page. */
@RunWith(RobolectricTestRunner::class)
class QuickCheckoutTest : ShopTest() {

    /** Signed in, with quick checkout in the app profile the welcome flow applies, buys the Dutch oven now. */
    private fun quickCheckout(): Pair<ProductPageActivity, QuickCheckoutOrderInfoPopup> {
        signIn()
        // Must be added before the welcome flow below reads the app profile.
        server.state.cart.pxServices += "QuickCheckout"
        val welcome = Robolectric.buildActivity(WelcomePageActivity::class.java).setup().get()
        waitUntil("the main screen") { shadowOf(welcome).nextStartedActivity != null }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Opens sale page 1002 through the app's router, so the product page gets the arguments a
        // real navigation gives it.
        RouteFactory.createProductPageRoute(ProductPageActivityArgs("1002", 1, "Normal", "test", false)).navigate(main, null)
        val page = Robolectric.buildActivity(ProductPageActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // salePageStatus is set once the sale page has loaded, before buy now is tapped.
        waitUntil("the sale page") { page.salePageStatus != null }
        page.findViewById<Button>(CmsResourceIds.product_page_buy_now).performClick()
        var sheet: SkuBottomSheetDialogFragment? = null
        // Waits for a selected SKU as well as the sheet's view, so the add tap carries a SKU.
        waitUntil("the SKU sheet") {
            sheet = page.supportFragmentManager.findFragmentByTag("sku_sheet") as? SkuBottomSheetDialogFragment
            sheet?.view != null && sheet!!.viewModel.selectedSku.value != null
        }
        sheet!!.skuView.findViewById<Button>(CmsResourceIds.layout_product_sku_add_to_cart).performClick()
        var popup: QuickCheckoutOrderInfoPopup? = null
        waitUntil("the quick order") {
            popup = page.supportFragmentManager.findFragmentByTag("quick-checkout") as? QuickCheckoutOrderInfoPopup
            // Both the total and a clickable checkout button are required, so the popup has its
            // order details before any test taps it.
            popup?.view != null && popup!!.binding.totalPayment.text.isNotEmpty() && popup!!.binding.checkoutButton.isClickable
        }
        return page to popup!!
    }

    private fun started(from: android.app.Activity): Intent {
        var intent: Intent? = null
        // nextStartedActivity gives each started intent only once, so successive calls return
        // successive screens.
        waitUntil("a screen started") { intent = shadowOf(from).nextStartedActivity; intent != null }
        return intent!!
    }

    @Test
    fun buyNowChecksTheItemOutAtOnceAndPaysOnTheShopsPaymentPage() {
        // Set before quickCheckout so the popup already shows the upgraded payment label.
        server.state.cart.pxPayPlusUpgraded = true
        val (page, popup) = quickCheckout()
        assertEquals("PX Pay Plus", popup.binding.paymentLabel.text.toString())
        assertEquals("Member One", popup.binding.nameText.text.toString())
        // The order on the server carries the same total, 2980, as the popup's display.
        assertEquals("Total: $2,980", popup.binding.totalPayment.text.toString())

        popup.binding.checkoutButton.performClick()
        val pay = started(page)
        val order = server.state.cart.orders.single()
        assertEquals(Triple(2980L, "PXPayPlus", 1002), Triple(order.total, order.payType, order.items.single().salePageId))
        // Placing the order empties every cart in the server state.
        assertTrue(server.state.products.carts.values.all { it.isEmpty() })

        // The shop's payment page, whose way back to the cart opens the app's cart and closes the page.
        val web = Robolectric.buildActivity(WebViewContentActivity::class.java, pay).setup().get()
        val webView = (web.supportFragmentManager.findFragmentById(CmsResourceIds.content_frame) as QuickCheckoutWebFragment).getWebView()!!
        // The payment page is addressed by the new order's code.
        assertTrue(shadowOf(webView).lastLoadedUrl.endsWith("/V2/QuickCheckout/Pay?orderCode=${order.code}"))
        @Suppress("DEPRECATION")
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, "http://localhost:8890/V2/ShoppingCart"))
        assertEquals(ShoppingCartActivity::class.java.name, started(web).component!!.className)
        assertTrue(web.isFinishing)
    }

    @Test
    fun pxPayPlusNotUpgradedOffersItsAppOrAnotherPayment() {
        val (page, popup) = quickCheckout()
        popup.binding.checkoutButton.performClick()
        // Without the upgrade, checkout asks first. Its negative button opens the payment app's
        // store page.
        shownAlert("the dialog").getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        assertEquals(Uri.parse("market://details?id=tw.com.pxmart.pxpay"), started(page).data)

        popup.binding.checkoutButton.performClick()
        // The positive button goes to the cart to choose another payment, and no order is placed.
        shownAlert("the dialog again").getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals(ShoppingCartActivity::class.java.name, started(page).component!!.className)
        assertTrue(server.state.cart.orders.isEmpty())
        // Its confirm button closes the sheet.
        popup.binding.confirmButton.performClick()
        waitUntil("the sheet closed") { page.supportFragmentManager.findFragmentByTag("quick-checkout") == null }
    }
}
