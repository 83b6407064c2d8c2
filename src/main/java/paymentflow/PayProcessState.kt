/*
 * Holds one mutable string, empty until the page's pay process is stored, which the retry and
 * payment result code read back.
 */
package paymentflow

/** The web checkout's pay process, as its page gave it for the payment on the device (kept to retry it). */
class PayProcessState {
    val data = Data()

    class Data {
        var payProcessData: String = ""
    }
}
