package com.torlanix.data.model.search

import java.math.BigDecimal

/** The lowest and highest price of a search's results. */
data class SearchPriceRange(val Min: BigDecimal, val Max: BigDecimal)
