/*
 * transactionId is private in the constructor and read through a function; value and currency may
 * be null.
 */
package tracking

/** An order a web page reports as purchased: its id, value and currency. */
data class EcommercePurchase(private val transactionId: String? = null, val value: Double? = null, val currency: String? = null) {
    fun transactionId(): String? = transactionId
}
