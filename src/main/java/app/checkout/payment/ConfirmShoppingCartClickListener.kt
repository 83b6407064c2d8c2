/*
 * Dialog click handler that re-renders checkout for the shopping cart it was built with, whichever
 * button was pressed.
 */
package app.checkout.payment

import android.content.DialogInterface

class ConfirmShoppingCartClickListener(
    private val viewModel: CheckoutPresenter,
    private val shoppingCartV4: com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        viewModel.renderCheckout(shoppingCartV4)
    }
}
