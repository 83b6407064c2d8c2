/*
 * Drives the main screen under Robolectric against the server state inherited from ShopTest, and
 * checks home's CMS blocks, taps on them and the custom page a link opens. Each test starts at
 * WelcomePageActivity and follows the intent it fires into MainActivity. Home's CmsPageController
 * is read once its adapter holds blocks. The row helper scrolls to the first block of a type and
 * lays the list out until that block has a view holder. Tests that change the CMS page edit
 * server.state before starting the screen, except aPageWithNoBlocksShowsNone, which clears the
 * page and then refreshes it.
 */
package com.torlanix.shopapp

import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.cms.item.CmsComposeItem
import app.cms.item.CmsLiveBuyItem
import app.cms.item.CmsProductBItem
import app.cms.item.CmsTimerItem
import app.cms.model.CmsBannerItem
import app.cms.model.CmsBlogItem
import app.cms.model.ProductAItem
import app.cms.model.ProductCItem
import app.cms.model.RecommendProductState
import app.handlers.CmsResourceIds
import com.torlanix.MainActivity
import com.torlanix.WelcomePageActivity
import com.torlanix.base.router.args.ProductPageActivityArgs
import com.torlanix.cms.CmsPageController
import com.torlanix.cms.CustomPageFragment
import com.torlanix.cms.views.CmsColumnsView
import com.torlanix.product.ProductPageActivity
import com.torlanix.product.sku.SkuBottomSheetDialogFragment
import app.productcard.view.ProductCardView
import com.google.android.material.chip.Chip
import shopserver.ProductState
import data.BannerPagerData
import data.CarouselCmsData
import data.CenterColumnsAltData
import data.CenterColumnsData
import data.ColumnsXyData
import data.ImageBannerData
import data.LinkItemData
import data.TitleData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import routes.RouteNames
import testing.ShopTest

/** Home built from the shop's CMS home page, and a custom CMS page. */
@RunWith(RobolectricTestRunner::class)
class ShopMainFragmentV2Test : ShopTest() {

    /**
     * Returns only the activity; a test that must recreate the activity uses startMainController
     * instead.
     */
    private fun startMainScreen(): MainActivity = startMainController().get()

    /**
     * MainActivity is built from the intent the welcome screen starts, so it gets whatever extras
     * that screen puts on it rather than a bare launch.
     */
    private fun startMainController(): ActivityController<MainActivity> {
        val welcome = Robolectric.buildActivity(WelcomePageActivity::class.java).setup().get()
        var intent: Intent? = null
        // nextStartedActivity takes the intent off the shadow's queue, so the value kept is the
        // one that ends the wait.
        waitUntil("the main screen") { intent = shadowOf(welcome).nextStartedActivity; intent != null }
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup()
    }

    /** Home's CMS page once its blocks have loaded. */
    private fun home(main: MainActivity): CmsPageController {
        // Throws ClassCastException if the content frame holds any other fragment.
        val home = main.supportFragmentManager.findFragmentById(CmsResourceIds.content_frame) as ShopMainFragmentV2
        // The adapter is empty until the page's blocks arrive from the server.
        waitUntil("home's blocks") { home.cmsPage.adapter.items.isNotEmpty() }
        return home.cmsPage
    }

    /** The row of the first block of type T, laid out on screen. */
    private inline fun <reified T> row(list: RecyclerView, page: CmsPageController): RecyclerView.ViewHolder {
        // indexOfFirst gives -1 when no block is of type T, so callers depend on the page holding
        // one.
        val position = page.adapter.items.indexOfFirst { it is T }
        list.scrollToPosition(position)
        waitUntil("the row of ${T::class.simpleName}") {
            // The list gets no layout pass by itself here. Measuring it at exactly 1080 by 1920
            // and laying it out makes it bind the rows now in its viewport, which includes the row
            // scrolled to.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            list.findViewHolderForAdapterPosition(position) != null
        }
        // The wait above only ends once this holder exists.
        return list.findViewHolderForAdapterPosition(position)!!
    }

    private fun openedSalePage(main: MainActivity): String? {
        // Read after the tap; throws if nothing was started, and fails if the next activity is not
        // the product page.
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(ProductPageActivity::class.java.name, intent.component!!.className)
        // Null when the intent carries no sale page id.
        return intent.getStringExtra(ProductPageActivityArgs.SALE_PAGE_ID)
    }

