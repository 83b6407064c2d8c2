package app.handlers;

import com.torlanix.utils.ComposeTransformer;

import io.reactivex.Flowable;

public final class FlowableComposer {
    
    /**
     * Applies the shared ComposeTransformer, with a new instance on each call.
     */
    public static Flowable compose(Flowable flowable) {
        return flowable.compose(new ComposeTransformer());
    }
}
