package app.coupon.detail;

import io.reactivex.functions.Function;

/**
 * Sets the title on the shared result and returns that object.
 */
public final class CouponDetailTitleMapper implements Function<String, CouponDetailPresenter.CouponDetailResult> {
    public final CouponDetailPresenter.CouponDetailResult result;

    public CouponDetailTitleMapper(CouponDetailPresenter.CouponDetailResult result) {
        this.result = result;
    }

    @Override
    public final CouponDetailPresenter.CouponDetailResult apply(String str) {
        this.result.description = str;
        return this.result;
    }
}
