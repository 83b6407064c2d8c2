/*
 * Adapts a stored Kotlin Function1 to an RxJava Function. apply passes the mapper, the labels
 * "$tmp0" and "p0" and the input to i2_2.a, then casts the result to SingleSource.
 */
package app.coupon.presenter;

import androidx.media3.common.i2_2;

import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

public final class SingleMapper implements Function {
    public final Function1 mapper;

    public SingleMapper(VoidCallback mapper) {
        this.mapper = mapper;
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        return (SingleSource) i2_2.a(this.mapper, "$tmp0", obj, "p0", obj);
    }
}
