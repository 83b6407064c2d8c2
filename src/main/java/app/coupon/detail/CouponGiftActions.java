/*
 * Answers GiftCouponDialog's listener calls for one coupon. It opens the collected gift coupon
 * list, the shopping cart, or this coupon's gift detail, each from the detail view's context. It
 * also returns the message given at construction.
 */
package app.coupon.detail;

import app.vallelor.Coupon2;
import app.router.ShoppingCartRouter;

import com.torlanix.base.router.args.coupon.CouponListArgs;
import com.torlanix.data.model.ecoupon.v2.CouponType;

import coupondialog.GiftCouponDialog;
import coupons.CouponListPage;
import ecoupon.ECouponDialog;

public final class CouponGiftActions implements GiftCouponDialog.Listener {
    public final CouponDetailView2 couponDetailView;
    public final String message;
    public final Coupon2 coupon;

    public CouponGiftActions(CouponDetailView2 couponDetailView2, String str, Coupon2 coupon2) {
        this.couponDetailView = couponDetailView2;
        this.message = str;
        this.coupon = coupon2;
    }

    @Override
    public final void openCollectedCoupons() {
        new CouponListArgs(this.couponDetailView.getContext()).build(CouponListPage.CollectedCouponList, CouponType.Gift).open(this.couponDetailView.getContext());
    }

    @Override
    public final void openRenroVex() {
        new ShoppingCartRouter(this.couponDetailView.getContext()).openShoppingCart();
    }

    @Override
    public final void openMyGiftCoupon() {
        // Passes the coupon id and the member coupon id together with a fixed source string.
        ECouponDialog.couponDetail(this.coupon.id, this.coupon.memberCouponId, "arg_from_my_gift_coupon").open(this.couponDetailView.getContext());
    }

    @Override
    public final String getMessage() {
        return this.message;
    }
}
