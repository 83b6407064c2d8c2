package app.salepage.list

import sort.OrderBy

/** Told the order a list's sort sheet picked. */
fun interface ProductCardRepository {
    fun onSortChanged(orderBy: OrderBy)
}
