/*
 * For any dialog button, asks the presenter to transfer the view's coupon, read at click time,
 * with the use type fixed at construction.
 */
package app.coupon.detail;

import android.content.DialogInterface;

import com.torlanix.module.coupon.service.CouponService;

public final class CouponTransferConfirmListener implements DialogInterface.OnClickListener {
    public final CouponService.UseType useType;
    public final CouponDetailView2 view;

    public CouponTransferConfirmListener(CouponDetailView2 couponDetailView2, CouponService.UseType useType) {
        this.view = couponDetailView2;
        this.useType = useType;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int id) {
        this.view.presenter.transferCoupon(this.view.coupon, this.useType);
    }
}
