package configdata

/**
 * A payment method's web address; name is the entry name of the payment type. A method that pays
 * through an app names its display name, package and least supported version.
 */
data class PaymentSetting(
    val name: String = "",
    val url: String = "",
    val displayName: String = "",
    val packageName: String = "",
    val minSupportVersion: Int = 0,
)
