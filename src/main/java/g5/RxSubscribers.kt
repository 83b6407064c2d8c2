/*
 * Wraps an onNext function in a BaseSubscriber, which reports errors.
 */
package g5

/** Subscribers made from a function of the values; errors go to the error reporter. */
object RxSubscribers {
    @JvmStatic
    fun <T> subscriber(onNext: (T) -> Unit): BaseSubscriber<T> = object : BaseSubscriber<T>() {
        override fun onNext(value: T) = onNext(value)
    }
}
