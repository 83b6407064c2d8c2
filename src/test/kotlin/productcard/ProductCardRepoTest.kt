/*
 * Walks from the welcome screen to product 1001's page and takes its card repository once the
 * recommended cards exist. It then changes the server's products and settings and reads single
 * cards through getProductInfoWithoutTalmeRia. One test follows stock, coming-soon and restricted
 * state into the card's price and picture options. The other adds to the cart until the shop's
 * limit is reached and reads the regular-order periods.
 */
package productcard

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.router.RouteFactory
import com.torlanix.MainActivity
import com.torlanix.WelcomePageActivity
import com.torlanix.base.router.args.ProductPageActivityArgs
import com.torlanix.product.ProductPageActivity
import com.torlanix.product.RestrictedProductDialog
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import salepage.ui.CardBadgeType
import salepage.ui.CardPosition
import salepage.ui.SoldOutStatus
import testing.ShopTest

/** The product page's card repository (over its recommended cards) against the stand-in shop. */
@RunWith(RobolectricTestRunner::class)
class ProductCardRepoTest : ShopTest() {

    /** The repository of product 1001's page, opened from the main screen after the welcome flow (recommendation A: 1002, 1003, 1006). */
    private fun repo(): ProductCardRepo {
        val welcome = Robolectric.buildActivity(WelcomePageActivity::class.java).setup().get()
        var intent: Intent? = null
        waitUntil("the main screen") { intent = shadowOf(welcome).nextStartedActivity; intent != null }
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        RouteFactory.createProductPageRoute(ProductPageActivityArgs("1001", 1, "Normal", "test", false)).navigate(main, null)
        val page = Robolectric.buildActivity(ProductPageActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // Waits for the card keys, so the repository is returned only after the page has loaded
        // its cards.
        waitUntil("the recommended cards") { page.cardItems.getKeys().isNotEmpty() }
        return page.cardRepo
    }

    @Test
    fun cardsMapSoldOutComingSoonAndRestrictedAsTheShopHasThem() {
        val repo = repo()
        // Stock is cleared after the page has loaded, so the sold-out state comes from the
        // repository's own fetch, not from the page's earlier one.
        server.state.products.products[1006]!!.skus.forEach { it.stock = 0 }
        // A null card fails the test at !! rather than at a later check.
        val soldOut = runBlocking { repo.getProductInfoWithoutTalmeRia(1006, 1006) }!!
        assertEquals(SoldOutStatus.SoldOut, soldOut.price.soldOutStatus)
        val cover = soldOut.picture.cardViewOptions!!
        assertEquals(CardBadgeType.Tag to CardPosition.MIDDLE, cover.cardStyle to cover.cardPosition)
        assertTrue(cover.isCovered)
        assertEquals("Sold out, get an alert", cover.coverText)
        // A product not yet on sale shows as coming soon (where the shop shows it) even when sold out.
        ProductCardConfig(ApplicationProvider.getApplicationContext()).isShopEnableComingSoon = true
        server.state.products.products[1004]!!.skus.forEach { it.stock = 0 }
        val comingSoon = runBlocking { repo.getProductInfoWithoutTalmeRia(1004, 1004) }!!
        assertEquals(SoldOutStatus.Normal, comingSoon.price.soldOutStatus)
        assertEquals(CardBadgeType.Belt to CardPosition.BOTTOM, comingSoon.picture.cardViewOptions!!.let { it.cardStyle to it.cardPosition })
        // A restricted product's tag shows until the visitor says they are an adult.
        RestrictedProductDialog.restrictedState.value = false
        // restrictedState is global, so it is set explicitly before each check.
        assertTrue(runBlocking { repo.getProductInfoWithoutTalmeRia(1005, 1005) }!!.picture.shouldShowRestrictedTag)
        RestrictedProductDialog.restrictedState.value = true
        assertFalse(runBlocking { repo.getProductInfoWithoutTalmeRia(1005, 1005) }!!.picture.shouldShowRestrictedTag)
        // Put back to false so later tests start with the tag shown.
        RestrictedProductDialog.restrictedState.value = false
    }

    @Test
    fun addToCartAndRegularOrderSettingFollowTheShop() {
        val repo = repo()
        // The first add yields Idle and puts one of SKU 100201 in a server cart.
        assertEquals(AddToCartResult.Idle, runBlocking { repo.addToCart(1002, 100201) })
        assertTrue(server.state.products.carts.values.flatten().any { it.skuId == 100201 && it.qty == 1 })
        runBlocking { repo.addToCart(1002, 100201) }
        // The second add above goes through unchecked; the third is refused with the shop's
        // message, so two is the most allowed.
        assertEquals(AddToCartResult.Failed("At most 2 per order."), runBlocking { repo.addToCart(1002, 100201) })
        assertEquals(listOf(7, 14, 30), runBlocking { repo.getBrireDexInfo(1006) }!!.periodDays)
        // Product 1002 gives null, unlike 1006, whose periods are 7, 14 and 30 days.
        assertNull(runBlocking { repo.getBrireDexInfo(1002) })
    }
}
