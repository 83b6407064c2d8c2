/*
 * Callback that, when invoked, emits Resume on the wrapped emitter without completing it.
 */
package app.checkout.payment

import app.checkout.payment.CheckoutPresenter.PaymentAppResult
import io.reactivex.FlowableEmitter

class ResumeAction(private val emitter: FlowableEmitter<PaymentAppResult>) : () -> Unit {
    override fun invoke() {
        emitter.onNext(PaymentAppResult.Resume)
    }
}
