/*
 * Writes the emitted location list into a shared CouponDetailResult and returns that same object,
 * so later stages see the change without a copy.
 */
package app.coupon.detail;

import io.reactivex.functions.Function;

import java.util.List;

public final class CouponDetailListMapper implements Function<List, CouponDetailPresenter.CouponDetailResult> {
    public final CouponDetailPresenter.CouponDetailResult result;

    public CouponDetailListMapper(CouponDetailPresenter.CouponDetailResult result) {
        this.result = result;
    }

    @Override
    public final CouponDetailPresenter.CouponDetailResult apply(List list) {
        this.result.locations = list;
        return this.result;
    }
}
