package app.order.data

import sort.SortOption

/** An order a sort sheet's radio button picks. */
data class OrderRadioData(val order: SortOption)
