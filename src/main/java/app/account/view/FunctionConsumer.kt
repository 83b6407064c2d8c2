/*
 * Adapts a Kotlin lambda into an RxJava Consumer that forwards each value unchanged.
 */
package app.account.view

import io.reactivex.functions.Consumer

class FunctionConsumer(private val handler: (Any?) -> Unit) : Consumer<Any> {
    override fun accept(value: Any?) {
        handler(value)
    }
}
