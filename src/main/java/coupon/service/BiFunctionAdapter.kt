package coupon.service

import io.reactivex.functions.BiFunction

// Exposes a Kotlin two-argument function as an Rx BiFunction.
internal class BiFunctionAdapter<T1, T2, R : Any?>(private val function: (T1, T2) -> R) : BiFunction<T1, T2, R> {
    /**
     * Delegates directly; nulls pass through unchanged.
     */
    override fun apply(t1: T1, t2: T2): R {
        return function.invoke(t1, t2)
    }
}
