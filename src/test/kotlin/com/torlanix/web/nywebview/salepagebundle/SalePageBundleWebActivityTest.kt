/*
 * Walks the app from the welcome screen to product 1001's page, finds the recommended card of
 * product 1002 after marking it a bundle on the server, and taps that card's cart button. The test
 * checks that the tap starts a SalePageBundleWebActivity loading the bundle url. It then posts the
 * page button's payload into the WebView bridge and expects the activity to finish with RESULT_OK
 * and the chosen item in its result, while the server's carts stay empty.
 */
package com.torlanix.web.nywebview.salepagebundle

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import app.handlers.CmsResourceIds
import app.router.RouteFactory
import app.triggerapp.AppAddToBasketEventData
import com.torlanix.MainActivity
import com.torlanix.WelcomePageActivity
import com.torlanix.base.router.args.ProductPageActivityArgs
import com.torlanix.product.ProductPageActivity
import com.torlanix.productcard.view.ProductCardGridView
import java.math.BigDecimal
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.ShopTest
import webcontroller.WebViewController

@RunWith(RobolectricTestRunner::class)
class SalePageBundleWebActivityTest : ShopTest() {

    /**
     * Returns every match depth first, the view itself included; a matching view's children are
     * not searched.
     */
    private fun <T : View> find(view: View, type: Class<T>): List<T> = when {
        type.isInstance(view) -> listOf(type.cast(view)!!)
        view is ViewGroup -> (0 until view.childCount).flatMap { find(view.getChildAt(it), type) }
        else -> emptyList()
    }

    @Test
    fun aBundleCardOpensItsBundlePageWhichClosesWithTheItemPutInTheBasket() {
        val products = server.state.products.products
        // Changed before the app starts, so every later load sees 1002 as a bundle.
        products[1002] = products.getValue(1002).copy(bundle = true)
        // The app's start, then the product page whose recommendations show the bundle's card.
        val welcome = Robolectric.buildActivity(WelcomePageActivity::class.java).setup().get()
        var intent: Intent? = null
        // Polls until the welcome screen has started its next activity, and keeps that intent for
        // building the main activity.
        waitUntil("the main screen") { intent = shadowOf(welcome).nextStartedActivity; intent != null }
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        RouteFactory.createProductPageRoute(ProductPageActivityArgs("1001", 1, "Normal", "test", false)).navigate(main, null)
        val product = Robolectric.buildActivity(ProductPageActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val list = product.findViewById<RecyclerView>(CmsResourceIds.product_first_screen_list)
        var card: ProductCardGridView? = null
        waitUntil("the bundle's card") {
            // Scrolling to the last position and then measuring and laying out at a fixed 1080 by
            // 1920 makes the list create the rows near its end, which is where the card is looked
            // for.
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            // Only the card whose product has sale page 1002 counts; other grid cards are skipped.
            card = find(list, ProductCardGridView::class.java).firstOrNull { it.product?.salePageId == 1002 }
            card != null
        }

        // Its cart button adds nothing itself: it opens the bundle's web page.
        card!!.addToShoppingCartButton.performClick()
        var opened: Intent? = null
        waitUntil("the bundle page opened") { opened = shadowOf(product).nextStartedActivity; opened != null }
        assertEquals(SalePageBundleWebActivity::class.java.name, opened!!.component!!.className)
        val page = Robolectric.buildActivity(SalePageBundleWebActivity::class.java, opened).setup().get()
        waitUntil("the page loaded") { find(page.window.decorView, WebView::class.java).firstOrNull()?.let { shadowOf(it).lastLoadedUrl } != null }
        val webView = find(page.window.decorView, WebView::class.java).single()
        val url = shadowOf(webView).lastLoadedUrl
        // The url is passed as the assertion's message, so a failure shows the address that was
        // actually loaded.
        assertTrue(url, url.endsWith("localhost:8890/SalePage/Bundle/1002?shopId=1&addToCartType=addToCart&promotionCode="))

        // Robolectric runs no page script: the test posts what the page's button posts.
        val html = URL("http://" + url.substringAfter("://")).readText()
        // The HTML above was fetched with only the part of the url after the scheme, so over plain
        // http whatever scheme was loaded; the button is picked here by its visible text.
        val message = Regex("<button data-message='([^']*)'[^>]*>Enamel Dutch Oven</button>").find(html)!!.groupValues[1]
        (shadowOf(webView).getJavascriptInterface(WebViewController.BRIDGE_NAME) as WebViewController.Bridge).postMessage(message)
        waitUntil("the page finished") { page.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        val item = shadowOf(page).resultIntent.getParcelableExtra<AppAddToBasketEventData>("data")!!
        assertEquals("1002 100201 1", "${item.salePageId} ${item.skuId} ${item.quantity}")
        // BigDecimal.equals also compares scale, so a price of 2980.00 would fail this check.
        assertEquals(BigDecimal(2980), item.price)
        // No cart line exists on the server: the item comes back in the result instead of being
        // added to a cart.
        assertTrue(server.state.products.carts.values.flatten().isEmpty())
    }
}
