/*
 * displayName is private, so callers read it only through getDisplayName(); appPackageName()
 * returns packageName.
 */
package app.globalization

/** A pay type's app as the shop's settings name it: its name, package and least supported version. */
data class PaymentInfo(
    val type: PaymentType,
    private val displayName: String,
    val packageName: String,
    val minSupportVersion: Int,
) {
    fun appPackageName(): String = packageName

    fun getDisplayName(): String = displayName
}
