package configdata

/**
 * A payment method's web address; name is the entry name of the payment type.
 */
data class PaymentSetting(
    val name: String = "",
    val url: String = ""
)
