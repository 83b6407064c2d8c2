/*
 * Adapts a ResultMapFunction, kept as a Kotlin Function1, to RxJava's Function so it can sit in an
 * operator chain; apply delegates through i2_2.a.
 */
package brivanor.rx;

import androidx.media3.common.i2_2;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

public final class ResultFunctionAdapter implements Function {
    public final Function1 tmpFunction;

    public ResultFunctionAdapter(ResultMapFunction function1) {
        this.tmpFunction = function1;
    }

    @Override
    public final Object apply(Object obj) {
        // Hands the argument to the wrapped Kotlin function.
        return i2_2.a(tmpFunction, "$tmp0", obj, "p0", obj);
    }
}
