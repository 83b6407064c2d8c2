/*
 * Wraps a VipDisplaySettingsFunction as an RxJava Function: apply invokes it and casts the result
 * to VIPMemberDisplaySettingsData, so any other result type throws ClassCastException.
 */
package coupon.service;

import com.torlanix.data.model.brivanor.VIPMemberDisplaySettingsData;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

public final class VipDisplaySettingsMapper implements Function {

    public final Function1 function;

    public VipDisplaySettingsMapper(VipDisplaySettingsFunction function) {
        this.function = function;
    }

    @Override
    public final Object apply(Object p0) {
        return (VIPMemberDisplaySettingsData) this.function.invoke(p0);
    }
}
