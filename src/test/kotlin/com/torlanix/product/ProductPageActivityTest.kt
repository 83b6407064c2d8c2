/*
 * Exercises the product page end to end against the ShopTest server. Each test opens a sale page,
 * lets it load, then taps rows, buttons and sheets and checks the intents started, the texts shown
 * and the server's recorded state. openProduct builds or takes a MainActivity, navigates the
 * product route from it and hands the started intent to startProductPage. startProductPage builds
 * ProductPageActivity and waits until salePageStatus is set. tapRow finds an item in the first
 * screen's adapter, scrolls to it, lays the list out at a fixed size so its view holder exists,
 * then clicks it. texts collects strings only from visible views.
 */
package com.torlanix.product

import android.content.DialogInterface
import android.content.Intent
import android.provider.CalendarContract
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.handlers.CmsResourceIds
import app.product.firstscreen.model.ComposeItem
import app.product.firstscreen.model.OptionalTitleItem
import app.product.firstscreen.model.StaffBoardItem
import app.router.RouteFactory
import com.torlanix.MainActivity
import com.torlanix.WelcomePageActivity
import com.torlanix.base.config.AppConfig
import com.torlanix.base.router.args.ProductPageActivityArgs
import com.torlanix.product.deliverypayment.DeliveryPaymentDialogFragment
import com.torlanix.product.secondscreen.JaldaBexFragment
import linking.LinkOpener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import qk.ExpandableItemView
import sections.CartViewModel
import sections.PageChangeItem
import testing.ShopTest

@RunWith(RobolectricTestRunner::class)
class ProductPageActivityTest : ShopTest() {

    /** Opens sale page id through its route from the main screen, as a product card does. */
    private fun openProduct(id: String, main: MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()): ProductPageActivity {
        // The args carry the sale page id as a string plus fixed values for the other four, and
        // navigate gets no arrivals recorder.
        RouteFactory.createProductPageRoute(ProductPageActivityArgs(id, 1, "Normal", "test", false)).navigate(main, null)
        // The route only starts an intent on main; the page itself is built from that popped
        // intent.
        return startProductPage(shadowOf(main).nextStartedActivity)
    }

    private fun startProductPage(intent: Intent): ProductPageActivity {
        val page = Robolectric.buildActivity(ProductPageActivity::class.java, intent).setup().get()
        // Nothing below may read the adapter's items or the page views until salePageStatus is
        // non-null, so every caller depends on this wait.
        waitUntil("the sale page") { page.salePageStatus != null }
        return page
    }

    /**
     * The safe cast gives null when no dialog has shown or the latest one is not an AlertDialog,
     * and callers' waits treat that as not yet.
     */
    private fun latestDialog() = ShadowDialog.getLatestDialog() as? AlertDialog

    /**
     * The !! fails the test when firstScreenFragment is null, so this is only called after
     * openProduct's wait.
     */
    private fun firstScreen(page: ProductPageActivity): List<Any> = page.firstScreenFragment!!.adapter.items

