/*
 * Only onSortChanged must be implemented; the default onOrderSelected forwards a radio choice's
 * order to it and ignores a null choice.
 */
package app.salepage.list

import app.order.data.OrderRadioData
import sort.OrderBy

/** Told the order a list's sort sheet picked. */
fun interface ProductCardRepository {
    fun onSortChanged(orderBy: OrderBy)

    /** A sort sheet's radio button picked [data]'s order. */
    fun onOrderSelected(data: OrderRadioData?) {
        data?.let { onSortChanged(it.order) }
    }
}
