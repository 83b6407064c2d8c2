/*
 * Generic sheet row whose pickability is a constructor flag, reported through Checkable's isValid.
 */
package app.wallet.ui

/** A row of the card switch sheet: the item to pay with, its label, and whether it can be picked. */
class CardSwitchItemModel<T>(val item: T, val label: String, private val valid: Boolean) : Checkable<T> {
    override fun isValid(): Boolean = valid
}
