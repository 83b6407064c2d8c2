/*
 * Holds a credit card with its display text and icon id, answering Checkable's isValid from the
 * enabled flag.
 */
package app.wallet.ui

/** A credit card's row of the card switch sheet: its brand icon, label and number; a disabled one can't be picked. */
class CreditCardModel(
    val card: CreditCard,
    val iconRes: Int,
    val title: String,
    val subtitle: String,
    val enabled: Boolean,
) : Checkable<CreditCard> {
    override fun isValid(): Boolean = enabled
}
