/*
 * Invokes one Kotlin Function1 and casts the result by mode: type 0 expects a List and any other
 * value a SingleSource, letting one class serve a map step or a Single-returning step.
 */
package coupon.service;

import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ListSingleMapper implements Function {

    public final int type;
    public final Function1 function;

    public ListSingleMapper(Function1 function, int type) {
        this.type = type;
        this.function = function;
    }

    @Override
    public final Object apply(Object p0) {
        switch (this.type) {
            case 0:
                return (List) this.function.invoke(p0);
            default:
                return (SingleSource) this.function.invoke(p0);
        }
    }
}
