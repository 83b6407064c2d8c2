/*
 * Each cart list row reports its view type and its column span.
 */
package cartitem

/** A row of the cart's list: its view type, and how many of the list's columns it spans. */
interface ShoppingCartItem {
    fun getViewType(): Int

    fun getSpanSize(): Int
}
