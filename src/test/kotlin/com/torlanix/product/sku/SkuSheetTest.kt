/*
 * Covers the product page's SKU sheet: choosing options and quantities, adding to the cart, buy
 * now, back-in-stock alerts and regular orders. Each case is checked against the ShopTest server's
 * carts and alerts. openProduct routes from a fresh main screen and waits for salePageStatus.
 * openSheet clicks add to cart or buy now and waits for the sku_sheet fragment's view. Options are
 * Chip views found by walking skuView, and tap idles the main looper after a click so the sheet's
 * queued updates are visible. cart flattens every cart in the server, so the checks hold whatever
 * cart key the app used.
 */
package com.torlanix.product.sku

import analytics.Analytics
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.handlers.CmsResourceIds
import app.handlers.IdManager
import com.torlanix.R
import com.torlanix.backinstockalert.dialog.BackInStockAlertDialogFragment
import routes.RouteNames
import app.router.RouteFactory
import com.google.android.material.chip.Chip
import com.torlanix.MainActivity
import com.torlanix.base.router.args.ProductPageActivityArgs
import com.torlanix.module.shoppingcart.ui.ShoppingCartActivity
import com.torlanix.product.ProductPageActivity
import org.junit.Assert.assertEquals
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

@RunWith(RobolectricTestRunner::class)
class SkuSheetTest : ShopTest() {

    private fun openProduct(id: String): ProductPageActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        RouteFactory.createProductPageRoute(ProductPageActivityArgs(id, 1, "Normal", "test", false)).navigate(main, null)
        val page = Robolectric.buildActivity(ProductPageActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        waitUntil("the sale page") { page.salePageStatus != null }
        return page
    }

    /** Taps the page's button and waits for the SKU sheet. */
    private fun openSheet(page: ProductPageActivity, button: Int = CmsResourceIds.product_page_add_to_cart): SkuBottomSheetDialogFragment {
        page.findViewById<Button>(button).performClick()
        var sheet: SkuBottomSheetDialogFragment? = null
        waitUntil("the SKU sheet") {
            sheet = page.supportFragmentManager.findFragmentByTag("sku_sheet") as? SkuBottomSheetDialogFragment
            sheet?.view != null
        }
        return sheet!!
    }