    /** Taps the first screen's row of item. */
    private fun tapRow(page: ProductPageActivity, item: (Any) -> Boolean) {
        val list = page.findViewById<RecyclerView>(CmsResourceIds.product_first_screen_list)
        val position = firstScreen(page).indexOfFirst(item)
        list.scrollToPosition(position)
        // The list is measured and laid out by hand at 1080 by 1920 after the scroll. Without that
        // layout pass, findViewHolderForAdapterPosition has no bound holder to return and the !!
        // below fails.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /**
     * Walks the tree depth-first in child order. A view that is not VISIBLE hides its whole
     * subtree. TextView is checked before ViewGroup, so buttons count as text. Any other view adds
     * nothing.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aProductsRouteOpensItsPictureTitlePricesPromotionsAndCoupons() {
        val page = openProduct("1001")
        assertEquals("Cast Iron Skillet", page.salePageWrapper!!.title)
        val list = page.findViewById<RecyclerView>(CmsResourceIds.product_first_screen_list)
        // A 4000-pixel height binds more rows at once than tapRow's 1920, so the picture, price,
        // promotion and coupon rows are all present for texts.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        val shown = texts(list)
        // The shown list is the failure message, so a missing string prints what was on screen.
        assertTrue(shown.toString(), shown.containsAll(listOf("1/2", "Cast Iron Skillet", "$1,280 - $1,680", "$1,980", "#Best seller")))
        assertTrue(shown.containsAll(listOf("Buy 2 cookware items, save 10%  Promotion price $1,152", "NT$100 off orders over NT$1,000")))
        assertEquals(View.VISIBLE, page.findViewById<Button>(CmsResourceIds.product_page_buy_now).visibility)

        // A coupon of the product opens that coupon.
        tapRow(page) { it is com.torlanix.product.firstscreen.model.ProductApplicableActivityDetailModel && it.title.startsWith("NT$100") }
        // The coupon row starts the coupon detail with the coupon's id as a long extra; 0 is what
        // the read gives if the extra is absent.
        val coupon = shadowOf(page).nextStartedActivity
        assertEquals("com.torlanix.module.coupon.ui.detail.CouponDetailActivity", coupon.component!!.className)
        assertEquals(701L, coupon.getLongExtra("couponId", 0))
    }

    @Test
    fun aProductsAddOnsShowWithTheirPricesAndOpenTheAddOnsPage() {
        val page = openProduct("1001")
        val list = page.findViewById<RecyclerView>(CmsResourceIds.product_first_screen_list)
        // The add-ons row is only scrolled to here. Its texts are read through
        // testing.ComposeScreen over the whole decor view, not through texts.
        list.scrollToPosition(firstScreen(page).indexOfFirst { it is app.product.firstscreen.model.AddOnsItem })
        val screen = page.window.decorView
        waitUntil("the add-ons") { "See all add-ons" in testing.ComposeScreen.texts(screen) }
        assertTrue(testing.ComposeScreen.texts(screen).containsAll(listOf("Add-ons", "Stoneware Plate Set  $860")))

        testing.ComposeScreen.click(screen, "See all add-ons")
        val addOns = shadowOf(page).nextStartedActivity
        assertEquals("com.torlanix.web.nywebview.addons.AddOnsExtraPurchaseListWebActivity", addOns.component!!.className)
        // The page's sale page id, 1001, is passed to the add-ons page as the shoppingCartId
        // extra.
        assertEquals("1001", addOns.getStringExtra("shoppingCartId"))
    }

    @Test
    fun aLinkToASalePageOpensItsProductPage() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // A sale page web link given to LinkOpener starts the product page intent from main. That
        // intent is then built and awaited like a route-opened page.
        LinkOpener.open("http://localhost:8890/SalePage/Index/1002", main)
        val page = startProductPage(shadowOf(main).nextStartedActivity)
        assertEquals("Enamel Dutch Oven", page.salePageWrapper!!.title)
    }

    @Test
    fun anUnknownSalePageShowsItsCodeAfterOneRetry() {
        // Built straight from an args bundle, not through the route, for an id the server does not
        // know, with null in the fourth argument.
        val page = Robolectric.buildActivity(ProductPageActivity::class.java, Intent().putExtras(ProductPageActivityArgs("999", 1, "Normal", null, false).toBundle())).setup().get()
        // The first failure shows a dialog whose positive button is clicked to retry.
        waitUntil("the retry") { latestDialog()?.isShowing == true }
        latestDialog()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil("the error") {
            // hasRetried together with the message carrying the code means the second failure, not
            // the first, is on screen.
            page.hasRetried && latestDialog()?.findViewById<TextView>(android.R.id.message)?.text?.toString() == "This product can't be shown. (API0009)"
        }
        latestDialog()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling the main looper lets the work queued by the click run before isFinishing is read.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(page.isFinishing)
    }

