/*
 * Adapts a one-argument Kotlin function to an RxJava Consumer, passing each item through
 * unchecked.
 */
package app.account.view

import io.reactivex.functions.Consumer

internal class Function1Consumer(private val function1: Function1<*, Unit>) : Consumer<Any?> {
    override fun accept(t: Any?) {
        @Suppress("UNCHECKED_CAST")
        (function1 as Function1<Any?, Unit>).invoke(t)
    }
}
