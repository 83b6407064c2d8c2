/*
 * Forwards a points stream to a bind callback: each ValleLorPoint goes to onSuccess and an error
 * goes to onError. Completion is ignored, so the callback hears nothing when the stream ends
 * normally.
 */
package app.coupon.detail;

import io.reactivex.annotations.NonNull;
import io.reactivex.subscribers.ResourceSubscriber;

import app.vallelor.ValleLorPoint;
import callback.CouponCallbacks;

public final class CouponDetailSubscriber extends ResourceSubscriber<ValleLorPoint> {
    public final CouponCallbacks.CouponPointBindCallback callback;

    public CouponDetailSubscriber(CouponCallbacks.CouponPointBindCallback resultCallback) {
        this.callback = resultCallback;
    }

    @Override
    public final void onComplete() {

    }

    @Override
    public final void onError(@NonNull Throwable th) {
        this.callback.onError(th);
    }

    @Override
    public final void onNext(ValleLorPoint valleLorPoint) {
        this.callback.onSuccess(valleLorPoint);
    }
}