    @Test
    fun theDeliverySheetClosedWhileItLoadsLeavesThePageAsItIs() {
        val page = openProduct("1001")
        // The request count before the tap lets the wait below notice the sheet's own request.
        val asked = server.state.requests.size
        tapRow(page) { it is CartViewModel }
        var sheet: DeliveryPaymentDialogFragment? = null
        waitUntil("the sheet") {
            sheet = page.supportFragmentManager.findFragmentByTag("DeliveryPayment") as? DeliveryPaymentDialogFragment
            sheet?.view != null
        }
        // A crash in the sheet's load reaches the main thread's handler, as it would end the app.
        val crashes = ArrayList<Throwable>()
        val main = Thread.currentThread()
        val handler = main.uncaughtExceptionHandler
        // The handler is swapped so a main-thread crash is collected in crashes, and it is
        // restored in finally even when a wait throws.
        main.setUncaughtExceptionHandler { _, e -> crashes += e }
        try {
            // dismissNow removes the sheet at once, while its load is still in flight.
            sheet!!.dismissNow()
            waitUntil("the sheet's request") { server.state.requests.size > asked }
            // The sleep gives the load's answer time to arrive after the dismissal. Idling then
            // runs whatever it queued on the main thread.
            Thread.sleep(300)
            shadowOf(android.os.Looper.getMainLooper()).idle()
        } finally {
            main.uncaughtExceptionHandler = handler
        }
        // Comparing to an empty list prints any collected crash in the failure message.
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun theDeliveryRowShowsTheShippingTypesAndPayOptionsThatOpenOneAtATime() {
        val page = openProduct("1001")
        tapRow(page) { it is CartViewModel }
        var sheet: DeliveryPaymentDialogFragment? = null
        waitUntil("the shipping types") {
            sheet = page.supportFragmentManager.findFragmentByTag("DeliveryPayment") as? DeliveryPaymentDialogFragment
            // The sheet's view exists before its shipping types arrive, so the wait is on a
            // shipping text rather than on the view.
            sheet?.view?.let { "Convenience store pickup" in texts(it) } == true
        }
        val rows = sheet!!.requireView()
        assertTrue(texts(rows).containsAll(listOf("Home delivery", "Credit card (3/6 instalments)", "ATM transfer")))
        // Lists children before their group, so every view in the sheet appears once, the sheet's
        // root last.
        fun views(v: View): List<View> = if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } + v else listOf(v)
        // Destructuring takes the first two ExpandableItemViews in tree order, the card row and
        // then the ATM row, and fails if fewer exist.
        val (card, atm) = views(rows).filterIsInstance<ExpandableItemView>()
        assertFalse("Harbor Bank (3/6 instalments)" in texts(rows))
        card.performClick()
        assertTrue("Harbor Bank (3/6 instalments)" in texts(rows))
        // Opening the ATM row hides the card row's bank text, so at most one pay option is open at
        // a time; a second click on ATM closes it.
        atm.performClick()
        assertFalse("Harbor Bank (3/6 instalments)" in texts(rows))
        assertTrue(atm.isExpanded)
        atm.performClick()
        assertFalse(atm.isExpanded)

        // The shipping coupons row opens the coupon screen's shipping coupons; the close row closes the sheet.
        views(rows).filterIsInstance<TextView>().first { it.text == "Shipping coupons" }.performClick()
        val coupons = shadowOf(page).nextStartedActivity
        // A Pair compares both extras in one assertion.
        assertEquals(Pair("CouponList", "Shipping"), Pair(coupons.getStringExtra("page"), coupons.getStringExtra("couponType")))
        views(rows).filterIsInstance<TextView>().first { it.text == "Close" }.performClick()
        // Waits until the sheet is no longer added after the close row's click.
        waitUntil("the sheet closed") { !sheet!!.isAdded }
    }

    @Test
    fun theSizeChartRowOpensTheSizeTableAndAPictureOpensTheViewer() {
        val page = openProduct("1001")
        tapRow(page) { it is OptionalTitleItem }
        val chart = shadowOf(page).nextStartedActivity
        assertEquals(ProductSpecChartWebActivity::class.java.name, chart.component!!.className)
        // The size chart row opens the chart activity with the product's size page URL as an
        // extra.
        assertEquals("http://localhost:8890/pages/skillet-sizes", chart.getStringExtra("url"))

        val list = page.findViewById<RecyclerView>(CmsResourceIds.product_first_screen_list)
        // The banner pager lives in the holder at adapter position 0 of the first screen.
        val pager = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<androidx.viewpager.widget.ViewPager>(CmsResourceIds.viewholder_product_pager_pager)
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        pager.layout(0, 0, 1080, 800)
        // The banner pager's pages: the second picture, tapped, opens the viewer at it.
        pager.setCurrentItem(1, false)
        // Laid out again after the page change so the pager's children sit at positions matching
        // its new scroll offset. The tapped child is the one whose left edge equals scrollX.
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        pager.layout(0, 0, 1080, 800)
        (0 until pager.childCount).map { pager.getChildAt(it) }.single { it.left == pager.scrollX }.performClick()
        val viewer = shadowOf(page).nextStartedActivity
        // The viewer gets every picture and the tapped one's index: 2 pictures, index 1 for the
        // second.
        assertEquals(2, viewer.getStringArrayListExtra("images")!!.size)
        assertEquals(1, viewer.getIntExtra("position", -1))
    }

    @Test
    fun theToolbarsPictureOpensTheViewerAtTheFirstOfTheMainPictures() {
        val page = openProduct("1001")
        // The action bar's custom view is the toolbar picture, and clicking it opens the viewer.
        page.supportActionBar!!.customView.performClick()
        val viewer = shadowOf(page).nextStartedActivity
        assertEquals("app.ui.imagegallery.ImageViewerActivity", viewer.component!!.className)
        val images = viewer.getStringArrayListExtra("images")!!
        assertEquals(2, images.size)
        // The image list is the failure message, and every URL must share the server's images
        // prefix.
        assertTrue(images.toString(), images.all { it.startsWith("https://localhost:8890/images/") })
        assertEquals(0, viewer.getIntExtra("position", -1))
    }

