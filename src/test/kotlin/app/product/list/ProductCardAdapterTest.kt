/*
 * Robolectric tests that boot the app from its welcome screen into the main screen, find the CMS
 * product-card row on home, and check its cards against the fake shop server's state. The cards
 * helper does the setup in order. It starts the welcome activity and waits for the intent that
 * activity fires. It builds the main activity with that intent and waits for home's CMS adapter to
 * fill. It then scrolls the outer list to the product-card item and lays it out until the nested
 * row has bound its cards. Each test then reads or taps those cards and checks either the started
 * activity or the server's cart.
 */
package app.product.list

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.cms.model.CmsProductCardListItem
import app.handlers.CmsResourceIds
import com.torlanix.MainActivity
import com.torlanix.WelcomePageActivity
import com.torlanix.base.router.args.ProductPageActivityArgs
import com.torlanix.shopapp.ShopMainFragmentV2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.ShopTest

/** Home's buy-again row of CMS product cards: what they show, a tap, and the cart button. */
@RunWith(RobolectricTestRunner::class)
class ProductCardAdapterTest : ShopTest() {

    /**
     * Measures and places the view at exactly 1080 by 1920 pixels so a RecyclerView creates and
     * binds children for its visible positions. cards calls it on every poll because the scroll
     * and the nested row only show their effect after a layout pass.
     */
    private fun lay(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
    }

    /** Starts the app to its home and returns the buy-again row's cards, by sale page id. */
    private fun cards(): Pair<MainActivity, Map<Int, ProductCardView>> {
        val welcome = Robolectric.buildActivity(WelcomePageActivity::class.java).setup().get()
        var intent: Intent? = null
        // The welcome activity starts the main screen later, so the loop polls for that started
        // intent and keeps it. MainActivity is then built with the same extras the app passes.
        waitUntil("the main screen") { intent = shadowOf(welcome).nextStartedActivity; intent != null }
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val home = main.supportFragmentManager.findFragmentById(CmsResourceIds.content_frame) as ShopMainFragmentV2
        waitUntil("home's blocks") { home.cmsPage.adapter.items.isNotEmpty() }
        val list = main.findViewById<RecyclerView>(CmsResourceIds.shop_main_cms_list)
        // The first CMS product-card item in home's adapter is taken as the buy-again row.
        val position = home.cmsPage.adapter.items.indexOfFirst { it is CmsProductCardListItem }
        list.scrollToPosition(position)
        var cards = emptyMap<Int, ProductCardView>()
        waitUntil("the buy-again cards") {
            lay(list)
            // The row is the nested RecyclerView bound at that position. Each child's adapter
            // position maps back to its item, so the map is keyed by sale page id rather than by
            // on-screen order.
            val row = list.findViewHolderForAdapterPosition(position)?.itemView as RecyclerView?
            val adapter = row?.adapter as ProductCardAdapter?
            cards = row?.let { r -> (0 until r.childCount).map { r.getChildAt(it) as ProductCardView } }.orEmpty()
                .associateBy { adapter!!.items[row!!.getChildAdapterPosition(it)].salePageId }
            // An earlier poll can see the row with fewer cards or with blank titles. Three cards
            // that all have titles means every item is bound.
            cards.size == 3 && cards.values.all { it.titleView.text.isNotEmpty() }
        }
        return main to cards
    }

    @Test
    fun homeShowsTheBuyAgainCardsAndATapOpensTheProduct() {
        // Setting every SKU of product 1006 to zero stock before startup makes its card show the
        // sold-out cover checked below.
        server.state.products.products[1006]!!.skus.forEach { it.stock = 0 }
        val (main, cards) = cards()
        val oven = cards.getValue(1002)
        assertEquals(server.state.products.products[1002]!!.title, oven.titleView.text.toString())
        assertTrue(oven.priceView.text.isNotEmpty())
        assertTrue(cards.getValue(1006).findViewById<View>(CmsResourceIds.product_card_soldout_cover).visibility == View.VISIBLE)
        oven.performClick()
        // The tap starts the product page with the sale page id as a string extra, so 1002 is
        // compared as text.
        assertEquals("1002", shadowOf(main).nextStartedActivity.getStringExtra(ProductPageActivityArgs.SALE_PAGE_ID))
    }

    @Test
    fun theCartButtonAddsAProductOfOneSku() {
        val (_, cards) = cards()
        cards.getValue(1002).addToShoppingCartButton.performClick()
        // The add is asynchronous, so the test waits until any cart on the server holds SKU 100201
        // at quantity one.
        waitUntil("the cart") { server.state.products.carts.values.flatten().any { it.skuId == 100201 && it.qty == 1 } }
    }
}
