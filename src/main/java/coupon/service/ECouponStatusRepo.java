/*
 * Builds a member e-coupon status list request and fetches it as a Flowable from the shared API
 * client, routed through FlowableComposer.compose.
 */
package coupon.service;

import com.torlanix.data.model.ecoupon.ECouponStatusListBody;
import com.torlanix.retrofit.TorlaNixApiClient;

import reporting.ErrorReporter;
import app.handlers.FlowableComposer;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;

/**
 * Repository for E-coupon status data
 */
public final class ECouponStatusRepo {

    public final String ownerId;
    public final ErrorLogger errorLogger;

    public ECouponStatusRepo(String ownerId) {
        this.ownerId = ownerId;
        // Each repo creates one logger, and every fetch reuses it.
        this.errorLogger = new ErrorLogger();
    }

    public final Flowable fetchStatusList(String accountId, long memberId, int pageSize, String couponFilter, long cursorId) {
        ECouponStatusListBody body = new ECouponStatusListBody(accountId, memberId, "0", pageSize, couponFilter, cursorId);
        // doOnError only reports the Throwable as a side effect; the error still reaches
        // subscribers.
        return FlowableComposer.compose(TorlaNixApiClient.instance.getECouponService().getMemberECouponStatusList(body)).doOnError(this.errorLogger);
    }

    public static final class ErrorLogger implements Consumer {
        @Override
        public final void accept(Object p0) throws Exception {
            // The cast holds because doOnError always hands over a Throwable.
            ErrorReporter.report((Throwable) p0);
        }
    }

}
