/*
 * Dialog button listener that reads the checkout fragment's static initMarker and discards it; the
 * dialog and the pressed button are ignored.
 */
package app.checkout.payment;

import android.content.DialogInterface;

import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.ShoppingCartCheckoutAndDeliveryFragment;

public final class ConfirmDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int value = ShoppingCartCheckoutAndDeliveryFragment.initMarker;
    }
}
