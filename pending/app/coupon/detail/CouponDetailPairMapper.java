package app.coupon.detail;

import io.reactivex.functions.Function;

/**
 * Puts the pair into a shared result and returns that same object.
 */
public final class CouponDetailPairMapper implements Function<is.o_2, CouponDetailPresenter.CouponDetailResult> {
    public final CouponDetailPresenter.CouponDetailResult result;

    public CouponDetailPairMapper(CouponDetailPresenter.CouponDetailResult result) {
        this.result = result;
    }

    @Override
    public final CouponDetailPresenter.CouponDetailResult apply(is.o_2 pair) {
        this.result.pair = pair;
        return this.result;
    }
}