    @Test
    fun theStaffBoardShowsWithTheBoardModuleOnAndOpensAWorksPage() {
        // The flag is set before each openProduct, so each page is built under one value: off
        // gives no StaffBoardItem, on gives exactly one.
        AppConfig.getRemoteConfig().isBoardModuleEnabled = false
        assertTrue(firstScreen(openProduct("1001")).none { it is StaffBoardItem })
        AppConfig.getRemoteConfig().isBoardModuleEnabled = true
        val page = openProduct("1001")
        val board = firstScreen(page).filterIsInstance<StaffBoardItem>().single()
        assertEquals("Sunday pancakes by Mia", board.staffs.single().title)
        // The click lambda is invoked directly with the board's single entry instead of tapping a
        // view. The started intent's data must end with that entry's detail path.
        app.product.firstscreen.StaffBoardClickLambda(board).invoke(board.staffs.single())
        assertTrue(shadowOf(page).nextStartedActivity.dataString!!.endsWith("/tw/StaffBoard/Detail/9001"))
    }

    @Test
    fun theSecondScreenShowsTheDescriptionVideosSmartTagLinksAndProducts() {
        val page = openProduct("1001")
        // Tapping the page change row brings up secondScreenFragment.
        tapRow(page) { it is PageChangeItem }
        val second = page.secondScreenFragment!!
        // The smart tag rows arrive after the second screen shows, so the wait is on them rather
        // than on the fragment.
        waitUntil("the smart tags") { second.adapter.items.any { it is productitem.SmartTagItem } }
        assertEquals("<h2>Made to last</h2><p>Pre-seasoned cast iron that goes from stove to oven.</p>", second.adapter.htmlContent)
        val list = second.requireView().findViewById<RecyclerView>(CmsResourceIds.product_second_screen_list)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        assertTrue(texts(list).containsAll(listOf("Seasoning your skillet", "#Cast iron", "#Oven safe")))

        // The video row opens its link as the started intent's data.
        list.findViewHolderForAdapterPosition(second.adapter.items.indexOfFirst { it is productitem.VideoItem })!!.itemView.performClick()
        assertEquals("https://www.youtube.com/watch?v=skillet01", shadowOf(page).nextStartedActivity.dataString)
        list.findViewHolderForAdapterPosition(second.adapter.items.indexOfFirst { it is productitem.SmartTagItem })!!.itemView.performClick()
        assertEquals("http://localhost:8890/tags/cast-iron", shadowOf(page).nextStartedActivity.dataString)

        // A product carrying one of its smart tags opens its own page.
        assertTrue(texts(list).contains("Enamel Dutch Oven"))
        list.findViewHolderForAdapterPosition(second.adapter.items.indexOfFirst { it is productitem.RelatedProductItem })!!.itemView.performClick()
        // The related product row opens product page 1002 by its SALE_PAGE_ID extra.
        assertEquals("1002", shadowOf(page).nextStartedActivity.getStringExtra(ProductPageActivityArgs.SALE_PAGE_ID))

        // Back returns to the first screen.
        page.onBackPressedDispatcher.onBackPressed()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // After back and an idle looper, no fragment with JaldaBexFragment.TAG remains.
        assertEquals(null, page.supportFragmentManager.findFragmentByTag(JaldaBexFragment.TAG))
    }

