/*
 * Adapts a CategoryListMapper, itself a Function1, to RxJava's Function by invoking it and casting
 * the result to List.
 */
package coupon.service;

import io.reactivex.functions.Function;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ListMapper implements Function {

    public final Function1 function;

    public ListMapper(CategoryListMapper function) {
        this.function = function;
    }

    @Override
    public final Object apply(Object p0) {
        return (List) this.function.invoke(p0);
    }
}
