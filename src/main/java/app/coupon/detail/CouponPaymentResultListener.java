/*
 * Handles the answer to the payment confirm dialog. A confirm opens the online point-exchange
 * dialog. Any other answer opens the offline coupon flow with the coupon as JSON and its encoded
 * id, started for a result from the view's activity.
 */
package app.coupon.detail;

import com.google.gson.Gson;
import com.torlanix.module.coupon.service.CouponService;

import coupondialog.CouponDialogHelper;
import ecoupon.ECouponDialog;
import encode.EncodeUtils;

public final class CouponPaymentResultListener implements CouponDialogHelper.ConfirmCallback {
    public final CouponDetailView2 view;

    public CouponPaymentResultListener(CouponDetailView2 couponDetailView2) {
        this.view = couponDetailView2;
    }

    @Override
    public final void onConfirmResult(boolean confirmed) {
        if (confirmed) {
            this.view.showPointExchangeDialog(CouponService.UseType.Online);
            return;
        }
        String encodedId = EncodeUtils.encode(String.valueOf(this.view.coupon.id));
        ECouponDialog.couponOffline(new Gson().toJson(this.view.coupon), encodedId).openForResult(this.view.activity, null);
    }
}
