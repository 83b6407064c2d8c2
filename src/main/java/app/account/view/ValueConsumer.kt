/*
 * Wraps a lambda as an RxJava Consumer; each accepted item goes straight to handler.
 */
package app.account.view

import io.reactivex.functions.Consumer

class ValueConsumer(private val handler: (Any?) -> Unit) : Consumer<Any> {
    override fun accept(item: Any?) {
        handler(item)
    }
}
