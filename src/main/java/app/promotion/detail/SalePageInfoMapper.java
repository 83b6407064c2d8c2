/*
 * Shaped as a flatMap function, it turns an answer without data into an error signal, so
 * subscribers handle it on their error path. Any other answer passes through unchanged.
 */
package app.promotion.detail;

import com.torlanix.data.model.salepagev2info.SalePageV2Info;

import org.reactivestreams.Publisher;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

/** A sale page's answer: on with its data, or an error with the shop's message when it has none. */
public final class SalePageInfoMapper implements Function<SalePageV2Info, Publisher<SalePageV2Info>> {
    @Override
    public Publisher<SalePageV2Info> apply(SalePageV2Info info) {
        if (info.getData() == null) {
            // A null message becomes an empty string, so the exception always carries a non-null
            // message.
            return Flowable.error(new IllegalStateException(info.getMessage() == null ? "" : info.getMessage()));
        }
        return Flowable.just(info);
    }
}
