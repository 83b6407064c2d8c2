/*
 * Adapts a PresentValidationConvertFunction, kept as a Kotlin Function1, to RxJava's Function:
 * apply returns i2_2.a called with that function, the input and fixed labels.
 */
package brivanor.rx;

import androidx.media3.common.i2_2;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

public final class MemberPresentValidationConverter implements Function {
    public final Function1 tmpFunction;

    public MemberPresentValidationConverter(PresentValidationConvertFunction function1) {
        this.tmpFunction = function1;
    }

    @Override
    public final Object apply(Object obj) {
        return i2_2.a(tmpFunction, "$tmp0", obj, "p0", obj);
    }
}
