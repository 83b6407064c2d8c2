/*
 * Tests the gift selector that opens from a cart whose total reaches a gift promotion. Each test
 * seeds a signed-in member's cart and rewrites promotion 502's gifts in the server state, then
 * opens the cart through the main screen's Cart tab. It taps the promotion's gift button and works
 * the selector's check boxes and confirm button. The helpers find views by walking the cart's
 * RecyclerView children and the selector's list, so they only see rows that are laid out. Results
 * are checked on screen, through toasts, the count and row texts, and in the gift choices the
 * server records per cart and promotion.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.giftselector

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.handlers.CmsResourceIds
import app.navigation.NavigationTab
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.torlanix.MainActivity
import com.torlanix.R
import com.torlanix.module.shoppingcart.ui.ShoppingCartActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import shopserver.ProductState
import shopserver.PromotionState
import testing.ShopTest
import testing.shownAlert
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class GiftSelectorFragmentTest : ShopTest() {

    /** The member's cart reaches promotion 502's price, whose gifts the member chooses ([choices] of them). */
    private fun cartWithGiftChoice(choices: Int): ShoppingCartActivity {
        // Sign in first: the cart below is keyed by the new member's id.
        val member = signIn()
        // The "member:<id>" key is the same one read from server.state.cart.choices after
        // confirming. The cart holds one line of three units.
        server.state.products.carts["member:${member.memberId}"] = CopyOnWriteArrayList(listOf(ProductState.CartItem(1003, 100301, 3)))
        // computeIfPresent changes nothing if the server state has no promotion 502. All three
        // gifts share reachPrice 2000, and the third has stock 0, so it shows as sold out.
        server.state.promotions.promotions.computeIfPresent(502) { _, promotion ->
            promotion.copy(
                giftChoices = choices,
                gifts = listOf(
                    PromotionState.Gift("Linen apron", 1, reachPrice = 2000, id = 1),
                    PromotionState.Gift("Tea towels", 2, reachPrice = 2000, id = 2),
                    PromotionState.Gift("Bread board", 1, reachPrice = 2000, id = 3, stock = 0),
                ),
            )
        }
        // The cart is not started directly. Selecting the Cart tab makes MainActivity start it,
        // and that intent is replayed, so the cart gets the same extras it would in the app.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<BottomNavigationView>(CmsResourceIds.bottom_navigation).selectedItemId = NavigationTab.ShoppingCart.ordinal
        // nextStartedActivity hands each started intent out once, so this is the intent the tab
        // selection produced.
        return Robolectric.buildActivity(ShoppingCartActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
    }

    private fun rows(cart: ShoppingCartActivity): List<View> {
        // Gives an empty list while the layout has no such list, so a waitUntil that calls this
        // keeps polling instead of failing.
        val list = cart.findViewById<RecyclerView?>(R.id.shoppingcart_salepage_list) ?: return emptyList()
        // Only attached children are seen, so rows the RecyclerView has not laid out are absent.
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * Collects depth-first in layout order. A Button is a TextView, so button labels are included,
     * and first() on a row gives its first text.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Taps the promotion's gift button (its text [button]) in the cart and gives the selector that opens. */
    private fun openSelector(cart: ShoppingCartActivity, button: String): GiftSelectorFragment {
        var choose: Button? = null
        // The label must match exactly. It reads "Choose gift" before any choice is saved and
        // "Change gift" after, so the wait also proves which state the cart is in.
        waitUntil("the gift promotion's $button") {
            choose = rows(cart).firstNotNullOfOrNull { it.findViewById<Button?>(R.id.shoppingcart_gift_promotion_choose) }?.takeIf { it.text == button }
            choose != null
        }
        choose!!.performClick()
        var selector: GiftSelectorFragment? = null
        // The selector takes over the cart's container. The wait requires its view as well,
        // because the helpers below call requireView.
        waitUntil("the gift selector") { selector = cart.supportFragmentManager.findFragmentById(R.id.shoppingcart_container) as? GiftSelectorFragment; selector?.view != null }
        // Opening the selector also retitles the cart's activity.
        assertEquals("Choose gifts", cart.title)
        return selector!!
    }

    private fun gift(selector: GiftSelectorFragment, title: String): CheckBox {
        val list = selector.requireView().findViewById<ViewGroup>(R.id.gift_selector_list)
        // Matches by substring because each check box reads "Gift: <title> × <count>". first
        // throws if no row contains the title.
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<CheckBox>(R.id.gift_selector_item_check) }.first { it.text.contains(title) }
    }

    private fun count(selector: GiftSelectorFragment) = selector.requireView().findViewById<TextView>(R.id.gift_selector_count).text.toString()

    private fun confirm(selector: GiftSelectorFragment) = selector.requireView().findViewById<Button>(R.id.gift_selector_confirm).performClick()

    @Test
    fun theCartsGiftPromotionOpensTheSelectorWhoseChosenGiftTheCartGives() {
        val cart = cartWithGiftChoice(1)
        val selector = openSelector(cart, "Choose gift")
        // The promotion's heading is shown above the list.
        assertEquals("Tableware week: spend NT\$2,000, get an apron", selector.requireView().findViewById<TextView>(R.id.gift_selector_promotion).text.toString())
        assertEquals("Gifts chosen 0/1", count(selector))
        val list = selector.requireView().findViewById<ViewGroup>(R.id.gift_selector_list)
        // Each row is summarised as its first text plus " (sold out)" when the sold-out marker is
        // visible, e.g. "Gift: Bread board × 1 (sold out)".
        val shown = (0 until list.childCount).map { list.getChildAt(it) }.map { row ->
            texts(row).first() + if (row.findViewById<View>(R.id.gift_selector_item_sold_out).visibility == View.VISIBLE) " (sold out)" else ""
        }
        assertEquals(listOf("Gift: Linen apron × 1", "Gift: Tea towels × 2", "Gift: Bread board × 1 (sold out)"), shown)

        // A sold-out gift can't be chosen; one more than the promotion gives neither.
        gift(selector, "Bread board").performClick()
        // The tap on a gift with stock 0 is refused with a toast and leaves the box unchecked.
        assertEquals("This gift is out of stock.", ShadowToast.getTextOfLatestToast())
        assertFalse(gift(selector, "Bread board").isChecked)
        gift(selector, "Tea towels").performClick()
        gift(selector, "Linen apron").performClick()
        // With giftChoices = 1, the second pick is refused: Tea towels stays checked, Linen apron
        // stays unchecked and the count stays at 1/1.
        assertEquals("You've chosen as many gifts as you can.", ShadowToast.getTextOfLatestToast())
        assertTrue(gift(selector, "Tea towels").isChecked && !gift(selector, "Linen apron").isChecked)
        assertEquals("Gifts chosen 1/1", count(selector))

        // All chosen: confirm goes straight back to the cart, which the shop gives the gift chosen.
        confirm(selector)
        waitUntil("the cart with the gift chosen") { rows(cart).flatMap { texts(it) }.contains("Gift: Tea towels × 2") }
        // Choices are stored as gift ids (Long) under the promotion id. Tea towels has id 2, so
        // promotion 502 maps to [2].
        assertEquals(listOf(2L), server.state.cart.choices.getValue("member:1").gifts[502])
        // After a save the button reads "Change gift", and reopening restores the saved check.
        openSelector(cart, "Change gift").also { assertTrue(gift(it, "Tea towels").isChecked) }
    }

    @Test
    fun fewerGiftsThanThePromotionGivesAskFirstAndKeepChoosingStaysOnThePage() {
        // giftChoices = 2, so picking one gift leaves the count short at 1/2.
        val cart = cartWithGiftChoice(2)
        val selector = openSelector(cart, "Choose gift")
        gift(selector, "Linen apron").performClick()
        confirm(selector)
        val question = shownAlert("the count's question")
        assertEquals("You haven't chosen all your gifts. Confirm anyway?", question.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // The negative button dismisses the question and keeps the same fragment instance (checked
        // with ===), with its picks intact.
        question.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        assertTrue(cart.supportFragmentManager.findFragmentById(R.id.shoppingcart_container) === selector)

        confirm(selector)
        // The positive button saves the partial choice: Linen apron's id 1 alone, under promotion
        // 502.
        shownAlert("the count's question again").getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil("the cart with the gift chosen") { rows(cart).flatMap { texts(it) }.contains("Gift: Linen apron × 1") }
        assertEquals(listOf(1L), server.state.cart.choices.getValue("member:1").gifts[502])
    }
}
