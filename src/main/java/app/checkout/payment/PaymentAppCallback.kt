/*
 * Connects the payment app checker's listener to a Flowable emitter: onResume emits Resume, and
 * onPaymentAppInvalid emits PaymentAppNotInvalid and drops its message text.
 */
package app.checkout.payment

import app.checkout.payment.CheckoutPresenter.PaymentAppResult
import io.reactivex.FlowableEmitter
import paymentapp.PaymentAppChecker.PaymentAppListener

class PaymentAppCallback(private val emitter: FlowableEmitter<PaymentAppResult>) : PaymentAppListener {
    override fun onResume() {
        emitter.onNext(PaymentAppResult.Resume)
    }

    override fun onPaymentAppInvalid(msg: String) {
        emitter.onNext(PaymentAppResult.PaymentAppNotInvalid)
    }
}
