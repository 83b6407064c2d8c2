/*
 * Adapts a stored Kotlin Function1 to an RxJava Function. apply passes the mapper, the labels
 * "$tmp0" and "p0" and the input to i2_2.a, then casts the result to SearchResult.
 */
package app.search.result;

import androidx.media3.common.i2_2;

import app.search.SearchResult;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

public final class NwResultMapper implements Function {
    public final Function1 mapper;

    public NwResultMapper(ResultFunction mapper) {
        this.mapper = mapper;
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        // A result of any other type throws ClassCastException here, inside the RxJava chain that
        // called apply.
        return (SearchResult) i2_2.a(this.mapper, "$tmp0", obj, "p0", obj);
    }
}
