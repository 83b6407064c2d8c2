/*
 * Adapts a MappedValueMapperA, held as a Kotlin Function1, to RxJava's Function interface.
 */
package app.checkout.payment;

import androidx.media3.common.i2_2;

import app.mapping.MappedValue;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

public final class MapperFunctionA implements Function {
    public final Function1 function;

    public MapperFunctionA(MappedValueMapperA function) {
        this.function = function;
    }

    @Override
    public final Object apply(Object obj) {
        // Passes the function and the input to i2_2.a; a result that is not a MappedValue throws
        // ClassCastException.
        return (MappedValue) i2_2.a(function, "$tmp0", obj, "p0", obj);
    }
}
