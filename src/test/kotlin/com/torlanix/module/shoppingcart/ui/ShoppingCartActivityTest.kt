/*
 * Robolectric tests of the shopping cart, from opening it through the main screen's Cart tab to
 * checkout, coupons, promo codes, loyalty points, regular purchase and shipping areas. Each test
 * first seeds `server.state` (the member's cart, feature flags, failing paths). It then opens the
 * cart by selecting the tab and building ShoppingCartActivity from the intent the main activity
 * started. After that it taps views and polls with waitUntil until the screen or `server.state`
 * shows the expected result. Dialogs are read through shownAlert, and screens the cart opens
 * through its shadow's started intents. The Google Pay readiness flag is reset after every test.
 */
package com.torlanix.module.shoppingcart.ui

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.handlers.CmsResourceIds
import app.shoppingcart.navigation.LoyaltyPointDialog
import app.navigation.NavigationTab
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.MainActivity
import com.torlanix.R
import com.torlanix.base.views.dialog.AlertDialogFragment
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.ShoppingCartCheckoutAndDeliveryFragment
import com.torlanix.module.shoppingcart.ui.checksalepage.loyaltypoint.LoyaltyPointFooterView
import com.torlanix.module.shoppingcart.ui.checksalepage.ralrenia.RalreNiaFragment
import com.torlanix.module.shoppingcart.ui.checksalepage.regularpurchase.RegularPurchaseView
import java.util.concurrent.CopyOnWriteArrayList
import android.content.Intent
import com.torlanix.WelcomePageActivity
import org.robolectric.shadows.ShadowToast
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.WalletConstants
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import shopserver.ProductState
import testing.ShopTest
import testing.shownAlert
import testing.startDiagnosticLogUploads
import testing.uploadedEvent

@RunWith(RobolectricTestRunner::class)
class ShoppingCartActivityTest : ShopTest() {

    /** The signed-in member's cart on the stand-in holds these items (sale page, SKU, quantity). */
    private fun memberCart(vararg items: Triple<Int, Int, Int>): CopyOnWriteArrayList<ProductState.CartItem> {
        // Signing in first gives the member id under which the cart is stored.
        val member = signIn()
        // The returned list is the same object stored under "member:<id>", so tests see quantity
        // changes and removals through it.
        return CopyOnWriteArrayList(items.map { ProductState.CartItem(it.first, it.second, it.third) })
            .also { server.state.products.carts["member:${member.memberId}"] = it }
    }

