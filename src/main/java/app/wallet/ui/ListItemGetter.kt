/*
 * Reads items[index], which throws for an index out of range, and always returns null.
 */
package app.wallet.ui

class ListItemGetter(
    private val items: List<Any?>
) : Function1<Int, Nothing?> {
    override fun invoke(index: Int): Nothing? {
        items[index]
        return null
    }
}
