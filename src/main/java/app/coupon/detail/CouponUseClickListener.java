/*
 * Starts coupon use from the detail screen. An App-channel coupon first gets a confirm dialog with
 * the use message and the coupon's display text. Any other channel goes straight to the offline
 * use flow.
 */
package app.coupon.detail;

import android.view.View;

import com.torlanix.module.coupon.service.CouponService;

import couponchannel.CouponChannel;
import coupondialog.CouponDialogHelper;
import couponres.R;

public final class CouponUseClickListener implements View.OnClickListener {
    public final CouponDetailView2 couponDetailView;

    public CouponUseClickListener(CouponDetailView2 couponDetailView2) {
        this.couponDetailView = couponDetailView2;
    }

    @Override
    public final void onClick(View view) {
        CouponDetailView2 couponDetailView2 = this.couponDetailView;
        // equals is called on useChannel, so a null channel throws NullPointerException.
        if (couponDetailView2.coupon.useChannel.equals(CouponChannel.App)) {
            CouponDialogHelper.showConfirmDialog(couponDetailView2.getContext(), couponDetailView2.getContext().getString(R.string.coupon_offline_dialog_confirm_use_msg), CouponService.getDisplayText(couponDetailView2.getContext(), couponDetailView2.coupon), new com.google.android.exoplayer2.ui.f_2(couponDetailView2, 1));
        } else {
            couponDetailView2.openOfflineUse();
        }
    }
}
