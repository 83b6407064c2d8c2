/*
 * Names the reset's mapper and result handler, and adapts the mapper to RxJava's Function so that
 * a reCAPTCHA token can feed an operator that expects a Publisher.
 */
package app.login.password

import com.torlanix.data.model.login.LoginReturnCode
import io.reactivex.functions.Function
import org.reactivestreams.Publisher

/** The reset request a reCAPTCHA token makes, under the name the reset's confirmation gives it. */
typealias ResetPasswordMapper = CreateResetPasswordRequestLambda

/** The reset request's answer: the next reset step ([LoginResultHandler]). */
typealias ResetPasswordResultHandler = LoginResultHandler

/** A token to the request mapper makes of it (kind 0, the only one: the password reset's). */
class RxFunctionAdapter(private val mapper: ResetPasswordMapper, private val kind: Int) : Function<String, Publisher<LoginReturnCode>> {
    /**
     * The cast is unchecked: at runtime only the Publisher type is checked, not its element type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(token: String): Publisher<LoginReturnCode> = mapper(token) as Publisher<LoginReturnCode>
}
