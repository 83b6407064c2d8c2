/*
 * Exercises the v3 promotion page inside PromoteActivity. open builds the activity from an intent
 * and waits until its PromoteDetailFragment has rows. shown lays the list out on a tall
 * phone-width screen and gathers every visible text. route gets the activity's intent by
 * navigating from a fresh MainActivity. Tests edit the server state first (end times, failing
 * request paths, an added promotion, stock) to reach error and edge cases. The basket tests follow
 * the engine's tiers with the fixture's prices: one Cast Iron Skillet at $1,280, 10% off from 2
 * items and 15% off from 3. For 502, $200 and a Linen apron come from $2,000.
 */
package com.torlanix.module.promotion.ui.v3

import android.content.Intent
import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.handlers.CmsResourceIds
import app.router.RouteFactory
import androidx.appcompat.widget.Toolbar
import com.torlanix.MainActivity
import com.torlanix.R
import com.torlanix.module.promotion.ui.v3.detailpage.PromotionDetailInfoActivity
import com.torlanix.base.router.args.ProductPageActivityArgs
import com.torlanix.nineyirouter.RouterHelper
import com.torlanix.product.ProductPageActivity
import com.torlanix.module.shoppingcart.ui.ShoppingCartActivity
import com.torlanix.product.firstscreen.model.ProductApplicableActivityDetailModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import promotion.PromoteIds
import routes.RouteNames
import routing.ShareHelper
import testing.ShopTest

/** The promotion page: its rules, countdown, gifts and products, opened from a product page or its route. */
@RunWith(RobolectricTestRunner::class)
class PromoteActivityTest : ShopTest() {

    /**
     * Any row counts, a message row included, so this also returns for a promotion that fails to
     * load or has ended.
     */
    private fun open(intent: Intent): PromoteDetailFragment {
        val activity = Robolectric.buildActivity(PromoteActivity::class.java, intent).setup().get()
        var fragment: PromoteDetailFragment? = null
        waitUntil("the promotion") {
            // The safe cast keeps the wait going while the frame is still empty or holds another
            // fragment.
            fragment = activity.supportFragmentManager.findFragmentById(PromoteIds.content_frame) as? PromoteDetailFragment
            fragment?.rows?.isNotEmpty() == true
        }
        return fragment!!
    }

    /** The texts the page's list shows, laid out on a phone's screen. */
    private fun shown(fragment: PromoteDetailFragment): List<String> {
        val list = fragment.requireView().findViewById<RecyclerView>(PromoteIds.promote_detail_list)
        // A height of 4000 gives every row of these promotions room, so
        // findViewHolderForAdapterPosition finds each one after shown is called.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        // texts walks the views depth-first in child order. Any view that is not VISIBLE is
        // skipped together with all its children, so texts inside a GONE container never count.
        fun texts(view: View): List<String> = when {
            view.visibility != View.VISIBLE -> emptyList()
            view is TextView -> listOf(view.text.toString())
            view is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }
        return texts(list)
    }

    private fun route(promotionId: Int): Intent {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The promotion id goes into the route's extras under ShareHelper.PROMOTION_ID, and the
        // intent MainActivity then starts is returned.
        RouterHelper.build(RouteNames.routingPromotionDetailActivity).also { it.extras.putInt(ShareHelper.PROMOTION_ID, promotionId) }.navigate(main, null)
        return shadowOf(main).nextStartedActivity
    }

