/*
 * Adapts a Kotlin Function1 to an RxJava Function whose result must be a CompletableSource, as
 * flatMapCompletable expects; any other result throws ClassCastException.
 */
package coupon.service;

import io.reactivex.CompletableSource;
import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

public final class CompletableMapper implements Function {

    public final Function1 function;

    public CompletableMapper(CompletableFunction function) {
        this.function = function;
    }

    @Override
    public final Object apply(Object p0) {
        return (CompletableSource) this.function.invoke(p0);
    }
}
