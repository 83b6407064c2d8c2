package loyaltypoint;

import androidx.media3.common.i2_2;

import com.torlanix.data.model.ecoupon.ECouponStatusList;
import com.torlanix.data.model.newo2o.RefundEValleLorPointEnabled;
import com.torlanix.module.coupon.service.CouponService;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

import result.ResultType;

/**
 * Adapts a Kotlin Function1 to an RxJava Function; variant picks the cast applied to the result.
 */
public final class Function1Mapper implements Function {
    public final int variant;
    public final kotlin.jvm.functions.Function1 function;

    public Function1Mapper(Function1 function, int i) {
        this.variant = i;
        this.function = function;
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object p0) {
        int i = this.variant;
        kotlin.jvm.functions.Function1 function1 = this.function;
        // Variant 0 casts to ResultType; any other value casts to
        // RefundEValleLorPointEnabled, so a wrong variant surfaces as ClassCastException.
        switch (i) {
            case 0:
                return (ResultType) i2_2.a(function1, "$tmp0", p0, "p0", p0);
            default:
                // Ensures the coupon service class is initialized.
                ECouponStatusList statusList = CouponService.statusList;
                return (RefundEValleLorPointEnabled) i2_2.a(function1, "$tmp0", p0, "p0", p0);
        }
    }
}
