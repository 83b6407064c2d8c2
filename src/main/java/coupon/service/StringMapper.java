/*
 * Wraps a StringFunction as an RxJava Function: apply invokes it and casts the result to String,
 * throwing ClassCastException for any other type.
 */
package coupon.service;

import com.torlanix.module.coupon.service.CouponService.StringFunction;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

public final class StringMapper implements Function {

    public final Function1 function;

    public StringMapper(StringFunction function) {
        this.function = function;
    }

    @Override
    public final Object apply(Object p0) {
        return (String) this.function.invoke(p0);
    }
}
