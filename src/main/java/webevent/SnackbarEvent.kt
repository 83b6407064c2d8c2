package webevent

/** What the web checkout's page asks of the app through its JavaScript interface ("android"). */
interface SnackbarEvent {
    /** Pays on the device with the pay type named ([paymentType]: GooglePay, EasyWallet), for the page's pay process data. */
    fun onClickPaymentButton(payProcessDataStr: String, paymentType: String)

    /** The page's order [transactionId] is placed. */
    fun sendPurchaseEvent(transactionId: String)
}
