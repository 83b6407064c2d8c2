/*
 * Adapts a Kotlin function to an RxJava Consumer, calling it with each received value.
 */
package sidebar2

import io.reactivex.functions.Consumer

class Function1Consumer2(private val function: Function1<Any, Unit>) : Consumer<Any> {
    override fun accept(value: Any) {
        function(value)
    }
}
