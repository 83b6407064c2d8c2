/*
 * Robolectric test of the stock notice in the shopping cart. The fake server holds three of a SKU
 * with only two left, and the cart screen is opened through the bottom navigation. The server then
 * cuts the line and sends a notice. The test reads the alert, adds an item to the server cart
 * while the notice is up, and checks that OK reloads the cart and closes the notice.
 */
package app.shoppingcart.checksalepage2

import android.content.DialogInterface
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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import shopserver.ProductState
import testing.ShopTest
import testing.shownAlert
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class PromoteDialogControllerTest : ShopTest() {

    @Test
    fun aCartCutToTheStockSaysSoAndItsOkShowsTheCartsPricesAgain() {
        val member = signIn()
        // Three of a SKU with two left: the shop cuts the line to two and says so.
        val items = CopyOnWriteArrayList(listOf(ProductState.CartItem(1003, 100304, 3)))
        server.state.products.carts["member:${member.memberId}"] = items
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Selecting the cart tab starts ShoppingCartActivity. Its intent is taken from the main
        // activity and used to build the cart screen.
        main.findViewById<BottomNavigationView>(CmsResourceIds.bottom_navigation).selectedItemId = NavigationTab.ShoppingCart.ordinal
        val cart = Robolectric.buildActivity(ShoppingCartActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val total = cart.findViewById<TextView>(R.id.shoppingcart_total_payment)
        // A non-empty total means the first cart answer has been drawn.
        waitUntil("the cart") { total.text.isNotEmpty() }

        val notice = shownAlert("the notice")
        assertEquals("Only 2 of Stoneware Plate Set left; the quantity was changed.", notice.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertEquals(2, items.single().qty)
        // Meanwhile another item went into the cart: OK loads the cart again with it.
        items += ProductState.CartItem(1001, 100101, 1)
        notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val list = cart.findViewById<RecyclerView>(R.id.shoppingcart_salepage_list)
        // An item count above one is taken as the reload having drawn the cart again with the
        // added line.
        waitUntil("the cart loaded again") { list.adapter!!.itemCount > 1 }
        assertFalse(notice.isShowing)
    }
}
