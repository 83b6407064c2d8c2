/*
 * Dialog button listener whose behaviour is picked by the type code given at construction. Only
 * type 0 does anything: it reads the checkout fragment's static initMarker and discards the value.
 */
package app.checkout.payment;

import android.content.DialogInterface;

import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.ShoppingCartCheckoutAndDeliveryFragment;

public final class ConditionalDialogClickListener implements DialogInterface.OnClickListener {
    public final int type;

    public ConditionalDialogClickListener(int type) {
        this.type = type;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.type) {
            case 0: {
                int value = ShoppingCartCheckoutAndDeliveryFragment.initMarker;
                return;
            }
            // Every other type code ignores the click.
            default: {
                return;
            }
        }
    }
}
