/*
 * Tests the v1 promotion fragment that its route opens inside a content holder. Small helpers open
 * it with a promotion id, find its list, find the cell showing a title, and read the intent the
 * fragment's activity started. The cases cover a product tap and an add to the cart, which sets
 * shouldRefresh. They also cover a restricted product, whose age dialog opens the product and,
 * through the shared restrictedState, uncovers its picture. The last case is a gift promotion with
 * five products that links to a separate list of all of them. Promotions are edited in the server
 * state before open, so the fragment loads the edited version.
 */
package com.torlanix.module.promotion.ui.v1

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.R
import com.torlanix.category.FreeGiftSalePageListFragment
import com.torlanix.product.ProductPageActivity
import com.torlanix.product.RestrictedProductDialog
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import routes.RouteNames
import testing.ShopTest
import testing.laidOut
import testing.openInContentHolder
import testing.rowShowing
import testing.shownAlert
import testing.startedFrom
import testing.visibleTexts

/** The v1 promotion page, opened by its route: its banner, rules and product cells, their taps and adds. */
@RunWith(RobolectricTestRunner::class)
class PromoteActivityDetailFragmentV2Test : ShopTest() {

    /** The age answer lives as long as the app: each test starts and ends without it. */
    @Before
    @After
    fun forgetTheAgeAnswer() {
        RestrictedProductDialog.restrictedState.value = false
    }

    /**
     * The id travels in the route's bundle under the plain key "promotionId".
     */
    private fun open(promotionId: Int): PromoteActivityDetailFragmentV2 =
        openInContentHolder(RouteNames.routingPromoteActivityDetailFragmentV2, bundleOf("promotionId" to promotionId))

    /**
     * Every helper looks the list up again from the fragment's view, so a cell found after an
     * update comes from the list as it is now.
     */
    private fun list(fragment: PromoteActivityDetailFragmentV2): RecyclerView =
        fragment.requireView().findViewById<RecyclerView>(R.id.promote_v1_list).laidOut(6000)

    private fun cell(fragment: PromoteActivityDetailFragmentV2, title: String): View = list(fragment).rowShowing(title)

    private fun started(fragment: PromoteActivityDetailFragmentV2): Intent = startedFrom(fragment.requireActivity())

    @Test
    fun theRouteShowsThePromotionWhoseProductOpensItsPageAndWhoseButtonPutsItInTheCart() {
        // The returned member's id keys the cart map as "member:<memberId>", which the wait below
        // reads.
        val member = signIn()
        val fragment = open(502)
        // Banner, rules, the gift's header, two products.
        waitUntil("the promotion") { fragment.adapter.itemCount == 5 }
        val shown = visibleTexts(list(fragment))
        assertTrue(shown.toString(), shown.containsAll(listOf("Spend on tableware and take a linen apron home.", "Buy these to get the gift", "Stoneware Plate Set", "Coffee Beans Subscription")))
        // Only the start of this text and its line break are matched. The rest of that view's text
        // is left unchecked.
        assertTrue(shown.toString(), shown.any { it.startsWith("Tableware week: spend NT\$2,000, get an apron\n") })

        cell(fragment, "Stoneware Plate Set").performClick()
        val product = started(fragment)
        assertEquals(ProductPageActivity::class.java.name, product.component?.className)
        // The product page receives salePageId as the string "1003", not as an int.
        assertEquals("1003", product.getStringExtra("salePageId"))

        // A product of one SKU goes into the cart; the page loads again when it shows next.
        cell(fragment, "Coffee Beans Subscription").findViewById<View>(R.id.promotion_item_add_shopping_cart).performClick()
        // orEmpty() lets the wait keep going while the member has no cart entry yet, instead of
        // failing on null.
        waitUntil("the cart's item") { server.state.products.carts["member:${member.memberId}"].orEmpty().any { it.salePageId == 1006 } }
        waitUntil("the page marked to load again") { fragment.shouldRefresh }
    }

    @Test
    fun aRestrictedProductAsksTheAgeFirstAndTheAnswerOpensItAndUncoversItsPicture() {
        val promotion = server.state.promotions.promotions[501]!!
        // A copy with sale page 1005 added replaces promotion 501 before open, so this is the
        // version the fragment loads.
        server.state.promotions.promotions[501] = promotion.copy(salePageIds = promotion.salePageIds + 1005)
        val fragment = open(501)
        waitUntil("the promotion") { fragment.adapter.items.any { it is PromotionItem.SalePageItem && it.salePage.SalePageId == 1005 } }
        val cover = cell(fragment, "Pruning Knife").findViewById<com.torlanix.productcard.view.component.image.ProductCardImageView>(R.id.promotion_item_pic).restrictedCover
        // Before the age question is answered, the restricted product's picture is under its
        // cover.
        assertEquals(View.VISIBLE, cover.visibility)

        cell(fragment, "Pruning Knife").performClick()
        // The age question's "of age" answer (the dialog handler) opens the product page.
        shownAlert("the age question").getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val product = started(fragment)
        assertEquals("1005", product.getStringExtra("salePageId"))
        // The page's observer of the answer redraws its cells: the picture shows.
        waitUntil("the picture uncovered") {
            cell(fragment, "Pruning Knife").findViewById<com.torlanix.productcard.view.component.image.ProductCardImageView>(R.id.promotion_item_pic).restrictedCover.visibility == View.GONE
        }
    }

    @Test
    fun aGiftPromotionOfManyProductsLinksToAllOfThem() {
        val promotion = server.state.promotions.promotions[502]!!
        // With these five sale pages the adapter adds a FreeGiftMoreItem row, which the wait below
        // looks for and which shows "See all products".
        server.state.promotions.promotions[502] = promotion.copy(salePageIds = listOf(1001, 1002, 1003, 1004, 1006))
        val fragment = open(502)
        waitUntil("the promotion") { fragment.adapter.items.any { it is PromotionItem.FreeGiftMoreItem } }
        cell(fragment, "See all products").performClick()
        // The started intent is handed to a ContentFragmentHolderActivity built by hand. Idling
        // the looper lets it attach FreeGiftSalePageListFragment, which single() then requires to
        // be the only one.
        val holder = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, started(fragment)).setup().get()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val page = holder.supportFragmentManager.fragments.filterIsInstance<FreeGiftSalePageListFragment>().single()
        // measure(0, 0) passes unspecified sizes, and the 1080 by 4000 layout gives every row room
        // to be created before its texts are read.
        val rows = visibleTexts(page.requireView().apply { measure(0, 0); layout(0, 0, 1080, 4000) })
        assertEquals(6, rows.size)
        // The last of the six texts belongs to 1006, the last sale page in the list given above.
        assertTrue(rows.toString(), rows[5].startsWith("Coffee Beans Subscription"))
    }
}
