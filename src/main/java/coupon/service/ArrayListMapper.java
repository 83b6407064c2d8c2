/*
 * Adapts a Kotlin Function1 to an RxJava Function, casting its result to ArrayList; a result of
 * another type throws ClassCastException.
 */
package coupon.service;

import io.reactivex.functions.Function;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public final class ArrayListMapper implements Function {

    public final Function1 function;

    public ArrayListMapper(LocationListsExtractor function) {
        this.function = function;
    }

    @Override
    public final Object apply(Object p0) {
        return (ArrayList) this.function.invoke(p0);
    }
}
