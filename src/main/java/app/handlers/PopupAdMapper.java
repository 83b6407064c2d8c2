/*
 * Adapts a Kotlin one-argument function to an RxJava Function, casting each result to
 * PopupAdWrapper.
 */
package app.handlers;

import com.torlanix.popupad.PopupAdWrapper;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

public final class PopupAdMapper implements Function {
    public final Function1 mapper;
    
    public PopupAdMapper(MapperFunction mapper) {
        this.mapper = mapper;
    }
    
    @Override
    public final Object apply(Object value) {
        // A result that is not a PopupAdWrapper throws ClassCastException here.
        return (PopupAdWrapper)this.mapper.invoke(value);
    }
}
