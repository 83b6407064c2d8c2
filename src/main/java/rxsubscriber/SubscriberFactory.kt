/*
 * onNext drops every value; all other handling comes from BaseSubscriber unchanged.
 */
package rxsubscriber

import g5.BaseSubscriber

/** Subscribers of streams whose values their own steps handle: errors go to the error reporter. */
object SubscriberFactory {
    @JvmStatic
    fun <T> create(): BaseSubscriber<T> = object : BaseSubscriber<T>() {
        override fun onNext(value: T) = Unit
    }
}
