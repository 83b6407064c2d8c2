package app.search.result

// Mutable holder for a filter result
class SearchFilterState {
    /**
     * Both fields start null; ApplyResultLambda substitutes empty defaults for either one.
     */
    var result: CategoryData? = null
    var payAndShippingType: PayAndShippingType? = null
}

/** The filters a list's results offer: their categories, ways to pay and ways to ship. */
typealias SearchFilterResult = SearchFilterState
