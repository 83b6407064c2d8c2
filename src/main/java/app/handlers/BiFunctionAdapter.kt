/*
 * Wraps a Kotlin two-argument function as an RxJava BiFunction, forwarding both arguments
 * unchanged.
 */
package app.handlers

import io.reactivex.functions.BiFunction

internal class BiFunctionAdapter<S, T, R>
    (private val function: Function2<S, T, R>) : BiFunction<S, T, R> {
    override fun apply(t: S, u: T): R {
        return function(t, u)
    }
}
