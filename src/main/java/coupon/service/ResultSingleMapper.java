/*
 * Invokes one Kotlin Function1 and casts the result by mode: type 0 expects a Result and any other
 * value a SingleSource; a result that does not match the chosen cast throws ClassCastException.
 */
package coupon.service;

import app.result.Result;

import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

public final class ResultSingleMapper implements Function {

    public final int type;
    public final Function1 function;

    public ResultSingleMapper(Function1 function, int type) {
        this.type = type;
        this.function = function;
    }

    @Override
    public final Object apply(Object p0) {
        switch (this.type) {
            case 0:
                return (Result) this.function.invoke(p0);
            default:
                return (SingleSource) this.function.invoke(p0);
        }
    }
}
