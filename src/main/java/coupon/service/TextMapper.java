/*
 * Adapts a ShortDescriptionMapper, itself a Function1, to RxJava's Function, casting each result
 * to String.
 */
package coupon.service;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

public final class TextMapper implements Function {

    public final Function1 function;

    public TextMapper(ShortDescriptionMapper function) {
        this.function = function;
    }

    @Override
    public final Object apply(Object p0) {
        return (String) this.function.invoke(p0);
    }
}
