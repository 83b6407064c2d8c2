/*
 * An RxJava Consumer whose accept ignores every value it receives and has no other effect.
 */
package brivanor.rx;

import io.reactivex.functions.Consumer;

public final class NoOpConsumer implements Consumer {
    @Override
    public final void accept(Object obj) {
    }
}
