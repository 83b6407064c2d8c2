/*
 * Adapts a Kotlin function of a nullable value to an RxJava Consumer, passing each value on.
 */
package sidebar2

import io.reactivex.functions.Consumer

class Function1Consumer(private val function: Function1<Any?, Unit>) : Consumer<Any> {
    override fun accept(value: Any) {
        function(value)
    }
}