    @Test
    fun homeShowsEachBlockOfTheShopsCmsPage() {
        val main = startMainScreen()
        val page = home(main)
        // Exact runtime classes: a block whose class only extends an expected type would not count
        // as that type below.
        val kinds = page.adapter.items.map { it.javaClass }.toSet()
        listOf(
            CarouselCmsData::class, ImageBannerData::class, CmsBannerItem::class, ColumnsXyData::class, CenterColumnsData::class,
            CenterColumnsAltData::class, BannerPagerData::class, TitleData::class, CmsTimerItem::class, ProductAItem::class, CmsProductBItem::class, ProductCItem::class,
            LinkItemData::class, RecommendProductState::class, CmsLiveBuyItem::class, CmsBlogItem::class, CmsComposeItem::class,
        ).forEach { assertTrue("home shows ${it.simpleName}", it.java in kinds) }
        // Uses `is`, so subclasses count here, unlike the class set above.
        assertEquals(4, page.adapter.items.count { it is ProductAItem })
        // Every row binds and lays out.
        val list = main.findViewById<RecyclerView>(CmsResourceIds.shop_main_cms_list)
        // Each position is scrolled to and laid out in turn, so a row that fails to bind shows up
        // as a timeout naming its position.
        page.adapter.items.indices.forEach { position ->
            list.scrollToPosition(position)
            waitUntil("row $position") {
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
                list.layout(0, 0, 1080, 1920)
                list.findViewHolderForAdapterPosition(position) != null
            }
        }
    }

    @Test
    fun aTitleInAColourThatCantBeReadShowsInDarkGrey() {
        // The modules are replaced before the screen starts, so home's first load sees only this
        // one LinkItems module. Its title part with isTurnOn true is expected to give a TitleData
        // row.
        server.state.cms.pages["home"]!!.modules.apply {
            clear()
            add(shopserver.CmsState.Module("LinkItems", mapOf(
                "title" to mapOf("isTurnOn" to true, "title" to "Good to know", "textColor" to "#333"),
                "links" to listOf(mapOf("text" to "Summer picks", "url" to "torlanix://CustomPageFragment?pageId=summer")),
            )))
        }
        val main = startMainScreen()
        val list = main.findViewById<RecyclerView>(CmsResourceIds.shop_main_cms_list)
        val title = row<TitleData>(list, home(main)).itemView as com.torlanix.cms.views.CmsTitleView
        assertEquals("Good to know", title.text.toString())
        // The given text colour #333 is expected to be shown as Color.DKGRAY.
        assertEquals(android.graphics.Color.DKGRAY, title.currentTextColor)
    }

    @Test
    fun aBannerTapOpensItsLinksTarget() {
        val main = startMainScreen()
        val list = main.findViewById<RecyclerView>(CmsResourceIds.shop_main_cms_list)
        // The row's first child holds the columns; index 1 below is the second column.
        val columns = (row<CmsBannerItem>(list, home(main)).itemView as ViewGroup).getChildAt(0) as CmsColumnsView
        columns.getChildAt(1).performClick()
        assertEquals("1004", openedSalePage(main))
    }

    @Test
    fun aProductBlocksCardOpensItsProduct() {
        val main = startMainScreen()
        val list = main.findViewById<RecyclerView>(CmsResourceIds.shop_main_cms_list)
        val page = home(main)
        // The first ProductAItem on home; a tap on the whole card opens sale page 1001.
        val card = row<ProductAItem>(list, page)
        card.itemView.performClick()
        assertEquals("1001", openedSalePage(main))
    }

