/*
 * Replaces the text pair on the shared CouponDetailResult with the emitted ValuePair, overwriting
 * the null pair set by the combiner, and returns the same instance.
 */
package app.coupon.detail;

import io.reactivex.functions.Function;

public final class CouponDetailPairMapper implements Function<util.ValuePair, CouponDetailPresenter.CouponDetailResult> {
    public final CouponDetailPresenter.CouponDetailResult result;

    public CouponDetailPairMapper(CouponDetailPresenter.CouponDetailResult result) {
        this.result = result;
    }

    @Override
    public final CouponDetailPresenter.CouponDetailResult apply(util.ValuePair pair) {
        this.result.textPair = pair;
        return this.result;
    }
}
