/*
 * Adapts a calculate continuation into an RxJava consumer, forwarding each accepted value directly
 * to it.
 */
package app.checkout.payment

import io.reactivex.functions.Consumer

class ValueConsumer(calculateContinuation: CalculateContinuation) : Consumer<Any?> {
    private val function: (Any?) -> Unit = calculateContinuation

    override fun accept(t: Any?) {
        function(t)
    }
}
