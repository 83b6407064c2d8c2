/*
 * Calls the wrapped function with the token and casts its result to Flowable; a result of any
 * other type fails with ClassCastException inside apply.
 */
package app.account.view

import com.torlanix.data.model.login.LoginReturnCode
import io.reactivex.Flowable
import io.reactivex.functions.Function
import org.reactivestreams.Publisher

/** Adapts a request-making function (token to composed Flowable) to Rx's flatMap. */
class DismissCallback(private val request: (String) -> Any?) : Function<String, Publisher<LoginReturnCode>> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(token: String): Publisher<LoginReturnCode> = request(token) as Flowable<LoginReturnCode>
}
