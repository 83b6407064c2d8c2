/*
 * Wraps a MemberCouponSetupFunction as an RxJava Function: apply invokes it with the incoming
 * value and casts the result to MemberCouponSetupReturnData, throwing ClassCastException for any
 * other type.
 */
package coupon.service;

import com.torlanix.data.model.ecoupon.MemberCouponSetupReturnData;
import com.torlanix.module.coupon.service.MemberCouponSetupFunction;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

public final class MemberCouponSetupMapper implements Function {

    public final Function1 function;

    public MemberCouponSetupMapper(MemberCouponSetupFunction function) {
        this.function = function;
    }

    @Override
    public final Object apply(Object p0) {
        return (MemberCouponSetupReturnData) this.function.invoke(p0);
    }
}