    /**
     * Depth-first. A Chip is returned without looking inside it, other groups are searched, and
     * leaves add nothing.
     */
    private fun chips(view: View): List<Chip> = when (view) {
        is Chip -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { chips(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * first throws when no chip has exactly that text, so a sold-out option must be named with its
     * suffix.
     */
    private fun chip(sheet: SkuBottomSheetDialogFragment, text: String) = chips(sheet.skuView).first { it.text.toString() == text }

    /** Taps view and lets the sheet show what follows (options are posted to their views). */
    private fun tap(view: View) {
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun button(sheet: SkuBottomSheetDialogFragment) = sheet.skuView.findViewById<Button>(CmsResourceIds.layout_product_sku_add_to_cart)

    /**
     * Flattens every cart in the server into one list; an empty list means nothing was added
     * anywhere.
     */
    private fun cart(): List<ProductState.CartItem> = server.state.products.carts.values.flatten()

    @Test
    fun choosingASkuAndAddingPutsItInTheCartAndTheCountChanges() {
        val page = openProduct("1001")
        val sheet = openSheet(page)
        // Adding before a choice only shows a toast naming the missing group.
        button(sheet).performClick()
        assertEquals("Please choose Size.", ShadowToast.getTextOfLatestToast())

        tap(chip(sheet, "24cm"))
        // Choosing 24cm sets the title to the option and its price, and the stock line to that
        // SKU's 5.
        assertEquals("24cm  $1,480", sheet.skuView.findViewById<TextView>(CmsResourceIds.layout_product_sku_addcart_title).text.toString())
        assertEquals("5 left in stock", sheet.skuView.findViewById<TextView>(CmsResourceIds.layout_product_sku_stock_qty).text.toString())
        sheet.skuView.findViewById<View>(CmsResourceIds.addcart_btn_qty_plus).performClick()
        // The plus button moves qty from 1 to 2, which is the quantity the add sends.
        waitUntil("quantity 2") { sheet.viewModel.qty.value == 2 }
        button(sheet).performClick()
        // The sheet closes after a successful add, so the wait needs both a filled cart and a
        // removed sheet.
        waitUntil("the cart") { cart().isNotEmpty() && !sheet.isAdded }

        // A CartItem is sale page id, SKU id and quantity: 1001, SKU 100102 for 24cm, quantity 2.
        assertEquals(listOf(ProductState.CartItem(1001, 100102, 2)), cart())
        assertEquals("Added to your cart.", ShadowToast.getTextOfLatestToast())
        // The add is reported as the sale page's cart state has it (ShoppingCartAdder).
        assertEquals("Cast Iron Skillet", Analytics.instance.events.last { it.name == "add_to_cart_hit" }.params["title"])
        assertEquals(mapOf("category" to "shopping_cart", "action" to "add_to_cart_sku", "label" to "add_to_cart"), Analytics.instance.events.last { it.name == "ui_event" }.params)
        val badge = page.findViewById<TextView>(CmsResourceIds.product_page_cart_count)
        // The cart badge shows the quantity just added, 2, and is visible.
        assertEquals("2", badge.text.toString())
        assertEquals(View.VISIBLE, badge.visibility)
    }

    @Test
    fun buyNowAddsTheChosenSkuAndAsksForTheCart() {
        val page = openProduct("1001")
        val sheet = openSheet(page, CmsResourceIds.product_page_buy_now)
        tap(chip(sheet, "20cm"))
        button(sheet).performClick()
        // peek leaves the cart intent in place rather than popping it.
        waitUntil("the cart") { shadowOf(page).peekNextStartedActivity()?.component?.className == ShoppingCartActivity::class.java.name }
        // 20cm is SKU 100101, added with the default quantity 1.
        assertEquals(listOf(ProductState.CartItem(1001, 100101, 1)), cart())
    }

    @Test
    fun aProductOfOneSkuGoesStraightIntoTheCartAndBuyNowOpensTheCart() {
        val page = openProduct("1002")
        // A single-SKU product adds at once, without a sheet.
        page.findViewById<Button>(CmsResourceIds.product_page_add_to_cart).performClick()
        waitUntil("the cart") { cart() == listOf(ProductState.CartItem(1002, 100201, 1)) }
        waitUntil("the message") { ShadowToast.getTextOfLatestToast() == "Added to your cart." }
        assertTrue(page.supportFragmentManager.findFragmentByTag("sku_sheet") == null)
        page.findViewById<Button>(CmsResourceIds.product_page_buy_now).performClick()
        waitUntil("the cart page") { shadowOf(page).peekNextStartedActivity()?.component?.className == ShoppingCartActivity::class.java.name }
        // Buy now adds one more of the same SKU, so the one cart line grows to quantity 2 instead
        // of a second line appearing.
        assertEquals(listOf(ProductState.CartItem(1002, 100201, 2)), cart())
    }

    @Test
    fun aSoldOutOptionShowsAsSuchAndItsButtonAsksForABackInStockAlert() {
        val sheet = openSheet(openProduct("1001"))
        tap(chip(sheet, "28cm (sold out)"))
        assertEquals("Notify me when back in stock", button(sheet).text.toString())
        assertEquals(View.VISIBLE, sheet.skuView.findViewById<View>(CmsResourceIds.layout_product_sku_sold_out).visibility)
        // A sold-out option hides the quantity controls and shows the sold-out view.
        assertEquals(View.GONE, sheet.skuView.findViewById<View>(CmsResourceIds.layout_product_sku_qty).visibility)
        // Only the other groups' choices count: with Grey chosen, 6 pieces is in stock (Grey:6), with White it is not.
        val plates = openSheet(openProduct("1003"))
        tap(chip(plates, "White"))
        assertTrue(chips(plates.skuView).any { it.text.toString() == "6 (sold out)" })
        tap(chip(plates, "Grey"))
        assertTrue(chips(plates.skuView).any { it.text.toString() == "6" })
    }

    /** The e-mail dialog of the back-in-stock alert, once it shows. */
    private fun emailDialog(page: ProductPageActivity): AlertDialog {
        var dialog: AlertDialog? = null
        waitUntil("the e-mail dialog") {
            // The fragment is found by tag, but the wait only ends once its dialog is an
            // AlertDialog that is showing.
            dialog = (page.supportFragmentManager.findFragmentByTag("BackInStockAlertDialogFragment") as? BackInStockAlertDialogFragment)?.dialog as? AlertDialog
            dialog?.isShowing == true
        }
        return dialog!!
    }

    @Test
    fun aMemberSubscribesToABackInStockAlertByEMailAndCanCancelIt() {
        // signIn's member gives the memberId that keys the server's alert sets.
        val member = signIn()
        val page = openProduct("1001")
        var sheet = openSheet(page)
        tap(chip(sheet, "28cm (sold out)"))
        button(sheet).performClick()
        // The device's first alert asks where to send it.
        val email = emailDialog(page)
        // The dialog's own e-mail field is filled before confirming.
        email.findViewById<EditText>(R.id.back_in_stock_alert_email)!!.setText("one@example.com")
        email.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // 100103 is the 28cm SKU the member chose.
        waitUntil("the alert") { server.state.products.backInStockAlerts[member.memberId]?.contains(100103) == true }
        // The address is stored under this device's guid from IdManager.
        assertEquals("one@example.com", server.state.popups.restockEmails[IdManager().guid])
        waitUntil("the toast") { ShadowToast.getTextOfLatestToast() == "We'll let you know when it's back in stock." }

        waitUntil("the sheet to close") { !sheet.isAdded }
        // A new sheet on the same page reads the member's alerts, so its button now offers
        // cancelling.
        sheet = openSheet(page)
        tap(chip(sheet, "28cm (sold out)"))
        waitUntil("the member's alerts") { button(sheet).text.toString() == "Cancel back-in-stock alert" }
        button(sheet).performClick()
        // The cancel empties the member's set rather than removing the key.
        waitUntil("the cancel") { server.state.products.backInStockAlerts[member.memberId]?.isEmpty() == true }
    }

    @Test
    fun theEMailDialogRecreatedByARotationClosesAndSubscribesNothing() {
        val member = signIn()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        RouteFactory.createProductPageRoute(ProductPageActivityArgs("1001", 1, "Normal", "test", false)).navigate(main, null)
        val controller = Robolectric.buildActivity(ProductPageActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        waitUntil("the sale page") { controller.get().salePageStatus != null }
        val sheet = openSheet(controller.get())
        tap(chip(sheet, "28cm (sold out)"))
        button(sheet).performClick()
        emailDialog(controller.get())
        // recreate rebuilds the activity and its fragments. The restored e-mail dialog must
        // dismiss itself, and no alert must be sent.
        controller.recreate()
        waitUntil("the recreated dialog to close") {
            controller.get().supportFragmentManager.findFragmentByTag("BackInStockAlertDialogFragment") == null
        }
        assertTrue(server.state.products.backInStockAlerts[member.memberId].isNullOrEmpty())
    }

    @Test
    fun theEMailDialogsCancelSubscribesNothingAndAMemberAtTheLimitIsOfferedTheAlertsInstead() {
        val member = signIn()
        val page = openProduct("1001")
        val first = openSheet(page)
        tap(chip(first, "28cm (sold out)"))
        button(first).performClick()
        val email = emailDialog(page)
        // The negative button closes the dialog without subscribing.
        email.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        waitUntil("the dialog to close") { !email.isShowing }
        assertTrue(server.state.products.backInStockAlerts[member.memberId].isNullOrEmpty())
        waitUntil("the sheet to close") { !first.isAdded }

        // With the address known and 100 alerts, the shop takes no more: the alerts' page is offered.
        server.state.popups.restockEmails[IdManager().guid] = "one@example.com"
        // 100 ids put the member at the limit. With the address already stored for the guid, no
        // e-mail dialog shows before the limit dialog.
        server.state.products.backInStockAlerts[member.memberId] = java.util.concurrent.ConcurrentHashMap.newKeySet<Int>().apply { addAll(1..100) }
        val sheet = openSheet(page)
        tap(chip(sheet, "28cm (sold out)"))
        button(sheet).performClick()
        var limit: AlertDialog? = null
        waitUntil("the limit") {
            // Searches every shown dialog from the latest, for the showing one whose message
            // starts with the limit text.
            limit = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull {
                it.isShowing && it.findViewById<TextView>(android.R.id.message)?.text?.startsWith("You have 100 back-in-stock alerts") == true
            }
            limit != null
        }
        limit!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        var opened: android.content.Intent? = null
        waitUntil("the alerts' page") { opened = shadowOf(page).nextStartedActivity; opened != null }
        val args = opened!!.extras!!
        // The opened intent's extras carry the trace list route name and a bundle that selects tab
        // 2 of its pager.
        assertEquals(RouteNames.routingTraceListTabFragment, args.getString("route"))
        assertEquals(2, args.getBundle("bundle")!!.getInt("tracePagerSelectedPosition"))
        // Still 100 afterwards: nothing was added at the limit.
        assertEquals(100, server.state.products.backInStockAlerts[member.memberId]!!.size)
    }

    @Test
    fun theQuantityStaysWithinTheSkusLimitAndTheShopRefusesMoreThanItsStock() {
        val page = openProduct("1001")
        val sheet = openSheet(page)
        tap(chip(sheet, "24cm"))
        // At most 3 per order of the 5 in stock.
        sheet.skuView.findViewById<EditText>(CmsResourceIds.addcart_qty).setText("9")
        // Typing 9 is clamped to 3, the SKU's per-order limit, with a toast.
        waitUntil("the limit") { sheet.viewModel.qty.value == 3 }
        assertEquals("You can buy at most 3.", ShadowToast.getTextOfLatestToast())

        // The stock runs low meanwhile: the shop refuses, and says why.
        server.state.products.products[1001]!!.skus[1].stock = 2
        button(sheet).performClick()
        var dialog: AlertDialog? = null
        waitUntil("the refusal") { dialog = ShadowDialog.getLatestDialog() as? AlertDialog; dialog?.isShowing == true }
        assertEquals("Only 2 left in stock.", dialog!!.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // The refusal leaves every cart empty.
        assertTrue(cart().isEmpty())
    }

    @Test
    fun aRegularOrderTakesAPeriodAndTimesWithinItsLimit() {
        val sheet = openSheet(openProduct("1006"))
        // The regular order product offers periods 7, 14 and 30 as chips.
        assertTrue(chips(sheet.skuView).map { it.text.toString() }.containsAll(listOf("7", "14", "30")))
        tap(chip(sheet, "14"))
        waitUntil("the period") { sheet.viewModel.optionsState.value!!.periodOptions.single { it.selected }.name == "14" }
        // The times field shows once a period is chosen.
        val times = sheet.skuView.findViewById<BrireDexTimesLayout>(CmsResourceIds.layout_product_sku_times)
        assertEquals(View.VISIBLE, times.visibility)
        // 7 times is refused with a toast before anything is sent, so the cart stays empty.
        times.findViewById<EditText>(CmsResourceIds.sku_regular_order_times_edit_text).setText("7")
        button(sheet).performClick()
        assertEquals("Please choose the options and a valid quantity.", ShadowToast.getTextOfLatestToast())
        assertTrue(cart().isEmpty())

        times.findViewById<EditText>(CmsResourceIds.sku_regular_order_times_edit_text).setText("3")
        button(sheet).performClick()
        waitUntil("the cart") { cart().isNotEmpty() }
        // With 3 times the add goes through as SKU 100601 with quantity 1.
        assertEquals(listOf(ProductState.CartItem(1006, 100601, 1)), cart())
    }
}
