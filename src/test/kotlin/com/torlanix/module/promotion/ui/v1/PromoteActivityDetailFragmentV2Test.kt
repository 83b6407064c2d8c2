package com.torlanix.module.promotion.ui.v1

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.handlers.CmsResourceIds
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.R
import com.torlanix.ShopApplication
import com.torlanix.category.FreeGiftSalePageListFragment
import com.torlanix.nineyirouter.RouterHelper
import com.torlanix.product.ProductPageActivity
import com.torlanix.product.RestrictedProductDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import routes.RouteNames
import testing.ShopTest
import testing.shownAlert

/** The v1 promotion page, opened by its route: its banner, rules and product cells, their taps and adds. */
@RunWith(RobolectricTestRunner::class)
class PromoteActivityDetailFragmentV2Test : ShopTest() {

    @After
    fun forgetTheAgeAnswer() {
        RestrictedProductDialog.restrictedState.value = false
    }

    private fun open(promotionId: Int): PromoteActivityDetailFragmentV2 {
        val app = ApplicationProvider.getApplicationContext<ShopApplication>()
        RouterHelper.build(RouteNames.routingPromoteActivityDetailFragmentV2).also { it.extras.putInt("promotionId", promotionId) }.navigate(app, null)
        val holder = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return holder.supportFragmentManager.findFragmentById(CmsResourceIds.content_frame) as PromoteActivityDetailFragmentV2
    }

    private fun list(fragment: PromoteActivityDetailFragmentV2): RecyclerView =
        fragment.requireView().findViewById<RecyclerView>(R.id.promote_v1_list).apply {
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 6000)
        }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun cell(fragment: PromoteActivityDetailFragmentV2, title: String): View {
        val list = list(fragment)
        return (0 until list.childCount).map { list.getChildAt(it) }.first { title in texts(it) }
    }

    private fun started(fragment: PromoteActivityDetailFragmentV2): Intent {
        var intent: Intent? = null
        waitUntil("a screen started") { intent = shadowOf(fragment.requireActivity()).nextStartedActivity; intent != null }
        return intent!!
    }

    @Test
    fun theRouteShowsThePromotionWhoseProductOpensItsPageAndWhoseButtonPutsItInTheCart() {
        val member = signIn()
        val fragment = open(502)
        // Banner, rules, the gift's header, two products.
        waitUntil("the promotion") { fragment.adapter.itemCount == 5 }
        val shown = texts(list(fragment))
        assertTrue(shown.toString(), shown.containsAll(listOf("Spend on tableware and take a linen apron home.", "Buy these to get the gift", "Stoneware Plate Set", "Coffee Beans Subscription")))
        assertTrue(shown.toString(), shown.any { it.startsWith("Tableware week: spend NT\$2,000, get an apron\n") })

        cell(fragment, "Stoneware Plate Set").performClick()
        val product = started(fragment)
        assertEquals(ProductPageActivity::class.java.name, product.component?.className)
        assertEquals("1003", product.getStringExtra("salePageId"))

        // A product of one SKU goes into the cart; the page loads again when it shows next.
        cell(fragment, "Coffee Beans Subscription").findViewById<View>(R.id.promotion_item_add_shopping_cart).performClick()
        waitUntil("the cart's item") { server.state.products.carts["member:${member.memberId}"].orEmpty().any { it.salePageId == 1006 } }
        waitUntil("the page marked to load again") { fragment.shouldRefresh }
    }

    @Test
    fun aRestrictedProductAsksTheAgeFirstAndTheAnswerOpensItAndUncoversItsPicture() {
        val promotion = server.state.promotions.promotions[501]!!
        server.state.promotions.promotions[501] = promotion.copy(salePageIds = promotion.salePageIds + 1005)
        val fragment = open(501)
        waitUntil("the promotion") { fragment.adapter.items.any { it is PromotionItem.SalePageItem && it.salePage.SalePageId == 1005 } }
        val cover = cell(fragment, "Pruning Knife").findViewById<com.torlanix.productcard.view.component.image.ProductCardImageView>(R.id.promotion_item_pic).restrictedCover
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
        server.state.promotions.promotions[502] = promotion.copy(salePageIds = listOf(1001, 1002, 1003, 1004, 1006))
        val fragment = open(502)
        waitUntil("the promotion") { fragment.adapter.items.any { it is PromotionItem.FreeGiftMoreItem } }
        cell(fragment, "See all products").performClick()
        val holder = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, started(fragment)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val page = holder.supportFragmentManager.fragments.filterIsInstance<FreeGiftSalePageListFragment>().single()
        val rows = texts(page.requireView().apply { measure(0, 0); layout(0, 0, 1080, 4000) })
        assertEquals(6, rows.size)
        assertTrue(rows.toString(), rows[5].startsWith("Coffee Beans Subscription"))
    }
}
