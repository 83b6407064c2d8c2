/*
 * Sheet row for a stored value card; valid defaults to true, so rows can be picked unless told
 * otherwise.
 */
package app.wallet.ui

/** A stored value card's row of the card switch sheet: its logo, name and balance. */
class StoredValueCardModel(val logo: String?, val title: String, val subtitle: String, private val valid: Boolean = true) : Checkable<String> {
    override fun isValid(): Boolean = valid
}
