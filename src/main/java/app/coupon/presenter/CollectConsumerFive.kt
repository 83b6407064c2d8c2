/*
 * Adapts a Kotlin lambda into an RxJava Consumer, passing each value straight through.
 */
package app.coupon.presenter

import io.reactivex.functions.Consumer

class CollectConsumerFive(private val function: (Any?) -> Unit) : Consumer<Any?> {
    override fun accept(t: Any?) = function(t)
}
