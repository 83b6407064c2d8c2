/*
 * Declares only the listener through which a pay-type app check reports go-ahead or a failure
 * message.
 */
package paymentapp

/** Checks a pay type's app before paying with it. */
object PaymentAppChecker {
    /** Told whether payment can go on, or why the app can't pay. */
    interface PaymentAppListener {
        fun onResume()

        fun onPaymentAppInvalid(msg: String)
    }
}
