/*
 * Wraps an ECouponStatusListFunction as an RxJava Function whose apply invokes it and casts the
 * result to ECouponMemberECouponStatusList; any other result type throws ClassCastException at
 * that cast.
 */
package coupon.service;

import com.torlanix.data.model.ecoupon.ECouponMemberECouponStatusList;
import com.torlanix.module.coupon.service.CouponService.ECouponStatusListFunction;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

public final class ECouponStatusListMapper implements Function {

    public final Function1 function;

    public ECouponStatusListMapper(ECouponStatusListFunction function) {
        this.function = function;
    }

    @Override
    public final Object apply(Object p0) {
        return (ECouponMemberECouponStatusList) this.function.invoke(p0);
    }
}
