/*
 * Wraps a Kotlin two-argument function as an RxJava BiFunction, passing arguments through in
 * order.
 */
package loyaltypoint

import io.reactivex.functions.BiFunction

class BiFunctionAdapter<U : Any, T : Any, R : Any>(private val function: Function2<T, U, R>) :
    BiFunction<T, U, R> {
    override fun apply(t: T, u: U): R{
        return function.invoke(t, u) as R
    }
}