    @Test
    fun productBAndCBlocksShowTheirProductsAndTheirCardsOpenAndAddThem() {
        val main = startMainScreen()
        val list = main.findViewById<RecyclerView>(CmsResourceIds.shop_main_cms_list)
        val page = home(main)
        // Order matters: the ids are listed in the order the blocks appear on the page.
        assertEquals(listOf(1003, 1004), page.adapter.items.filterIsInstance<CmsProductBItem>().map { it.salePage?.salePageId })
        assertEquals(listOf(1002, 1005, 1006), page.adapter.items.filterIsInstance<ProductCItem>().map { it.productCard?.salePageId })
        val b = (row<CmsProductBItem>(list, page).itemView as ProductCardView).gridView
        // The card's product is bound after the row itself, so the wait is on product, not on the
        // holder.
        waitUntil("the Product B card") { b.product != null }
        assertEquals("Stoneware Plate Set", b.titleView.text.toString())
        b.performClick()
        assertEquals("1003", openedSalePage(main))
        val c = (row<ProductCItem>(list, page).itemView as ProductCardView).gridView
        waitUntil("the Product C card") { c.product != null }
        // Three narrow cards a row: the title is cut short.
        assertEquals("Enamel ", c.titleView.text.toString())
        c.addToShoppingCartButton.performClick()
        // flatten joins every cart, so the check does not depend on which key the cart is stored
        // under. It requires exactly one item.
        waitUntil("the cart") { server.state.products.carts.values.flatten() == listOf(ProductState.CartItem(1002, 100201, 1)) }
    }

    @Test
    fun aLinkOpensTheCustomPageWithItsTitleAndBlocks() {
        val main = startMainScreen()
        val list = main.findViewById<RecyclerView>(CmsResourceIds.shop_main_cms_list)
        val banner = row<ImageBannerData>(list, home(main))
        ((banner.itemView as ViewGroup).getChildAt(0) as CmsColumnsView).getChildAt(0).performClick()
        var custom: CustomPageFragment? = null
        waitUntil("the custom page") {
            // The custom page is found by its route tag; the wait also needs its view and its
            // loaded blocks.
            custom = main.supportFragmentManager.findFragmentByTag(RouteNames.routingCustomPageFragment) as? CustomPageFragment
            custom?.view != null && custom!!.cmsPage.adapter.items.isNotEmpty()
        }
        assertEquals("summer", custom!!.pageId)
        assertEquals("Summer picks", custom!!.pageTitle)
        assertEquals(listOf(1003, 1006), custom!!.cmsPage.adapter.items.filterIsInstance<ProductAItem>().map { it.productCard?.salePageId })

        // Share sends a short link to the page.
        val toolbar = custom!!.requireView().findViewById<androidx.appcompat.widget.Toolbar>(CmsResourceIds.custom_page_toolbar)
        // The toolbar's first menu item is run as share.
        toolbar.menu.performIdentifierAction(toolbar.menu.getItem(0).itemId, 0)
        var chooser: Intent? = null
        waitUntil("the share") { chooser = shadowOf(main).nextStartedActivity; chooser != null }
        // The chooser wraps the actual send intent in EXTRA_INTENT.
        val sent = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val link = sent.getStringExtra(Intent.EXTRA_TEXT)!!
        assertEquals("Summer picks", sent.getStringExtra(Intent.EXTRA_SUBJECT))
        // The link's last path segment is the short link's key. For a link ending in "/abc", the
        // server's target stored under "abc" must end with /Page/summer.
        assertTrue(server.state.drawer.shortLinks[link.substringAfterLast('/')]!!.endsWith("/Page/summer"))
    }