    /** Taps the main screen's Cart tab, as a user does, and opens the cart it starts. */
    private fun openCartFromTab(): ShoppingCartActivity {
        // This main activity is built without the welcome flow's intent.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The menu item is selected by the tab's ordinal, which starts the cart activity the same
        // way a tap does.
        main.findViewById<BottomNavigationView>(CmsResourceIds.bottom_navigation).selectedItemId = NavigationTab.ShoppingCart.ordinal
        // The cart is built from the intent the main activity recorded. If nothing was started,
        // this intent is null.
        val cart = Robolectric.buildActivity(ShoppingCartActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // A non-empty total text is what marks the cart as loaded.
        waitUntil("the cart") { cart.findViewById<TextView>(R.id.shoppingcart_total_payment).text.isNotEmpty() }
        return cart
    }

    /** With the app profile's preview on, the app starts and its Cart tab opens the cart on its preview. */
    private fun openPreview(): ShoppingCartActivity {
        // The preview flag is set before the welcome flow runs.
        server.state.cart.previewPageEnabled = true
        val welcome = Robolectric.buildActivity(WelcomePageActivity::class.java).setup().get()
        // Waits only until the welcome activity starts something; that intent is not reused.
        waitUntil("the main screen") { shadowOf(welcome).nextStartedActivity != null }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<BottomNavigationView>(CmsResourceIds.bottom_navigation).selectedItemId = NavigationTab.ShoppingCart.ordinal
        // Unlike openCartFromTab, this returns without waiting for a total, so callers wait for
        // the preview's own views.
        return Robolectric.buildActivity(ShoppingCartActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
    }

    /**
     * Only the children RecyclerView has currently attached are returned; rows scrolled out of
     * view are not.
     */
    private fun rows(cart: ShoppingCartActivity): List<View> {
        val list = cart.findViewById<RecyclerView>(R.id.shoppingcart_salepage_list)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** The cart list's row of this item, once the list has laid it out. */
    private fun itemRow(cart: ShoppingCartActivity, title: String): View {
        var row: View? = null
        // The first row whose title text equals `title` is taken. Rows without a title view give
        // null and are skipped.
        waitUntil("the row of $title") { row = rows(cart).firstOrNull { it.findViewById<TextView>(R.id.shoppingcart_item_title)?.text?.toString() == title }; row != null }
        return row!!
    }

    private fun texts(cart: ShoppingCartActivity) = rows(cart).flatMap { row -> allTexts(row) }

    /**
     * Collects texts depth-first in child order. Buttons and radio buttons are TextViews, so their
     * labels are included. Other views add nothing.
     */
    private fun allTexts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { allTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun total(cart: ShoppingCartActivity) = cart.findViewById<TextView>(R.id.shoppingcart_total_payment).text.toString()

    private fun summary(cart: ShoppingCartActivity) = cart.findViewById<TextView>(R.id.shoppingcart_summary).text.toString()

    private fun latestDialog(what: String): AlertDialog = shownAlert(what)

    /**
     * `!!` fails the test if the dialog has no message view.
     */
    private fun message(dialog: AlertDialog) = dialog.findViewById<TextView>(android.R.id.message)!!.text.toString()

    private fun title(dialog: AlertDialog) = dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString()

    @Test
    fun theCartTabShowsTheItemsWhoseQuantityChangesAndWhichCanBeRemoved() {
        val items = memberCart(Triple(1001, 100101, 1), Triple(1002, 100201, 1))
        val cart = openCartFromTab()
        // The SKU's "20cm" label shows in the skillet's row next to the titles.
        waitUntil("the items' rows") { texts(cart).containsAll(listOf("Cast Iron Skillet", "20cm", "Enamel Dutch Oven")) }
        // Total for one skillet and one Dutch oven.
        assertEquals("Total: $4,260", total(cart))

        // The plus is looked up in the skillet's own row, because both rows share the same ids.
        itemRow(cart, "Cast Iron Skillet").findViewById<Button>(R.id.shoppingcart_item_plus).performClick()
        // Waits for both the stored quantity and the redrawn total, because the server change and
        // the redraw happen separately.
        waitUntil("quantity 2") { items.first().qty == 2 && total(cart) == "Total: $5,284" }
        // 2 cookware items: the promotion takes 10% off them.
        assertTrue(summary(cart), summary(cart).contains("Promotions: -$256"))

        // The Dutch oven's last one in an order (2 at most): its plus is off at that quantity.
        itemRow(cart, "Enamel Dutch Oven").findViewById<Button>(R.id.shoppingcart_item_plus).performClick()
        // `&&` short-circuits, so itemRow's own wait runs only once the list has rows again. The
        // oven's plus must then be disabled at quantity 2.
        waitUntil("quantity 2 of the oven") { items.last().qty == 2 && rows(cart).isNotEmpty() && !itemRow(cart, "Enamel Dutch Oven").findViewById<Button>(R.id.shoppingcart_item_plus).isEnabled }

        itemRow(cart, "Enamel Dutch Oven").findViewById<Button>(R.id.shoppingcart_item_remove).performClick()
        // A removal both shrinks the stored list and drops the row from the screen.
        waitUntil("the oven removed") { items.size == 1 && texts(cart).none { it == "Enamel Dutch Oven" } }
        itemRow(cart, "Cast Iron Skillet").findViewById<Button>(R.id.shoppingcart_item_remove).performClick()
        // Removing the last item shows the empty view.
        waitUntil("an empty cart") { cart.findViewById<View>(R.id.shoppingcart_empty).visibility == View.VISIBLE }
        // An empty cart can't go on to checkout.
        assertFalse(cart.findViewById<Button>(R.id.shoppingcart_next_step).isEnabled)
    }

    @Test
    fun theCartsPreviewShowsItsItemsByTheWayTheyComeAndGoesOnToTheCart() {
        memberCart(Triple(1001, 100101, 1))
        val cart = openPreview()
        val rows = cart.findViewById<ViewGroup>(R.id.shoppingcart_preview_list)
        // One cart item gives two preview rows, one for each way of getting it.
        waitUntil("the preview") { rows.childCount == 2 }
        assertEquals(listOf("Delivered to you: Cast Iron Skillet × 1", "Taken at a store: Cast Iron Skillet × 1"), allTexts(rows))

        // Tapping a preview row goes on to the full cart.
        rows.getChildAt(0).performClick()
        // The nullable lookup lets the poll run while the total view is not yet on screen. For one
        // skillet the total is $1,380.
        waitUntil("the cart") { cart.findViewById<TextView?>(R.id.shoppingcart_total_payment)?.text?.toString() == "Total: $1,380" }
    }

    @Test
    fun aPreviewThatDoesntLoadStopsItsProgress() {
        memberCart(Triple(1001, 100101, 1))
        // Adding the path to `failing` makes every preview request fail, and the progress view
        // must still end up GONE.
        server.state.failing += "/api/shoppingcart/preview"
        val cart = openPreview()
        waitUntil("the progress to stop") { cart.findViewById<View>(R.id.shoppingcart_preview_progress).visibility == View.GONE }
    }

    @Test
    fun anItemCouponsTakeNothingOffSaysSo() {
        memberCart(Triple(1001, 100101, 1), Triple(1005, 100501, 1))
        val cart = openCartFromTab()
        // Only the knife's row carries the note; the skillet's row doesn't.
        assertTrue(allTexts(itemRow(cart, "Pruning Knife")).contains("Coupons take nothing off this item."))
        assertFalse(allTexts(itemRow(cart, "Cast Iron Skillet")).contains("Coupons take nothing off this item."))
    }

    @Test
    fun checkoutWithTheShippingAndPayTypesChosenCreatesTheOrder() {
        memberCart(Triple(1003, 100301, 2))
        val cart = openCartFromTab()
        // At first the summary includes the 100 shipping of home delivery.
        assertTrue(summary(cart), summary(cart).contains("Shipping: 100"))
        cart.findViewById<Button>(R.id.shoppingcart_next_step).performClick()
        // The next step replaces the cart's container with the checkout fragment.
        waitUntil("checkout") { cart.supportFragmentManager.findFragmentById(R.id.shoppingcart_container) is ShoppingCartCheckoutAndDeliveryFragment }
        val shipping = cart.findViewById<RadioGroup>(R.id.checkout_shipping_types)
        waitUntil("the shipping types") { shipping.childCount == 2 }
        assertEquals(listOf("Home delivery (100)", "Convenience store pickup (Free)"), (0 until shipping.childCount).map { (shipping.getChildAt(it) as RadioButton).text.toString() })
        // The first shipping type, home delivery, is checked by default.
        assertTrue((shipping.getChildAt(0) as RadioButton).isChecked)

        (shipping.getChildAt(1) as RadioButton).performClick()
        val amount = cart.findViewById<TextView>(R.id.checkout_pay_amount)
        // With free pickup the amount is just the two plate sets, $1,720. The Google Pay test's
        // "1820" is the same cart with home delivery: 1,720 + 100.
        waitUntil("the pickup's total") { amount.text.toString() == "Taiwan: $1,720" }
        // The credit card, chosen first, shows the card brands it takes; ATM transfer none.
        val brands = cart.findViewById<ViewGroup>(R.id.checkout_credit_card_brands)
        // The brands are read from the content descriptions of the first brand row's children.
        assertEquals(listOf("Visa", "MasterCard", "JCB"), (brands.getChildAt(0) as ViewGroup).let { row -> (0 until row.childCount).map { row.getChildAt(it).contentDescription } })
        val pay = cart.findViewById<RadioGroup>(R.id.checkout_pay_types)
        (pay.getChildAt(1) as RadioButton).performClick()
        // Choosing ATM must both reach the server's stored choices and hide the brand row.
        waitUntil("ATM chosen") { server.state.cart.choices.values.any { it.payType == "ATM" } && brands.visibility == View.GONE }

        cart.findViewById<Button>(R.id.checkout_confirm).performClick()
        // The dialog opens once the server has placed the order.
        val dialog = latestDialog("the order")
        assertEquals("Order TG100001 placed", title(dialog))
        // The order holds the cart's item and quantity, the pickup total, "CVS" shipping and ATM
        // payment.
        val order = server.state.cart.orders.single()
        assertEquals(listOf(ProductState.CartItem(1003, 100301, 2)), order.items)
        assertEquals(Triple(1720L, "CVS", "ATM"), Triple(order.total, order.shipping, order.payType))
        // The sold SKU's stock reads 6 after two were ordered.
        assertEquals(6, server.state.products.products[1003]!!.skus.first().stock)
        // After the order, every stored cart is empty.
        assertTrue(server.state.products.carts.values.all { it.isEmpty() })
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The dialog's positive button finishes the cart.
        waitUntil("the cart closed") { cart.isFinishing }
    }

    @Test
    fun anOtherDeliveryOptionIsChosenOnItsPageAndTheCartIsCalculatedWithIt() {
        memberCart(Triple(1003, 100301, 2))
        val cart = openCartFromTab()
        cart.findViewById<Button>(R.id.shoppingcart_next_step).performClick()
        // The other-options row shows only after checkout has loaded.
        waitUntil("the other options") { cart.findViewById<TextView?>(R.id.checkout_other_options)?.visibility == View.VISIBLE }
        val row = cart.findViewById<TextView>(R.id.checkout_other_options)
        assertEquals("Other options: Standard delivery", row.text.toString())

        row.performClick()
        // Tapping the row starts ContentFragmentHolderActivity, which the test builds from the
        // started intent.
        val holder = Robolectric.buildActivity(com.torlanix.ContentFragmentHolderActivity::class.java, started(cart)).setup().get()
        waitUntil("the delivery options") { holder.findViewById<RecyclerView?>(R.id.other_option_list) != null }
        val list = holder.findViewById<RecyclerView>(R.id.other_option_list)
        // Measuring and laying out by hand to 1080×1920 makes the RecyclerView create its rows, so
        // their texts can be read.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        assertEquals(listOf("Home delivery", "Standard delivery (100)", "Express delivery (250)", "Chilled delivery (300)"), allTexts(list))
        (list.getChildAt(2) as RadioButton).performClick()
        holder.findViewById<Button>(R.id.other_option_confirm).performClick()
        assertTrue(holder.isFinishing)

        // Back in the cart, the row and the stored choice follow the chosen option.
        waitUntil("the cart with express delivery") { row.text.toString() == "Other options: Express delivery" }
        assertEquals(12L, server.state.cart.choices.values.single().deliveryTypeId)
        // The home delivery radio now shows express delivery's 250.
        assertEquals("Home delivery (250)", (cart.findViewById<RadioGroup>(R.id.checkout_shipping_types).getChildAt(0) as RadioButton).text.toString())
        // The amount is 1,720 + 250 = 1,970.
        assertEquals("Taiwan: $1,970", cart.findViewById<TextView>(R.id.checkout_pay_amount).text.toString())
    }

    /** The screen the cart started next (a dialog's button posts its click first). */
    private fun started(cart: ShoppingCartActivity): Intent {
        var intent: Intent? = null
        waitUntil("a screen started") { intent = shadowOf(cart).nextStartedActivity; intent != null }
        // This consumes the intent, so the next call sees the next screen.
        return intent!!
    }

    /** The member's cart (two plate sets) at checkout with the pay type at [index] ([typeDef]) chosen. */
    private fun checkoutWith(index: Int, typeDef: String): ShoppingCartActivity {
        // Four pay types are on offer by default; index 2 is Google Pay and index 3 is the
        // app-based pay type in the tests below.
        memberCart(Triple(1003, 100301, 2))
        val cart = openCartFromTab()
        cart.findViewById<Button>(R.id.shoppingcart_next_step).performClick()
        waitUntil("the pay types") { cart.findViewById<RadioGroup?>(R.id.checkout_pay_types)?.childCount == 4 }
        (cart.findViewById<RadioGroup>(R.id.checkout_pay_types).getChildAt(index) as RadioButton).performClick()
        // The wait needs both the stored pay type and an enabled Confirm, so callers can tap
        // Confirm right away.
        waitUntil("$typeDef chosen") { server.state.cart.choices.values.any { it.payType == typeDef } && cart.findViewById<View>(R.id.checkout_confirm).isEnabled }
        return cart
    }

    @Test
    fun theShopsOwnOfflinePayTypeChosenOpensItsDeclaration() {
        // With customOfflinePay on, a fifth pay type is listed at index 4.
        server.state.cart.customOfflinePay = true
        memberCart(Triple(1003, 100301, 2))
        val cart = openCartFromTab()
        cart.findViewById<Button>(R.id.shoppingcart_next_step).performClick()
        waitUntil("the pay types") { cart.findViewById<RadioGroup?>(R.id.checkout_pay_types)?.childCount == 5 }
        val row = cart.findViewById<TextView>(R.id.checkout_custom_offline_pay)
        // The declaration row stays hidden until that pay type is chosen.
        assertEquals(View.GONE, row.visibility)
        (cart.findViewById<RadioGroup>(R.id.checkout_pay_types).getChildAt(4) as RadioButton).performClick()
        waitUntil("the declaration's row") { row.visibility == View.VISIBLE }
        row.performClick()

        val page = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, started(cart)).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.custom_offline_pay_declaration_list)
        // Three rows give four texts, so one of the rows holds two texts.
        waitUntil("its rows") { list.childCount == 3 }
        assertEquals(
            listOf("The shop tells you how to pay after you order.", "Transfer to", "Bank 812, account 0012-3456-7890", "Or scan to pay"),
            allTexts(list),
        )
    }

    @Test
    fun checkoutWithGooglePayReadyPaysAndPlacesTheOrderAndNotReadyOffersTheSettings() {
        val cart = checkoutWith(2, "GooglePay")
        // A phone without Google Pay (the wallet stand-in's default): no sheet; the phone's settings are offered.
        cart.findViewById<Button>(R.id.checkout_confirm).performClick()
        val refusal = latestDialog("Google Pay not ready")
        assertEquals(cart.getString(R.string.shoppingcart_google_pay_not_available), message(refusal))
        refusal.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The refusal's positive button opens the phone's settings, and no order is placed.
        assertEquals(android.provider.Settings.ACTION_SETTINGS, started(cart).action)
        assertTrue(server.state.cart.orders.isEmpty())

        // Once it is ready, the same Confirm starts the payment sheet for a result.
        WalletConstants.isReadyToPay = true
        cart.findViewById<Button>(R.id.checkout_confirm).performClick()
        var sheet: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        waitUntil("the Google Pay sheet") { sheet = shadowOf(cart).nextStartedActivityForResult; sheet?.intent?.action == WalletConstants.ACTION_LOAD_PAYMENT_DATA }
        // Home delivery is still chosen here, so the price is 1,720 + 100.
        assertEquals("1820", sheet!!.intent.getStringExtra("totalPrice"))
        val paymentData = """{"paymentMethodData":{"info":{"cardNetwork":"VISA","cardDetails":"4242"},"tokenizationData":{"token":"tok_1"}}}"""
        // The sheet's result is delivered as if the user paid; the JSON is the PaymentData payload
        // that the cart reads.
        shadowOf(cart).receiveResult(sheet!!.intent, android.app.Activity.RESULT_OK, Intent().putExtra(PaymentData.EXTRA, paymentData))
        assertEquals("Order TG100001 placed", title(latestDialog("the order")))
        assertEquals("GooglePay", server.state.cart.orders.single().payType)
    }

    @Test
    fun aPayTypesAppMissingFromThePhoneIsOfferedFromItsStorePage() {
        val cart = checkoutWith(3, "LinePay")
        cart.findViewById<Button>(R.id.checkout_confirm).performClick()
        val dialog = latestDialog("the app missing")
        // The dialog names the package that the pay type needs.
        assertEquals("LINE Pay needs the app jp.naver.line.android.", message(dialog))
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Its positive button opens the market details page of that package, and no order is
        // placed.
        assertEquals(android.net.Uri.parse("market://details?id=jp.naver.line.android"), started(cart).data)
        assertTrue(server.state.cart.orders.isEmpty())
    }

    @After
    fun noGooglePay() {
        // WalletConstants.isReadyToPay is shared by all tests, so it is reset to not ready after
        // each one, even one that failed.
        WalletConstants.isReadyToPay = false
    }

    /** Opens the coupon selector from the cart's coupon row and waits for its list. */
    private fun openSelector(cart: ShoppingCartActivity): RalreNiaFragment {
        // The coupon row replaces the cart's container with the selector.
        cart.findViewById<View>(R.id.shoppingcart_coupon_entry).performClick()
        var selector: RalreNiaFragment? = null
        waitUntil("the coupon selector") {
            selector = cart.supportFragmentManager.findFragmentById(R.id.shoppingcart_container) as? RalreNiaFragment
            // The selector is ready only once its view exists and its view model has finished
            // loading.
            selector?.view != null && selector!!.viewModel.loadingData.value == false
        }
        return selector!!
    }

    private fun enterCode(selector: RalreNiaFragment, code: String) {
        selector.requireView().findViewById<EditText>(R.id.coupon_selector_input).setText(code)
        // The code is typed into the input and then submitted.
        selector.requireView().findViewById<View>(R.id.coupon_selector_submit).performClick()
    }

    @Test
    fun aPromoCodeAppliesToTheCartAndAWrongOneIsRefused() {
        memberCart(Triple(1001, 100101, 1))
        val cart = openCartFromTab()
        val selector = openSelector(cart)
        enterCode(selector, "NOPE")
        assertEquals("This code doesn't exist.", message(latestDialog("the refusal")))
        // Both calls read the refusal, since it is still the latest dialog shown.
        latestDialog("the refusal").getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // A lowercase code is accepted and shown upper-cased below, so matching ignores case.
        enterCode(selector, "harbor10")
        val applied = latestDialog("the promo code applied")
        assertEquals("Promo code applied. Coupons can't be used with it.", message(applied))
        applied.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil("the cart with the promo code") { summary(cart).contains("Promo code: -$128") }
        // 1,380 − 128 = 1,252.
        assertEquals("Total: $1,252", total(cart))
        assertEquals("Promo code HARBOR10: $128 off", cart.findViewById<TextView>(R.id.shoppingcart_coupon_applied).text.toString())
    }

    @Test
    fun aPromoCodeNeedsItsPrice() {
        memberCart(Triple(1003, 100303, 1))
        // A copy with reachPrice 1000 replaces the stored code, so this single cheaper SKU falls
        // below it.
        server.state.cart.promoCodes["HARBOR10"] = server.state.cart.promoCodes["HARBOR10"]!!.copy(reachPrice = 1000)
        val selector = openSelector(openCartFromTab())
        enterCode(selector, "HARBOR10")
        assertEquals("Spend $1,000 or more to use this promo code.", message(latestDialog("the price refusal")))
    }

    @Test
    fun aCartLoadFailingInTheCouponSelectorShowsItsMessageAndItsUploadCarriesTheApiError() {
        // Log uploads are started before the app starts, so the error event is captured.
        startDiagnosticLogUploads()
        memberCart(Triple(1001, 100101, 1), Triple(1002, 100201, 1))
        // The welcome flow applies the shop's remote config, which names the diagnostic log's events.
        val welcome = Robolectric.buildActivity(WelcomePageActivity::class.java).setup().get()
        waitUntil("the main screen") { shadowOf(welcome).nextStartedActivity != null }
        val cart = openCartFromTab()
        // The cart path starts failing only after the cart has loaded, so only the reload that the
        // coupon entry makes fails.
        server.state.failing += "/api/shoppingcart/v4/get"
        cart.findViewById<View>(R.id.shoppingcart_coupon_entry).performClick()
        // The failed load shows its message as a toast naming the shop's host.
        waitUntil("the error's message") { ShadowToast.getTextOfLatestToast() == "The shop (localhost) is busy. Please try again later." }

        val payload = uploadedEvent("event-error-api")
        // The uploaded event carries the API response's status and the failed URL.
        assertEquals(500, payload["responseStatus"]!!.asInt)
        assertTrue(payload["url"]!!.asString, payload["url"]!!.asString.endsWith("/api/shoppingcart/v4/get"))
    }

    @Test
    fun aCouponTheCartCanUseIsChosenAndOneItCantShowsWhy() {
        memberCart(Triple(1001, 100101, 1))
        // Member 1 holds two coupons; 9001 is the one later expected as couponSlaveId.
        server.state.cart.memberCoupons[1L] = mutableMapOf(9001L to 701L, 9002L to 702L)
        val cart = openCartFromTab()
        val selector = openSelector(cart)
        val list = selector.requireView().findViewById<RecyclerView>(R.id.coupon_selector_list)
        // The three children are the header, the usable coupon and the one the cart can't use yet.
        waitUntil("the coupons") { list.childCount == 3 }
        val shown = (0 until list.childCount).map { allTexts(list.getChildAt(it)) }
        assertEquals("Coupons", shown[0].single())
        assertTrue(shown[1].toString(), shown[1].containsAll(listOf("$100 off", "NT$100 off orders over NT$1,000", "All items, from $1,000（you choose it）")))
        assertTrue(shown[2].toString(), shown[2].contains("Spend $3,720 more to use it."))
        // The coupon that can't be used shows how much more to spend, and its row is disabled.
        assertFalse(list.getChildAt(2).isEnabled)

        list.getChildAt(1).performClick()
        // Choosing a coupon closes the selector and recalculates the cart.
        waitUntil("the cart with the coupon") { cart.supportFragmentManager.findFragmentById(R.id.shoppingcart_container) !is RalreNiaFragment && summary(cart).contains("Coupon: -$100") }
        // 1,380 − 100 = 1,280.
        assertEquals("Total: $1,280", total(cart))

        // Done hands the selector's choices (the coupon chosen) to the checkout: the cart is calculated with it again.
        val again = openSelector(cart)
        waitUntil("the coupons again") { again.viewModel.wrappers.value?.isNotEmpty() == true }
        val choices = server.state.cart.choices.values.single()
        // Clearing the stored choice means only Done can put 9001 back, which proves that Done
        // resends the choice.
        choices.couponSlaveId = null
        again.requireView().findViewById<View>(R.id.coupon_selector_done).performClick()
        waitUntil("the cart calculated with the coupon") { cart.supportFragmentManager.findFragmentById(R.id.shoppingcart_container) !is RalreNiaFragment && choices.couponSlaveId == 9001L }
    }

    @Test
    fun aMemberWhoseRegistrationDataIsMissingIsAskedForItWhenTheCartOpens() {
        // With registrationCheck on, opening the cart asks the member for their registration data.
        server.state.cart.registrationCheck = true
        memberCart(Triple(1002, 100201, 1))
        val cart = openCartFromTab()
        var dialog: androidx.fragment.app.DialogFragment? = null
        waitUntil("the registration dialog") {
            // The dialog is looked up by AlertDialogFragment.TAG and counts only once it is
            // showing.
            dialog = cart.supportFragmentManager.findFragmentByTag(AlertDialogFragment.TAG) as? androidx.fragment.app.DialogFragment
            dialog?.dialog?.isShowing == true
        }
        val alert = dialog!!.dialog as AlertDialog
        assertEquals("Complete your member data", title(alert))
        assertEquals("The shop asks for a few more details before checkout.", message(alert))
        // The dialog can't be dismissed without an answer.
        assertFalse(dialog!!.isCancelable)
    }

    @Test
    fun aRegularOrdersPeriodAndNumberOfDeliveriesAreChosenInTheCart() {
        // Product 1006 is the item whose cart shows the regular purchase view.
        memberCart(Triple(1006, 100601, 1))
        val cart = openCartFromTab()
        val container = cart.findViewById<FrameLayout>(R.id.shoppingcart_regular_purchase_container)
        waitUntil("the regular purchase") { container.childCount > 0 }
        val regular = container.getChildAt(0) as RegularPurchaseView
        // Row 0 of the view holds the period and row 1 the number of deliveries.
        fun dropdown(row: Int) = (regular.getChildAt(row) as ViewGroup).findViewById<TextView>(R.id.regular_purchase_dropdown_text)
        assertEquals("Choose a period", dropdown(0).text.toString())
        assertEquals("6 times", dropdown(1).text.toString())

        dropdown(0).performClick()
        // Item 1 of the periods list is "Every 14 days".
        latestDialog("the periods").listView.performItemClick(null, 1, 1)
        waitUntil("the period chosen") { dropdown(0).text.toString() == "Every 14 days" }
        // The number-of-deliveries list opens from a tap on the view itself, not on its row.
        regular.performClick()
        // Item 2 of that list is "3 times".
        latestDialog("the numbers of deliveries").listView.performItemClick(null, 2, 2)
        waitUntil("the deliveries chosen") { dropdown(1).text.toString() == "3 times" }
        // Both choices reach the server's stored choices together.
        assertTrue(server.state.cart.choices.values.any { it.periodDays == 14 && it.deliveryCount == 3 })
    }

    @Test
    fun anEmptyCartSaysSoAndCantBeCheckedOut() {
        // With no items, an empty cart is still stored for the member.
        memberCart()
        val cart = openCartFromTab()
        waitUntil("the empty cart") { cart.findViewById<View>(R.id.shoppingcart_empty).visibility == View.VISIBLE }
        assertFalse(cart.findViewById<View>(R.id.shoppingcart_next_step).isEnabled)
    }

    private fun pointsRow(cart: ShoppingCartActivity): LoyaltyPointFooterView {
        val container = cart.findViewById<FrameLayout>(R.id.shoppingcart_loyalty_point_container)
        // The footer is the container's first child, and it counts only once it is visible.
        waitUntil("the points row") { (container.getChildAt(0) as? LoyaltyPointFooterView)?.visibility == View.VISIBLE }
        return container.getChildAt(0) as LoyaltyPointFooterView
    }

    /** Taps the points row's box and enters points in the dialog it opens. */
    private fun enterPoints(cart: ShoppingCartActivity, points: String): LoyaltyPointDialog {
        pointsRow(cart).findViewById<View>(R.id.shoppingcart_loyalty_point_footer_input).performClick()
        // The cart's own dialogs may show after it, so the points dialog is looked for among all shown.
        fun shown() = ShadowDialog.getShownDialogs().filterIsInstance<LoyaltyPointDialog>().lastOrNull { it.isShowing }
        waitUntil("the points dialog") { shown() != null }
        return shown()!!.also { it.inputView().setText(points) }
    }

    @Test
    fun loyaltyPointsUsedInTheCartTakeTheirValueOffTheTotal() {
        memberCart(Triple(1001, 100101, 1))
        val cart = openCartFromTab()
        val text = pointsRow(cart).findViewById<TextView>(R.id.shoppingcart_loyalty_point_footer_text)
        // The member holds 1200 points, and this order allows at most 256 of them.
        assertEquals("You have 1200 points.\nThis order can use up to 256 points.", text.text.toString())

        val dialog = enterPoints(cart, "200")
        // 200 points convert to $200 off.
        assertEquals("= $200 off", dialog.findViewById<TextView>(R.id.shoppingcart_loyalty_point_dialog_converted)!!.text.toString())
        dialog.findViewById<Button>(R.id.shoppingcart_loyalty_point_dialog_ok)!!.performClick()
        // 1,380 − 200 = 1,180.
        waitUntil("the total with points") { total(cart) == "Total: $1,180" }
        assertTrue(summary(cart), summary(cart).contains("Points: -$200"))
        assertEquals("200 points used: $200 off", pointsRow(cart).findViewById<TextView>(R.id.shoppingcart_loyalty_point_footer_text).text.toString())

        // Its info button tells the shop's points rules; their "My points" opens the member's points page.
        pointsRow(cart).findViewById<View>(R.id.shoppingcart_loyalty_point_footer_info).performClick()
        val rules = latestDialog("the points rules")
        assertEquals("Member One: 1 point pays NT$1, up to 20% of the items' price.", message(rules))
        // The rules dialog's negative button opens the member's points page in the activity's
        // content.
        rules.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        waitUntil("the points page") { cart.supportFragmentManager.findFragmentById(android.R.id.content) is com.torlanix.brivanor.v2.loyaltypoint.MemberLoyaltyPointFragment }
    }

    @Test
    fun moreLoyaltyPointsThanTheMemberHoldsAreRefused() {
        memberCart(Triple(1001, 100101, 1))
        // Setting the balance to 50 makes an entry of 100 points too many.
        server.state.loyalty.setBalance(signIn(), 50)
        val cart = openCartFromTab()
        val dialog = enterPoints(cart, "100")
        val alarm = dialog.findViewById<TextView>(R.id.shoppingcart_loyalty_point_dialog_alarm)!!
        assertEquals(View.VISIBLE, alarm.visibility)
        assertEquals("You can use at most 50 points.", alarm.text.toString())
        // With the alarm showing, OK is disabled.
        assertFalse(dialog.findViewById<Button>(R.id.shoppingcart_loyalty_point_dialog_ok)!!.isEnabled)
        dialog.findViewById<Button>(R.id.shoppingcart_loyalty_point_dialog_ok)!!.performClick()
        // The click on OK does nothing: the dialog stays open and the total stays at $1,380.
        assertTrue(dialog.isShowing)
        assertEquals("Total: $1,380", total(cart))
    }

    @Test
    fun theAreaTheCartShipsToListsTheShopsShippingAreasOnATap() {
        memberCart(Triple(1001, 100101, 1))
        val cart = openCartFromTab()
        // The shipping info view is the first child of its container.
        val info = cart.findViewById<FrameLayout>(R.id.shoppingcart_shipping_info_container).getChildAt(0) as app.shipping.ShippingInfoView
        assertEquals("Ship to: Taiwan", info.areaText.text.toString())
        info.performClick()
        // A tap opens the areas sheet, and a second tap closes it.
        assertTrue(info.bottomSheetDialog.isShowing())
        assertEquals(listOf("Taiwan", "Hong Kong", "Japan"), allTexts(info.shippingAreaListView))
        info.performClick()
        assertFalse(info.bottomSheetDialog.isShowing())
    }
}
