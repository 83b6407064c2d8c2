/*
 * Adapts a Kotlin function to an RxJava Function: apply passes the wrapped function and its
 * argument to i2_2.a and casts the result by variant, List for variant 0 and BigDecimal for any
 * other value.
 */
package loyaltypoint;

import androidx.media3.common.i2_2;

import com.torlanix.data.model.ecoupon.ECouponStatusList;
import com.torlanix.module.coupon.service.CouponService;

import io.reactivex.functions.Function;

import java.math.BigDecimal;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ValueFunction1Mapper implements Function {
    public final int variant;
    public final kotlin.jvm.functions.Function1 function;

    public ValueFunction1Mapper(Function1 function, int i) {
        this.variant = i;
        this.function = function;
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object p0) {
        int i = this.variant;
        kotlin.jvm.functions.Function1 function1 = this.function;
        // Every variant other than 0 takes the default branch, so a result there that is not a
        // BigDecimal fails with ClassCastException.
        switch (i) {
            case 0:
                return (List) i2_2.a(function1, "$tmp0", p0, "p0", p0);
            default:
                // Ensures the coupon service class is initialized.
                ECouponStatusList statusList = CouponService.statusList;
                return (BigDecimal) i2_2.a(function1, "$tmp0", p0, "p0", p0);
        }
    }
}
