/*
 * Dialog click handler that opens the settings screen through AppUtils for the fragment's
 * activity, ignoring which button was pressed.
 */
package app.checkout.payment

import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.ShoppingCartCheckoutAndDeliveryFragment

class SettingsNavClickListener(
    private val fragment: ShoppingCartCheckoutAndDeliveryFragment
) : android.content.DialogInterface.OnClickListener {

    override fun onClick(dialog: android.content.DialogInterface?, which: Int) {
        com.torlanix.utils.AppUtils.navigateToSettings(fragment.activity)
    }
}
