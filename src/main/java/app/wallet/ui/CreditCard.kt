package app.wallet.ui

/**
 * A credit card of the member's wallet: its id (uuid), the masked number in four groups
 * (lastFourDigits), brand, expiry (MM/YY) and whether it is the one to pay with (default).
 */
data class CreditCard(
    val number: String,
    val bank: String,
    val token: String?,
    val installmentSupported: Boolean,
    val recurringPaymentSupported: Boolean,
    val lastFourDigits: List<String>,
    val brand: String,
    val default: Boolean,
    val uuid: String = "",
    val expiry: String = "",
    val expired: Boolean = false,
) : SdkResponse()
