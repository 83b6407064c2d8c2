/*
 * Dismisses the dialog on any button click; CouponCancelObserver's error dialog uses it.
 */
package app.coupon.detail;

import android.content.DialogInterface;

public final class CouponDialogDismissListener implements DialogInterface.OnClickListener {
    public CouponDialogDismissListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int id) {
        dialogInterface.dismiss();
    }
}
