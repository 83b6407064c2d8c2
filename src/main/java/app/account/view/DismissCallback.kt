package app.account.view

import io.reactivex.Flowable
import io.reactivex.functions.Function
import org.reactivestreams.Publisher

/** Adapts a request-making function (token to composed Flowable) to Rx's flatMap. */
class DismissCallback<R>(private val request: (String) -> Any?) : Function<String, Publisher<R>> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(token: String): Publisher<R> = request(token) as Flowable<R>
}
