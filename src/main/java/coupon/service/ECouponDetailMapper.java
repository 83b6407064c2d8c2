/*
 * Wraps an ECouponDetailFunction as an RxJava Function: apply passes its input straight through
 * and casts the result to ECouponDetail, so a result of another type throws ClassCastException.
 */
package coupon.service;

import com.torlanix.data.model.ecoupon.ECouponDetail;
import com.torlanix.module.coupon.service.CouponService.ECouponDetailFunction;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

public final class ECouponDetailMapper implements Function {

    public final Function1 function;

    public ECouponDetailMapper(ECouponDetailFunction function) {
        this.function = function;
    }

    @Override
    public final Object apply(Object p0) {
        return (ECouponDetail) this.function.invoke(p0);
    }
}
