/*
 * Wraps a Kotlin lambda so it can be passed where RxJava expects a Function mapper.
 */
package adapter

import io.reactivex.functions.Function

/** Runs a Kotlin function as an Rx mapper; kind tells its callers apart and changes nothing. */
class ApplyFunction<T, R>(private val function: (T) -> R, private val kind: Int) : Function<T, R> {
    override fun apply(t: T): R = function(t)
}
