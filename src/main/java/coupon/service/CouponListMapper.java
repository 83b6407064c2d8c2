/*
 * Wraps a CouponListFunction as an RxJava Function: apply invokes it and casts the result to List,
 * throwing ClassCastException for any other type.
 */
package coupon.service;

import com.torlanix.module.coupon.service.CouponListFunction;

import io.reactivex.functions.Function;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class CouponListMapper implements Function {

    public final Function1 function;

    public CouponListMapper(CouponListFunction function) {
        this.function = function;
    }

    @Override
    public final Object apply(Object p0) {
        return (List) this.function.invoke(p0);
    }
}
