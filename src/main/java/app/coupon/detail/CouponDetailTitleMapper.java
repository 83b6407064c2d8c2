package app.coupon.detail;

import io.reactivex.functions.Function;

/**
 * Sets the coupon's description on the shared result and returns that object.
 */
public final class CouponDetailTitleMapper implements Function<String, CouponDetailPresenter.CouponDetailResult> {
    public final CouponDetailPresenter.CouponDetailResult result;

    public CouponDetailTitleMapper(CouponDetailPresenter.CouponDetailResult result) {
        this.result = result;
    }

    @Override
    public final CouponDetailPresenter.CouponDetailResult apply(String description) {
        this.result.description = description;
        return this.result;
    }
}
