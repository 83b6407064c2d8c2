/*
 * Checks recommended product cards on a real product page against the test server's state.
 * openProduct runs the welcome screen into the main screen and then the product page. cards() lays
 * out the page's first-screen list until exactly three ProductCardGridViews are bound, keyed by
 * sale page id. Each test may first change server state (stock), then click a card, its heart or
 * its cart button. It then checks the server's favourites and carts, analytics, toasts, dialogs or
 * the activity started from the card's context. Stock must be changed before openProduct, since
 * the cards show what the page loaded.
 */
package com.torlanix.productcard.view

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import analytics.Analytics
import androidx.recyclerview.widget.RecyclerView
import app.handlers.CmsResourceIds
import app.router.RouteFactory
import com.torlanix.MainActivity
import com.torlanix.WelcomePageActivity
import com.torlanix.base.router.args.ProductPageActivityArgs
import com.torlanix.product.ProductPageActivity
import com.torlanix.product.sku.SkuBottomSheetDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import shopserver.ProductState
import testing.ShopTest

/** Product cards as the product page's recommendations show them: what they show, the heart and the cart button. */
@RunWith(RobolectricTestRunner::class)
class ProductCardGridViewTest : ShopTest() {

    /** Runs the welcome flow (which saves the recommendation config), then opens product id from the main screen. */
    private fun openProduct(id: String): ProductPageActivity {
        val welcome = Robolectric.buildActivity(WelcomePageActivity::class.java).setup().get()
        var intent: Intent? = null
        // nextStartedActivity removes the intent it returns, so it is saved in the same check that
        // tests it. A second call would give a later intent or null.
        waitUntil("the main screen") { intent = shadowOf(welcome).nextStartedActivity; intent != null }
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // The route only records an intent on main, and the next line builds the product activity
        // from that intent.
        RouteFactory.createProductPageRoute(ProductPageActivityArgs(id, 1, "Normal", "test", false)).navigate(main, null)
        val page = Robolectric.buildActivity(ProductPageActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        waitUntil("the sale page") { page.salePageStatus != null }
        return page
    }

    /**
     * Walks the tree depth first. A ProductCardGridView is taken whole without searching its
     * children, and any view that is not a ViewGroup adds nothing.
     */
    private fun cardsIn(view: View): List<ProductCardGridView> = when (view) {
        is ProductCardGridView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { cardsIn(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The first screen's recommended cards, by sale page id, once the row is shown. */
    private fun cards(page: ProductPageActivity): Map<Int, ProductCardGridView> {
        val list = page.findViewById<RecyclerView>(CmsResourceIds.product_first_screen_list)
        var cards = emptyMap<Int, ProductCardGridView>()
        waitUntil("the recommended cards") {
            // Scrolling, measuring and layout repeat on every check, because the adapter can grow
            // as data arrives. For example, with 12 items it scrolls to position 11 and lays out a
            // 1080×1920 px area so that those rows bind.
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            // Cards not yet bound have a null product and are dropped. associateBy keeps the last
            // card for a repeated id.
            cards = cardsIn(list).filter { it.product != null }.associateBy { it.product!!.salePageId }
            // The check passes only at exactly three cards, one each for 1002, 1003 and 1006.
            cards.size == 3
        }
        return cards
    }

    private fun text(card: View, id: Int) = card.findViewById<TextView>(id).text.toString()

    /**
     * Flattens every cart on the server, so the sums below count all quantities regardless of
     * owner.
     */
    private fun cart(): List<ProductState.CartItem> = server.state.products.carts.values.flatten()

    @Test
    fun cardsShowPictureTitlePricesTagsAndSoldOut() {
        // Every SKU of 1006 is set to zero stock before the page opens, so its card loads as sold
        // out.
        server.state.products.products[1006]!!.skus.forEach { it.stock = 0 }
        val cards = cards(openProduct("1001"))
        val plates = cards.getValue(1003)
        assertEquals("Stoneware Plate Set", text(plates, CmsResourceIds.product_card_title))
        // Removing "NT" leaves only the symbol and amount: 860 for the first price and 990 for the
        // second.
        assertEquals("$860", text(plates, CmsResourceIds.product_card_price1).replace("NT", ""))
        assertEquals("$990", text(plates, CmsResourceIds.product_card_price2).replace("NT", ""))
        assertEquals("New arrival", text(plates, CmsResourceIds.product_card_tags))
        assertFalse(plates.findViewById<View>(CmsResourceIds.product_card_soldout_cover).isShown)
        val beans = cards.getValue(1006)
        assertTrue(beans.findViewById<View>(CmsResourceIds.product_card_soldout_cover).isShown)
        assertEquals("Sold out, get an alert", text(beans, CmsResourceIds.product_card_sold_out_text))
        // A tap on a card opens its product page.
        plates.performClick()
        // The card's context is the product activity, whose shadow records the intent that the
        // click starts.
        val next = shadowOf(plates.context as ProductPageActivity).nextStartedActivity
        assertEquals("1003", next.getStringExtra(ProductPageActivityArgs.SALE_PAGE_ID))
        // So does a tap on a sold-out card's cover (salepage.filter.ActionClickListener's kind 2).
        beans.findViewById<View>(CmsResourceIds.product_card_soldout_cover).performClick()
        assertEquals("1006", shadowOf(beans.context as ProductPageActivity).nextStartedActivity.getStringExtra(ProductPageActivityArgs.SALE_PAGE_ID))
    }

    @Test
    fun theHeartAddsToAndRemovesFromTheMembersFavourites() {
        val member = signIn()
        val card = cards(openProduct("1001")).getValue(1002)
        val heart = card.addToFavButton
        heart.performClick()
        // Both the server's set and the heart's own state must agree, since the click's request
        // finishes after performClick returns.
        waitUntil("the favourite") { server.state.favorites.of(member.memberId) == setOf(1002) && heart.isFavorite }
        assertEquals("\u2665", heart.text.toString())
        heart.performClick()
        waitUntil("the favourite removed") { server.state.favorites.of(member.memberId).isEmpty() && !heart.isFavorite }
    }

    @Test
    fun aGuestsHeartAsksToSignIn() {
        val page = openProduct("1001")
        cards(page).getValue(1002).addToFavButton.performClick()
        // No member is signed in here, so the heart starts the login activity instead of adding a
        // favourite.
        assertEquals("com.torlanix.module.login.LoginMainActivity", shadowOf(page).nextStartedActivity.component!!.className)
    }

    @Test
    fun aProductOfOneSkuGoesStraightIntoTheCartAndTheCountChanges() {
        val page = openProduct("1001")
        cards(page).getValue(1002).addToShoppingCartButton.performClick()
        // 1002 has a single SKU, 100201, so one click puts one of it in the cart without a sheet.
        waitUntil("the cart") { cart().any { it.skuId == 100201 && it.qty == 1 } }
        // The toast is compared with the app's string resource, not a literal, so it follows the
        // resource's text.
        waitUntil("the message") { ShadowToast.getTextOfLatestToast() == page.getString(app.handlers.StringResources.add_cart_success) }
        waitUntil("the count") { page.findViewById<TextView>(CmsResourceIds.product_page_cart_count).text.toString() == "1" }
    }

    @Test
    fun aRecommendedCardsAddToCartIsReportedUnderItsRecommendation() {
        val page = openProduct("1001")
        cards(page).getValue(1002).addToShoppingCartButton.performClick()
        // The page's ProductCardRepo fetches the sale page and reports the add as recommendation A's (SalePageItemsAdapter).
        waitUntil("the add reported") {
            Analytics.getInstance().events.toList().any {
                it.name == "fa_add_to_cart" && it.params["sale_page_id"] == "1002" && it.params["type"] == "recommendation_a_add_to_cart"
            }
        }
        // The page's cardItems hold exactly the three recommended ids once the add has been
        // reported.
        assertEquals(setOf(1002, 1003, 1006), page.cardItems.getKeys())
    }

    @Test
    fun aProductOfSeveralSkusOpensTheSkuSheetForItsSalePage() {
        val page = openProduct("1001")
        // 1003 has several SKUs, so the click shows the sheet tagged "TagSKU" rather than adding
        // to the cart.
        cards(page).getValue(1003).addToShoppingCartButton.performClick()
        var sheet: SkuBottomSheetDialogFragment? = null
        waitUntil("the SKU sheet") {
            sheet = page.supportFragmentManager.findFragmentByTag("TagSKU") as? SkuBottomSheetDialogFragment
            // A non-null view means the sheet has been created and its viewModel can be read.
            sheet?.view != null
        }
        assertEquals(1003, sheet!!.viewModel.salePage.salePageId)
        // Opening the sheet adds nothing. The member must still pick a SKU.
        assertTrue(cart().isEmpty())
    }

    @Test
    fun aSoldOutProductIsNotAddedAndTheShopsRefusalShows() {
        server.state.products.products[1006]!!.skus.forEach { it.stock = 0 }
        val page = openProduct("1001")
        val cards = cards(page)
        cards.getValue(1006).addToShoppingCartButton.performClick()
        // With no stock on 1006, the only result is the sold-out toast, and the cart stays
        // untouched.
        waitUntil("the sold-out message") { ShadowToast.getTextOfLatestToast() == page.getString(app.handlers.StringResources.btn_label_soldout) }
        // The shop refuses a third of a product it sells two of per order; its message shows.
        val oven = cards.getValue(1002).addToShoppingCartButton
        // Each click waits for the cart total before the next, so requests don't overlap: n = 0
        // waits for 1 and n = 1 waits for 2.
        repeat(2) { n ->
            oven.performClick()
            waitUntil("add ${n + 1}") { cart().sumOf { it.qty } == n + 1 }
        }
        // The third click is the one the server refuses, and its message shows in an AlertDialog.
        oven.performClick()
        waitUntil("the refusal") {
            (ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog)?.findViewById<TextView>(android.R.id.message)?.text?.toString() == "At most 2 per order."
        }
        // Idling the main looper runs any pending work, so the assert sees the cart after the
        // refusal has been fully handled.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, cart().sumOf { it.qty })
    }
}
