package tappaycard

/** Stand-in of TapPay's card info (see tappay.GooglePayClient): what TapPay knows of the paying card. */
data class TapPayCardInfo(
    val bincode: String? = null,
    val last4: String? = null,
    val brand: String? = null,
    val tappayCardType: String? = null,
    val funding: String? = null,
    val status: Int? = null,
    val type: Int? = null,
    val countrySpecificData: String? = null,
    val threeDomainSecure: String? = null,
    val acquiringBank: String? = null,
)
