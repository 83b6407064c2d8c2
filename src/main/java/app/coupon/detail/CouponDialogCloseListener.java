/*
 * Dialog button listener that just dismisses the dialog, whichever button id it receives.
 */
package app.coupon.detail;

import android.content.DialogInterface;

public final class CouponDialogCloseListener implements DialogInterface.OnClickListener {
    public CouponDialogCloseListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int id) {
        dialogInterface.dismiss();
    }
}
