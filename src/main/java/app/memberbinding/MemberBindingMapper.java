/*
 * RxJava mapping function whose behavior depends on kind. For kind 0, target is the member-binding
 * fragment and the input is an API ReturnCode. Success (API0001) continues into a VIP-info request
 * built from the shop id and the location-member flag. Any other code shows an error dialog whose
 * OK button finishes the activity, posts a runnable to the loading view, and ends the stream.
 * Every other kind treats target as a Kotlin Function1 and returns whatever it gives.
 */
package app.memberbinding;

import app.api.ApiReturnCode;
import app.globalization.FeatureFlag;
import app.handlers.FlowableComposer;

import com.torlanix.base.config.AppConfig;
import com.torlanix.base.views.dialog.ErrorDialogFragment;
import com.torlanix.data.model.apiresponse.ReturnCode;
import com.torlanix.brivanor.memberbinding.MemberBindingFragment;
import com.torlanix.retrofit.TorlaNixApiClient;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

public final class MemberBindingMapper implements Function {

    public final int kind;
    public final Object target;

    /**
     * The type of target must match kind, or the casts in apply throw ClassCastException.
     */
    public MemberBindingMapper(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object apply(Object value) {
        switch (kind) {
            case 0: {
                MemberBindingFragment fragment = (MemberBindingFragment) target;
                ReturnCode returnCode = (ReturnCode) value;
                Flowable flowable;
                // Comparing constant-first means a null returnCode string is treated as a failure
                // and does not throw.
                if (ApiReturnCode.API0001.toString().equals(returnCode.returnCode)) {
                    int shopId = AppConfig.getShopId();
                    boolean isLocationMember = AppConfig.isEnabled(FeatureFlag.LocationMember);
                    flowable = FlowableComposer.compose(
                            TorlaNixApiClient.instance.brivaNorService.getVipInfo(shopId, isLocationMember));
                } else {
                    ErrorDialogFragment.Builder builder = new ErrorDialogFragment.Builder(fragment.requireActivity());
                    builder.title = "";
                    builder.message = returnCode.message;
                    builder.onPositiveClick = new FinishActivityListener(fragment);
                    builder.show();
                    fragment.loadingView.post(new androidx.activity.b_2(fragment, 2));
                    // Flowable.empty completes without emitting, so after a failure the stream
                    // carries no VIP-info item.
                    flowable = Flowable.empty();
                }
                return flowable;
            }
            default:
                return ((Function1) target).invoke(value);
        }
    }
}
