/*
 * Callback that, when invoked, emits DoNothing on the wrapped emitter without completing it.
 */
package app.checkout.payment

import app.checkout.payment.CheckoutPresenter.PaymentAppResult
import io.reactivex.FlowableEmitter

class DoNothingAction(private val emitter: FlowableEmitter<PaymentAppResult>) : () -> Unit {
    override fun invoke() {
        emitter.onNext(PaymentAppResult.DoNothing)
    }
}
