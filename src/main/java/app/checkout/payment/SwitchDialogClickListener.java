/*
 * Dialog button listener that reads the static initMarker of one of three screens, chosen by the
 * type code given at construction, and discards it. The dialog and the pressed button are ignored.
 */
package app.checkout.payment;

import android.content.DialogInterface;

import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.ShoppingCartCheckoutAndDeliveryFragment;
import com.torlanix.scan.BarcodeScannerActivity;
import com.torlanix.storestock.result.StoreStockQueryResultFragment;

public final class SwitchDialogClickListener implements DialogInterface.OnClickListener {

    public final int type;

    public SwitchDialogClickListener(int type) {
        this.type = type;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Type 0 reads the checkout fragment, 1 the barcode scanner, and any other value, such as
        // 2 or -1, the store stock result fragment.
        switch (this.type) {
            case 0:
                int checkoutMarker = ShoppingCartCheckoutAndDeliveryFragment.initMarker;
                return;
            case 1:
                int scannerMarker = BarcodeScannerActivity.initMarker;
                return;
            default:
                int storeStockMarker = StoreStockQueryResultFragment.initMarker;
                return;
        }
    }
}
