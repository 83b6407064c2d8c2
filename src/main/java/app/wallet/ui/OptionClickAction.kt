/*
 * Binds one option to the grid's handler, so a button tap needs no argument.
 */
package app.wallet.ui

/** An option button's tap: hands its option to the grid's content. */
class OptionClickAction(private val content: (OptionType) -> Unit, private val item: OptionType) : () -> Unit {
    override fun invoke() = content(item)
}
