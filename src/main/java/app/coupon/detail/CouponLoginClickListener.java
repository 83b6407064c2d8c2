/*
 * For any button id, opens the login screen from the detail view's context; this listener does not
 * dismiss the dialog.
 */
package app.coupon.detail;

import android.content.DialogInterface;

import ecoupon.ECouponDialog;

public final class CouponLoginClickListener implements DialogInterface.OnClickListener {
    public final CouponDetailView2 view;

    public CouponLoginClickListener(CouponDetailView2 couponDetailView2) {
        this.view = couponDetailView2;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int id) {
        ECouponDialog.login().open(this.view.getContext());
    }
}
