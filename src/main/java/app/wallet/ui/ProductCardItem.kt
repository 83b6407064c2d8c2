/*
 * Wraps a lambda so it can be handed on as a class of its own.
 */
package app.wallet.ui

/** A dialog button's action: runs the caller's action when the button is tapped. */
class ProductCardItem(private val action: () -> Unit) : () -> Unit {
    override fun invoke() = action()
}
