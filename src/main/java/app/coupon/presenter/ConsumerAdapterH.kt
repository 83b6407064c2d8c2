/*
 * Adapts a Kotlin function to an RxJava Consumer by forwarding each accepted value.
 */
package app.coupon.presenter

import io.reactivex.functions.Consumer

class ConsumerAdapterH<T>(private val function: (T) -> Unit) : Consumer<T> {
    override fun accept(t: T) {
        function.invoke(t)
    }
}
