/*
 * Invokes one Kotlin Function1 and casts the result by mode: type 0 expects an ECouponProductList,
 * and any other value, such as 1 or -1, expects a SingleSource, so one class serves both a map
 * step and a Single-returning step.
 */
package coupon.service;

import com.torlanix.data.model.ecoupon.ECouponProductList;

import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

public final class ECouponListSingleMapper implements Function {

    public final int type;
    public final Function1 function;

    public ECouponListSingleMapper(Function1 function, int type) {
        this.type = type;
        this.function = function;
    }

    @Override
    public final Object apply(Object p0) {
        switch (this.type) {
            case 0:
                return (ECouponProductList) this.function.invoke(p0);
            default:
                return (SingleSource) this.function.invoke(p0);
        }
    }
}
