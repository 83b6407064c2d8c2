/*
 * Tests the v2 promotion fragment opened by its route in a content holder. The helpers mirror the
 * v1 test, but the argument key comes from PromoteDetailFragment.ARG_PROMOTION_ID. The cases cover
 * the title, period and rules. They check that a single-SKU product fills the basket while a
 * multi-SKU one opens its product page, and that checkout starts the shopping cart. They also
 * cover removing from the basket, the info page opened from the rules link, and an ended promotion
 * whose dialog closes the page.
 */
package com.torlanix.module.promotion.ui.v2

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import app.promotion.res.PromoteIds
import com.torlanix.module.shoppingcart.ui.ShoppingCartActivity
import com.torlanix.product.ProductPageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import routes.RouteNames
import testing.ShopTest
import testing.laidOut
import testing.openInContentHolder
import testing.rowShowing
import testing.shownAlert
import testing.startedFrom
import testing.visibleTexts

/** The v2 promotion page, opened by its route: title, time, rules, products and the basket. */
@RunWith(RobolectricTestRunner::class)
class PromoteDetailFragmentTest : ShopTest() {

    private fun open(promotionId: Int): PromoteDetailFragment =
        openInContentHolder(RouteNames.routingPromoteDetailFragmentV2, bundleOf(PromoteDetailFragment.ARG_PROMOTION_ID to promotionId))

    private fun list(fragment: PromoteDetailFragment): RecyclerView = fragment.requireView().findViewById<RecyclerView>(PromoteIds.promote_v2_list).laidOut()

    private fun cell(fragment: PromoteDetailFragment, title: String): View = list(fragment).rowShowing(title)

    private fun started(fragment: PromoteDetailFragment): Intent = startedFrom(fragment.requireActivity())

    @Test
    fun thePromotionsRouteShowsItsRulesAndProductsWhoseBasketGoesToTheCart() {
        val member = signIn()
        val fragment = open(502)
        waitUntil("the promotion") { fragment.adapter.itemCount == 5 }
        val shown = visibleTexts(list(fragment))
        assertTrue(shown.toString(), shown.containsAll(listOf("Tableware week: spend NT\$2,000, get an apron", "Spend on tableware and take a linen apron home.", "Stoneware Plate Set", "Coffee Beans Subscription")))
        // Three days left: the row shows the period, not the countdown.
        val time = fragment.requireView().findViewById<TextView>(PromoteIds.promote_time_between)
        // Both conditions are checked together, so a hidden period row fails even if it holds a "
        // - " separator.
        assertTrue(time.text.toString(), time.visibility == View.VISIBLE && " - " in time.text)

        // A product of one SKU goes into the basket once its sale page loaded; one of several opens its product page.
        cell(fragment, "Coffee Beans Subscription").findViewById<View>(PromoteIds.promote_salepage_add).performClick()
        waitUntil("the basket") { fragment.basketLayout.visibility == View.VISIBLE }
        // The summary counts the one item and shows the Coffee Beans Subscription price.
        assertEquals("1 in the basket: \$450", fragment.basketLayout.findViewById<TextView>(PromoteIds.promote_basket_summary).text.toString())
        cell(fragment, "Stoneware Plate Set").findViewById<View>(PromoteIds.promote_salepage_add).performClick()
        val product = started(fragment)
        assertEquals(ProductPageActivity::class.java.name, product.component?.className)
        assertEquals("1003", product.getStringExtra("salePageId"))

        fragment.basketLayout.findViewById<View>(PromoteIds.promote_basket_checkout).performClick()
        val cart = started(fragment)
        assertEquals(ShoppingCartActivity::class.java.name, cart.component?.className)
        // Only 1006 reaches the member's cart, because the Stoneware Plate Set tap opened its
        // product page and added nothing.
        assertEquals(listOf(1006), server.state.products.carts["member:${member.memberId}"]!!.map { it.salePageId })
    }

    @Test
    fun aRemovedBasketItemLeavesItAndTheRulesLinkOpensThePromotionsInfoPage() {
        // This test never signs in, yet the basket fills and empties the same way.
        val fragment = open(502)
        waitUntil("the promotion") { fragment.adapter.itemCount == 5 }
        cell(fragment, "Coffee Beans Subscription").findViewById<View>(PromoteIds.promote_salepage_add).performClick()
        val basketList = fragment.basketLayout.findViewById<RecyclerView>(PromoteIds.promote_basket_list)
        // The wait is on the basket list's child views, so the remove button below exists before
        // it is tapped.
        waitUntil("the basket's row") { basketList.childCount == 1 }
        basketList.getChildAt(0).findViewById<View>(PromoteIds.promote_basket_item_remove).performClick()
        // Removing the only item hides the whole basket layout and leaves the controller's item
        // list empty.
        waitUntil("an empty basket") { fragment.basketLayout.visibility == View.GONE }
        assertTrue(fragment.basketController.items.isEmpty())

        cell(fragment, "Rules and details").findViewById<View>(PromoteIds.promote_info_more).performClick()
        // The page's holder shows the info page in its place.
        val holder = fragment.requireActivity()
        var page: PromotionInfoFragment? = null
        // The wait requires the info fragment's view, not just the fragment, because its texts are
        // read below.
        waitUntil("the info page") { page = holder.supportFragmentManager.fragments.filterIsInstance<PromotionInfoFragment>().firstOrNull(); page?.view != null }
        // page is a var that the lambda assigns, so Kotlin cannot smart-cast it. The !! here and
        // inside map stands in for that.
        page!!
        assertEquals(
            listOf("Tableware week: spend NT\$2,000, get an apron", "Spend on tableware and take a linen apron home."),
            listOf(PromoteIds.promote_info_name, PromoteIds.promote_info_description).map { page!!.requireView().findViewById<TextView>(it).text.toString() },
        )
    }

    @Test
    fun anEndedPromotionSaysSoAndItsOkLeavesThePage() {
        // The promotion's end is moved one second into the past before open, so the fragment sees
        // it as ended when it loads.
        server.state.promotions.promotions[501]!!.end = System.currentTimeMillis() - 1000
        val fragment = open(501)
        val dialog = shownAlert("the ended promotion")
        assertEquals("This promotion has ended", dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The OK button finishes the holder activity, not only the dialog.
        waitUntil("the page left") { fragment.requireActivity().isFinishing }
    }
}