    @Test
    fun aLinkBlocksAppLinkOpensItsCustomPage() {
        val main = startMainScreen()
        val list = main.findViewById<RecyclerView>(CmsResourceIds.shop_main_cms_list)
        val links = row<LinkItemData>(list, home(main)).itemView as TextView
        // A tap on the first line, "Summer picks".
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            // A press needs ACTION_DOWN then ACTION_UP. The point (totalPaddingLeft + 5,
            // totalPaddingTop + 5) lies just inside the text's top-left, on the first line.
            links.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, links.totalPaddingLeft + 5f, links.totalPaddingTop + 5f, 0))
        }
        var custom: CustomPageFragment? = null
        waitUntil("the custom page") {
            custom = main.supportFragmentManager.findFragmentByTag(RouteNames.routingCustomPageFragment) as? CustomPageFragment
            custom?.view != null
        }
        assertEquals("summer", custom!!.pageId)
    }

    /**
     * Depth-first in child order, so first() below picks the earliest matching chip in the layout.
     */
    private fun chips(view: View): List<Chip> = when (view) {
        is Chip -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { chips(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aCardsSkuSheetRecreatedByARotationKeepsItsSalePage() {
        // The controller is kept so the activity can be recreated; get() returns the current
        // instance.
        val controller = startMainController()
        val main = controller.get()
        val card = (row<ProductAItem>(main.findViewById(CmsResourceIds.shop_main_cms_list), home(main)).itemView as ProductCardView).gridView
        waitUntil("the card's product") { card.product != null }
        card.addToShoppingCartButton.performClick()
        // Cart button on a card whose product has several SKUs shows the SKU sheet under tag
        // "TagSKU" instead of adding at once.
        waitUntil("the SKU sheet") { (main.supportFragmentManager.findFragmentByTag("TagSKU") as? SkuBottomSheetDialogFragment)?.view != null }
        // Recreate destroys the activity and builds a new one. The fragment manager restores the
        // sheet, so it must be looked up on the new activity below.
        controller.recreate()
        var sheet: SkuBottomSheetDialogFragment? = null
        waitUntil("the recreated sheet") {
            sheet = controller.get().supportFragmentManager.findFragmentByTag("TagSKU") as? SkuBottomSheetDialogFragment
            // The chips show only once the restored sheet has its SKUs again.
            sheet?.view != null && chips(sheet!!.skuView).isNotEmpty()
        }
        // The restored sheet must still hold the card's sale page 1001, the first ProductAItem.
        assertEquals(1001, sheet!!.viewModel.salePage.salePageId)
    }

    @Test
    fun aManySkuCardsCartButtonOpensItsSkuSheetAndAddsTheChosenSku() {
        val main = startMainScreen()
        val list = main.findViewById<RecyclerView>(CmsResourceIds.shop_main_cms_list)
        val card = (row<ProductAItem>(list, home(main)).itemView as ProductCardView).gridView
        waitUntil("the card's product") { card.product != null }
        card.addToShoppingCartButton.performClick()
        var sheet: SkuBottomSheetDialogFragment? = null
        waitUntil("the SKU sheet") {
            sheet = main.supportFragmentManager.findFragmentByTag("TagSKU") as? SkuBottomSheetDialogFragment
            sheet?.view != null && chips(sheet!!.skuView).isNotEmpty()
        }
        // first() throws if no chip reads "24cm".
        chips(sheet!!.skuView).first { it.text.toString() == "24cm" }.performClick()
        // Runs the work the chip click posted to the main looper before the add-to-cart tap.
        shadowOf(Looper.getMainLooper()).idle()
        sheet!!.skuView.findViewById<Button>(CmsResourceIds.layout_product_sku_add_to_cart).performClick()
        waitUntil("the cart") { server.state.products.carts.values.flatten().isNotEmpty() }
        // Exactly one item: the chosen SKU of sale page 1001, quantity one.
        assertEquals(listOf(ProductState.CartItem(1001, 100102, 1)), server.state.products.carts.values.flatten())
    }

    @Test
    fun homeShowsTheShopsIntroductionAndAMembersOuterPointsWhichOpenTheirPage() {
        // Signed in before the screen starts, so the member's points are requested with a session.
        signIn()
        val main = startMainScreen()
        val intro = main.findViewById<TextView>(CmsResourceIds.shop_main_introduction)
        val points = main.findViewById<TextView>(CmsResourceIds.shop_main_outer_point)
        // Both views stay hidden until the shop's main data arrives.
        waitUntil("the shop's main data") { intro.visibility == View.VISIBLE && points.visibility == View.VISIBLE }
        assertEquals("Cookware, tableware and linen, chosen on the harbour since 1998.", intro.text.toString())
        assertEquals("Harbor Club points: 320", points.text.toString())
        points.performClick()
        // The points line opens the member page as a URL intent.
        assertEquals("http://localhost:8890/pages/harbor-club", shadowOf(main).nextStartedActivity.dataString)
    }

    @Test
    fun aPageWithNoBlocksShowsNone() {
        val main = startMainScreen()
        val page = home(main)
        // Cleared after the first load, so only the refresh sees the empty page.
        server.state.cms.pages["home"]!!.modules.clear()
        page.refresh()
        waitUntil("home without blocks") { page.adapter.itemCount == 0 }
        // The shop's name stays shown when the page has no blocks.
        assertEquals("Harbor Lane Goods", main.findViewById<TextView>(CmsResourceIds.shop_main_shop_name).text)
    }
}