    @Test
    fun aProductPagesPromotionOpensItsRulesCountdownAndProducts() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The arguments open sale page 1001, which belongs to promotion 501, so its promotion row
        // leads to 501.
        RouteFactory.createProductPageRoute(ProductPageActivityArgs("1001", 1, "Normal", "test", false)).navigate(main, null)
        val page = Robolectric.buildActivity(ProductPageActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        waitUntil("the sale page") { page.salePageStatus != null }
        val items = page.firstScreenFragment!!.adapter.items
        // position is an index into the first screen's adapter items, so it doubles as the list
        // position that is scrolled to and looked up.
        val position = items.indexOfFirst { it is ProductApplicableActivityDetailModel && it.type == ProductApplicableActivityDetailModel.ActivityType.Promotion }
        val list = page.findViewById<RecyclerView>(CmsResourceIds.product_first_screen_list)
        // Scrolling first and then laying out makes sure the promotion row has a view holder to
        // click.
        list.scrollToPosition(position)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()

        val fragment = open(shadowOf(page).nextStartedActivity)
        assertEquals(501, fragment.promotionId)
        val texts = shown(fragment)
        // Both tiers of 501 are listed with the one product and its price.
        assertTrue(texts.toString(), texts.containsAll(listOf("Buy 2 cookware items, save 10%", "Buy 2 items, 10% off", "Buy 3 items, 15% off", "Cast Iron Skillet", "$1,280")))
        // The countdown is matched by substring only, so the rest of its wording can vary.
        assertTrue(texts.toString(), texts.any { it.contains("Ends in 9d") })
    }

    @Test
    fun aPromotionsRouteShowsItsGiftAndItsProductsOpenTheirPages() {
        val fragment = open(route(502))
        val texts = shown(fragment)
        assertTrue(texts.toString(), texts.containsAll(listOf("Spend $2,000, save $200", "Spend $2,000 to get Linen apron x1", "Stoneware Plate Set", "Coffee Beans Subscription")))

        val list = fragment.requireView().findViewById<RecyclerView>(PromoteIds.promote_detail_list)
        // The index into fragment.rows is used directly as an adapter position, so this relies on
        // rows and the list being in the same order.
        list.findViewHolderForAdapterPosition(fragment.rows.indexOfFirst { it is PromoteDetailFragment.Row.Product })!!.itemView.performClick()
        val product = shadowOf(fragment.requireActivity()).nextStartedActivity
        assertEquals(ProductPageActivity::class.java.name, product.component!!.className)
        // The sale page id is a string extra, read under ProductPageActivityArgs.SALE_PAGE_ID.
        assertEquals("1003", product.getStringExtra(ProductPageActivityArgs.SALE_PAGE_ID))
    }