    @Test
    fun aSaleThatStartsLaterGoesToTheCalendarWithItsLink() {
        val page = openProduct("1004")
        val calendar = page.findViewById<Button>(CmsResourceIds.product_page_calendar)
        assertEquals(View.VISIBLE, calendar.visibility)
        // While the sale has not started, the calendar button shows and add to cart is disabled.
        assertFalse(page.findViewById<Button>(CmsResourceIds.product_page_add_to_cart).isEnabled)
        calendar.performClick()
        var event: Intent? = null
        // Each check pops one intent, and the loop ends on the first non-null one.
        waitUntil("the calendar") { event = shadowOf(page).nextStartedActivity; event != null }
        assertEquals(Intent.ACTION_EDIT, event!!.action)
        assertEquals("On sale: Linen Duvet Cover", event!!.getStringExtra(CalendarContract.Events.TITLE))
        // The event's begin time must equal sellingStart of product 1004 in the server state,
        // unchanged.
        assertEquals(server.state.products.products[1004]!!.sellingStart, event!!.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0))
        val link = event!!.getStringExtra(CalendarContract.Events.DESCRIPTION)!!
        // The description is a link under the server's short path. Exactly one short link was
        // made, and it points at sale page 1004.
        assertTrue(link, link.startsWith(server.baseUrl + "s/"))
        assertTrue(server.state.drawer.shortLinks.values.single().contains("SalePage/Index/1004"))
    }

    @Test
    fun sharingSendsTheShortLink() {
        val page = openProduct("1002")
        page.showShareDialog()
        var chooser: Intent? = null
        // The chooser arrives asynchronously, so nextStartedActivity is popped until one is there.
        waitUntil("the share") { chooser = shadowOf(page).nextStartedActivity; chooser != null }
        val send = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The send intent sits in the chooser's EXTRA_INTENT, and its text is the title, a space
        // and the short link.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("Enamel Dutch Oven ${server.baseUrl}s/"))
    }

    @Test
    fun aRestrictedProductIsCoveredUntilTheUserSaysTheyAreAnAdult() {
        // restrictedState is shared across pages, so it is reset to false before each open to make
        // the page ask again.
        RestrictedProductDialog.restrictedState.value = false
        val page = openProduct("1005")
        val overlay = page.findViewById<View>(CmsResourceIds.product_page_overlay)
        assertEquals(View.VISIBLE, overlay.visibility)
        // Confirming hides the overlay and sets restrictedState to true.
        latestDialog()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(View.GONE, overlay.visibility)
        assertEquals(true, RestrictedProductDialog.restrictedState.value)

        RestrictedProductDialog.restrictedState.value = false
        val another = openProduct("1005")
        // The second page is refused with the negative button, and it finishes.
        latestDialog()!!.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(another.isFinishing)
    }

    @Test
    fun recommendationsShowProductsOfTheCategoryAndThoseBoughtTogether() {
        // The welcome flow saves the recommendation config the product page reads.
        val welcome = Robolectric.buildActivity(WelcomePageActivity::class.java).setup().get()
        var intent: Intent? = null
        // The welcome screen's started intent is used to build the main activity the product route
        // opens from.
        waitUntil("the main screen") { intent = shadowOf(welcome).nextStartedActivity; intent != null }
        // A second cart holding 1001 and 1003 together is the only reason 1003 shows in
        // recommendation B for 1001.
        server.state.products.carts["guest:other"] = java.util.concurrent.CopyOnWriteArrayList(
            listOf(shopserver.ProductState.CartItem(1001, 100101, 1), shopserver.ProductState.CartItem(1003, 100301, 1)),
        )
        val page = openProduct("1001", Robolectric.buildActivity(MainActivity::class.java, intent).setup().get())
        // Recommendation A is the first screen's only ComposeItem and lists 1002, 1003 and 1006 in
        // that order.
        val a = firstScreen(page).filterIsInstance<ComposeItem>().single()
        assertEquals("You may also like", a.data.title)
        assertEquals(listOf(1002, 1003, 1006), a.data.items.map { it.salePageId })
        // goToSecondPage creates secondScreenFragment, the screen recommendation B fills.
        page.goToSecondPage()
        // Recommendation B loads after the page: its row fills once it came (FragmentChangeObserver).
        waitUntil("recommendation B") { page.secondScreenFragment!!.adapter.items.any { it is ComposeItem && !it.loading } }
        val b = page.secondScreenFragment!!.adapter.items.filterIsInstance<ComposeItem>().single()
        assertEquals(listOf(1003), b.result!!.items.map { it.salePageId })
    }

    @Test
    fun recommendationBWithNoProductsTakesItsRowAway() {
        val welcome = Robolectric.buildActivity(WelcomePageActivity::class.java).setup().get()
        var intent: Intent? = null
        waitUntil("the main screen") { intent = shadowOf(welcome).nextStartedActivity; intent != null }
        // No cart holds another product beside the oven: nothing was bought together with it.
        val page = openProduct("1002", Robolectric.buildActivity(MainActivity::class.java, intent).setup().get())
        page.goToSecondPage()
        val screen = page.secondScreenFragment!!
        // Waits on the view model's loaded value, then idles the looper so the empty answer can
        // take the row out of the adapter.
        waitUntil("recommendation B's answer") { screen.viewModel.recommendProductsLoaded.value != null }
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(screen.adapter.items.none { it is ComposeItem })
    }
}
