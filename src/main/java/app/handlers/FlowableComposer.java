/*
 * Applies a new ComposeTransformer to the given Flowable and returns the composed stream.
 */
package app.handlers;

import com.torlanix.utils.ComposeTransformer;

import io.reactivex.Flowable;

public final class FlowableComposer {
    
    public static <T> Flowable<T> compose(Flowable<T> flowable) {
        return flowable.compose(new ComposeTransformer());
    }
}
