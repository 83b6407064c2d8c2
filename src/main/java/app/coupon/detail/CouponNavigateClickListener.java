/*
 * For any button id, passes the detail view's context to ShareHelper.navigate; this listener does
 * nothing else to the dialog.
 */
package app.coupon.detail;

import android.content.DialogInterface;

import navigator.ShareHelper;

public final class CouponNavigateClickListener implements DialogInterface.OnClickListener {
    public final CouponDetailView2 view;

    public CouponNavigateClickListener(CouponDetailView2 couponDetailView2) {
        this.view = couponDetailView2;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int id) {
        ShareHelper.navigate(this.view.getContext());
    }
}