    @Test
    fun itsRulesAndDetailsOpenTheInfoPageWhoseBackArrowClosesIt() {
        val fragment = open(route(502))
        // This call only lays out the list, so position 0 has a view holder.
        shown(fragment)
        val list = fragment.requireView().findViewById<RecyclerView>(PromoteIds.promote_detail_list)
        val header = list.findViewHolderForAdapterPosition(0)!!.itemView as android.view.ViewGroup
        // The header's third child is the rules link.
        assertEquals("Rules and details", (header.getChildAt(2) as TextView).text.toString())
        header.getChildAt(2).performClick()
        val info = Robolectric.buildActivity(PromotionDetailInfoActivity::class.java, shadowOf(fragment.requireActivity()).nextStartedActivity).setup().get()
        assertEquals(fragment.detail!!.name, info.findViewById<TextView>(R.id.promote_info_name).text.toString())
        assertTrue(info.findViewById<TextView>(R.id.promote_info_description).text.contains("Spend $2,000, save $200"))
        val toolbar = info.findViewById<Toolbar>(R.id.promote_info_toolbar)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is android.widget.ImageButton }.performClick()
        assertTrue(info.isFinishing)
    }

    @Test
    fun anUnknownOrEndedPromotionSaysSo() {
        // No promotion 999 exists in the server state, so the error message is the page's only
        // visible text.
        assertEquals(listOf("The promotion could not be loaded"), shown(open(route(999))))
        // Promotion 502's end is moved into the past, and some visible text must end with the
        // ended notice.
        server.state.promotions.promotions[502]!!.end = System.currentTimeMillis() - 1000
        assertTrue(shown(open(route(502))).any { it.endsWith("This promotion has ended") })
    }

    @Test
    fun aGiftOnReachingPiecesSaysHowManyItemsGetIt() {
        val cookware = server.state.promotions.promotions[501]!!
        // Promotion 503 copies 501's products but has a reach-piece gift type. The expected line
        // states the reach as a number of items rather than an amount of money.
        server.state.promotions.promotions[503] = cookware.copy(
            id = 503, typeDef = "DiscountReachPieceWithFreeGift", gifts = listOf(shopserver.PromotionState.Gift("Oven mitt", 2, reachPiece = 2)),
        )
        assertTrue(shown(open(route(503))).contains("Buy 2 items to get Oven mitt x2"))
    }

    /** Opens the filter from the products' title, taps the choice called title and shows its products. */
    private fun filter(fragment: PromoteDetailFragment, title: String) {
        shown(fragment)
        val list = fragment.requireView().findViewById<RecyclerView>(PromoteIds.promote_detail_list)
        list.findViewHolderForAdapterPosition(fragment.rows.indexOfFirst { it is PromoteDetailFragment.Row.Section && it.filtered })!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val found = ArrayList<View>()
        dialog.window!!.decorView.findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT)
        found.first().performClick()
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    private fun products(fragment: PromoteDetailFragment) =
        fragment.rows.filterIsInstance<PromoteDetailFragment.Row.Product>().map { it.salePage.salePageId.toInt() }

    @Test
    fun theFilterShowsOneGroupsProductsOrAllOfThem() {
        val fragment = open(route(502))
        // Unfiltered, 502 shows both of its products in this order.
        assertEquals(listOf(1003, 1006), products(fragment))
        filter(fragment, "Coffee")
        waitUntil("the coffee group") { products(fragment) == listOf(1006) }
        // The products' section title names the group that was picked.
        assertTrue(shown(fragment).contains("Show: Coffee"))
        filter(fragment, "All products")
        waitUntil("all products") { products(fragment) == listOf(1003, 1006) }
    }

    @Test
    fun aFilterWhoseProductsDontLoadSaysSo() {
        val fragment = open(route(502))
        // The failing path is added after the page loaded, so only the filter's request for its
        // products fails.
        server.state.failing += "/api/promotion/engine/502/salepages"
        filter(fragment, "Coffee")
        // On that failure, every row is replaced by a single Message row.
        waitUntil("the failure") { fragment.rows.singleOrNull() is PromoteDetailFragment.Row.Message }
        assertEquals(listOf("The promotion could not be loaded"), shown(fragment))
    }

    @Test
    fun theGroupsHintClosesForGoodOnATap() {
        val fragment = open(route(502))
        // Promotion 502 has product groups, so the hint shows the first time it opens.
        assertEquals(View.VISIBLE, fragment.tabHintLayout.visibility)
        fragment.tabHintLayout.performClick()
        // The tap hides the hint at once, without waiting for the looper.
        assertEquals(View.GONE, fragment.tabHintLayout.visibility)
        // Opened again it stays closed; a promotion without groups never shows it.
        assertEquals(View.GONE, open(route(502)).tabHintLayout.visibility)
        assertEquals(View.GONE, open(route(501)).tabHintLayout.visibility)
    }

    /** Taps a product's "Add to basket". */
    private fun tapAdd(fragment: PromoteDetailFragment, title: String) {
        shown(fragment)
        val list = fragment.requireView().findViewById<RecyclerView>(PromoteIds.promote_detail_list)
        val row = fragment.rows.indexOfFirst { it is PromoteDetailFragment.Row.Product && it.salePage.title == title }
        val cell = list.findViewHolderForAdapterPosition(row)!!.itemView as android.view.ViewGroup
        (0 until cell.childCount).map { cell.getChildAt(it) }.filterIsInstance<TextView>().first { it.text == "Add to basket" }.performClick()
    }

    /** Taps a product's "Add to basket" and waits for the engine's calculation of the basket. */
    private fun addToBasket(fragment: PromoteDetailFragment, title: String) {
        // The count taken before the tap is 0 when no result exists yet. Waiting for exactly one
        // more ties each call to its own recalculation, not to one started earlier.
        val qty = fragment.basket.result?.totalQty ?: 0
        tapAdd(fragment, title)
        waitUntil("the basket's calculation") { fragment.basket.result?.totalQty == qty + 1 }
    }

    @Test
    fun aProductWhoseSalePageDidntLoadIsLoadedAgainByRetryThenGoesInTheBasket() {
        // The failure is set before open, so the page lists 1001, but loading its sale page for
        // the add fails.
        server.state.failing += "/api/salepage/1/1001"
        val fragment = open(route(501))
        tapAdd(fragment, "Cast Iron Skillet")
        var dialog: AlertDialog? = null
        waitUntil("the product's failed load") {
            // Dialogs are scanned for one that is still showing with the load error, because shown
            // dialogs stay in Robolectric's list after they close.
            dialog = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>()
                .firstOrNull { it.isShowing && it.findViewById<TextView>(android.R.id.message)?.text == "The product could not be loaded" }
            dialog != null
        }
        // A failed load leaves the basket with no result at all, not a zero total.
        assertEquals(null, fragment.basket.result)
        // The failure is cleared before the positive button is pressed, so the retry it starts
        // loads the sale page and the add goes through.
        server.state.failing.clear()
        dialog!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil("the basket's calculation") { fragment.basket.result?.totalQty == 1 }
        // One skillet is $1,280, and the first discount tier starts at 2 items.
        assertEquals("Basket: 1 items, $1,280\nAdd 1 more items for the next discount", basketText(fragment))
    }

    private fun basketText(fragment: PromoteDetailFragment) =
        listOf(fragment.basket.summaryView, fragment.basket.giftView).filter { it.visibility == View.VISIBLE }.joinToString("\n") { it.text.toString() }

    @Test
    fun productsAddedToTheBasketGetTheEnginesDiscountOfTheTierReached() {
        val fragment = open(route(501))
        addToBasket(fragment, "Cast Iron Skillet")
        assertEquals("Basket: 1 items, $1,280\nAdd 1 more items for the next discount", basketText(fragment))
        addToBasket(fragment, "Cast Iron Skillet")
        // 2 × $1,280 = $2,560, and 10% of that is $256. The next tier is still 1 item away.
        assertEquals("Basket: 2 items, $2,560\nDiscount $256\nAdd 1 more items for the next discount", basketText(fragment))
        addToBasket(fragment, "Cast Iron Skillet")
        // 3 × $1,280 = $3,840, and 15% is $576. With the top tier reached, no "Add more" line is
        // shown.
        assertEquals("Basket: 3 items, $3,840\nDiscount $576", basketText(fragment))

        // The basket's rows: one less takes the next discount away again.
        fragment.basket.summaryView.performClick()
        val items = fragment.basket.itemList
        // Tapping the summary showed the item list, which is measured here with at most 800 of
        // height so its first row is bound.
        items.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST))
        items.layout(0, 0, 1080, 800)
        val holder = items.findViewHolderForAdapterPosition(0) as com.torlanix.module.promotion.ui.v3.basket.PromotionBasketViewHolder
        (holder.basketItemView.getChildAt(1)).performClick()
        waitUntil("one less") { fragment.basket.result?.totalQty == 2 }
        assertEquals("Basket: 2 items, $2,560\nDiscount $256\nAdd 1 more items for the next discount", basketText(fragment))

        // Its plus adds one back.
        items.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST))
        items.layout(0, 0, 1080, 800)
        (items.findViewHolderForAdapterPosition(0) as com.torlanix.module.promotion.ui.v3.basket.PromotionBasketViewHolder).actionView.performClick()
        waitUntil("one more") { fragment.basket.result?.totalQty == 3 }
    }

    @Test
    fun aBasketUnderThePriceThresholdShowsWhatIsMissingThenTheGift() {
        val fragment = open(route(502))
        addToBasket(fragment, "Stoneware Plate Set")
        // One Stoneware Plate Set is $860, and $2,000 − $860 = $1,140 still missing.
        assertEquals("Basket: 1 items, $860\nSpend $1,140 more for the next discount", basketText(fragment))
        addToBasket(fragment, "Coffee Beans Subscription")
        addToBasket(fragment, "Stoneware Plate Set")
        // $860 + $450 + $860 = $2,170, which reaches $2,000: $200 off and one Linen apron.
        assertEquals("Basket: 3 items, $2,170\nDiscount $200\nGift: Linen apron x1", basketText(fragment))
    }

    @Test
    fun theBasketsItemsGoToTheCartWhichGivesThemTheSameDiscountAndGift() {
        val member = signIn()
        val fragment = open(route(502))
        addToBasket(fragment, "Stoneware Plate Set")

        // Short of the threshold, the basket asks first.
        fragment.basket.cartButton.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Declining keeps the items out of the cart. Idling the looper runs any posted work before
        // the empty cart is checked.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(server.state.products.carts["member:${member.memberId}"].isNullOrEmpty())

        addToBasket(fragment, "Coffee Beans Subscription")
        addToBasket(fragment, "Stoneware Plate Set")
        assertEquals("Basket: 3 items, $2,170\nDiscount $200\nGift: Linen apron x1", basketText(fragment))
        fragment.basket.cartButton.performClick()
        var cart: Intent? = null
        // The cart intent is started only after the cart call answers, so the check is repeated.
        waitUntil("the cart") { cart = shadowOf(fragment.requireActivity()).nextStartedActivity; cart != null }
        // The cart takes the promotion's tier off and gives its gift, as the basket did.
        val page = Robolectric.buildActivity(ShoppingCartActivity::class.java, cart).setup().get()
        val summary = page.findViewById<TextView>(com.torlanix.R.id.shoppingcart_summary)
        val rows = page.findViewById<RecyclerView>(com.torlanix.R.id.shoppingcart_salepage_list)
        // The gift row is a direct TextView child of the cart's list. Note the "×" sign here,
        // unlike the basket's "x".
        waitUntil("the cart's gift") { (0 until rows.childCount).any { (rows.getChildAt(it) as? TextView)?.text == "Gift: Linen apron × 1" } }
        assertTrue(summary.text.toString(), summary.text.contains("Items: $2,170") && summary.text.contains("Promotions: -$200"))
    }

    @Test
    fun itemsTheCartRefusesSayWhyOneAfterAnother() {
        val member = signIn()
        val fragment = open(route(502))
        addToBasket(fragment, "Stoneware Plate Set")
        addToBasket(fragment, "Coffee Beans Subscription")
        addToBasket(fragment, "Stoneware Plate Set")
        // Every SKU of 1003 and 1006 is set to a stock of 1 after two Stoneware Plate Sets are in
        // the basket, so only one of them can fit.
        server.state.products.products.values.filter { it.id in listOf(1003, 1006) }.forEach { p -> p.skus.forEach { it.stock = 1 } }
        fragment.basket.cartButton.performClick()
        waitUntil("the cart's answer") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val first = ShadowDialog.getLatestDialog() as AlertDialog
        // The coffee went into the cart while the plates were refused.
        assertEquals(listOf(1006), server.state.products.carts["member:${member.memberId}"]!!.map { it.salePageId })
        assertEquals("Only 1 of Stoneware Plate Set left in stock.", first.findViewById<TextView>(android.R.id.message)!!.text.toString())
        first.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // After OK the dialog closes and no further dialog follows, because Stoneware Plate Set
        // was the only refused item here.
        assertTrue(!first.isShowing && ShadowDialog.getLatestDialog() === first)
    }
}
