/*
 * RxJava Function that wraps a Kotlin Function1 and hands each input to i2_2.a. It casts the
 * result to a type chosen by the type code.
 */
package app.checkout.payment;

import androidx.media3.common.i2_2;

import app.mapping.MappedValue;
import app.search.result.SearchFilterState;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

public final class MappingFunction implements Function {
    public final int type;
    public final Function1 function;

    public MappingFunction(Function1 function, int type) {
        this.type = type;
        this.function = function;
    }

    @Override
    public final Object apply(Object obj) {
        int type = this.type;
        Function1 function = this.function;
        // Type 0 expects a MappedValue, and every other code, for example 1, expects a
        // SearchFilterState. A result of the wrong type throws ClassCastException.
        switch (type) {
            case 0: {
                return (MappedValue) i2_2.a(function, "$tmp0", obj, "p0", obj);
            }
            default: {
                return (SearchFilterState) i2_2.a(function, "$tmp0", obj, "p0", obj);
            }
        }
    }
}
