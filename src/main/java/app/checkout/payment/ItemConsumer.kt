/*
 * Adapts a dismiss callback into an RxJava consumer, passing each accepted value straight to it.
 */
package app.checkout.payment

import io.reactivex.functions.Consumer

class ItemConsumer(dismissCallback: DismissCallback) : Consumer<Any?> {
    private val function: (Any?) -> Unit = dismissCallback

    override fun accept(t: Any?) {
        function(t)
    }
}
